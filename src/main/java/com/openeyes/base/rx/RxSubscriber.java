package com.openeyes.base.rx;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.openeyes.base.wiget.LoadingDialog;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber of one request: onSuccess gets the result, onFailure a message to show. With
 * showDialog a loading dialog stays up over the context's activity until the request ends.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "RxSubscriber";
    private final Context mContext;
    private final String mMessage;
    private final boolean mShowDialog;
    private boolean mDialogShown;

    public RxSubscriber(Context context) {
        this(context, false);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this(context, "加载中...", showDialog);
    }

    public RxSubscriber(Context context, String message, boolean showDialog) {
        this.mContext = context;
        this.mMessage = message;
        this.mShowDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mShowDialog) {
            showLoading();
        }
    }

    /**
     * Puts up the loading dialog over the subscriber's activity; a context that is no activity
     * or one that is finishing gets none.
     */
    public void showLoading() {
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            try {
                LoadingDialog.show((Activity) mContext, mMessage, true);
                mDialogShown = true;
            } catch (Exception e) {
                Log.w(TAG, "loading dialog not shown", e);
            }
        }
    }

    private void hideLoading() {
        if (mDialogShown) {
            mDialogShown = false;
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onCompleted() {
        hideLoading();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        Log.e(TAG, "request failed", e);
        String msg;
        if (!isNetworkAvailable()) {
            msg = "网络不可用，请检查网络";
        } else if (e instanceof IOException) {
            msg = "网络错误，请检查网络";
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            msg = e.getMessage();
        } else {
            msg = "请求失败，请稍后再试";
        }
        onFailure(msg);
    }

    private boolean isNetworkAvailable() {
        if (mContext == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) mContext.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    protected abstract void onSuccess(T t);

    /**
     * A failed request's message. Subscribers that show nothing on failure keep this.
     */
    protected void onFailure(String msg) {
    }
}
