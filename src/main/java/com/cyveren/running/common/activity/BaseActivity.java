/*
 * Base for the app's activities. Each instance is added to the shared ActivityStack in onCreate
 * and removed in onDestroy, and pause and resume are reported to MobclickAgent analytics. It also
 * owns a Handler whose messages go to the subclass's handleMessage, since the class implements
 * Handler.Callback without defining it. Teardown in onDestroy drops pending messages and dismisses
 * the loading dialog, which showDialog creates lazily.
 */
package com.cyveren.running.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cyveren.running.common.widget.LoadingDialog;
import com.openeyes.base.app.ActivityStack;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements
        Handler.Callback  {

    private static final String TAG = "BaseActivity";



    /**
     * Created with this activity as its callback and bound to the looper of the thread that
     * constructs the activity.
     */
    protected Handler mUserActionHandler = new Handler(this);

    private LoadingDialog progressImage;


    /**
     * Looks up the platform dimension by name, and returns 0 when the resource id is not found (id
     * 0) rather than failing.
     */
    public static int getStatusBarHeight(Context context){
        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    protected String getText(TextView tv){
        // Null-safe variant that returns null for a missing view, while getViewText below requires
        // a non-null view and also trims the text.
        return tv == null? null:tv.getText().toString();
    }

    protected Handler getUserActionHandler() {
        return mUserActionHandler;
    }


    protected String getViewText(TextView tv) {
        return tv.getText().toString().trim();
    }

    protected void hideDialog() {
        if (progressImage != null)
            progressImage.dismiss();
    }

    protected void hideProgress() {
    }

    abstract protected void initLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so none reaches handleMessage
        // after the activity is destroyed.
        mUserActionHandler.removeCallbacksAndMessages(null);
        hideDialog();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void showDialog() {

        if (progressImage == null) {
           // Built only on first use; later calls re-show the same dialog instance.
           progressImage= LoadingDialog.create(this, "", true, null);
        }
        progressImage.show();
    }

    protected void showProgress() {
    }
}
