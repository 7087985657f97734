package com.cyveren.running.common.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.view.RotateableView;

/**
 * Represent a loading fragment which contains a loading icon to tell user now is
 * loading data, waiting now
 */
public class LoadingFragment extends DialogFragment {
    public static final String TAG = "LoadingFragment";

    public static LoadingFragment newInstance() {
        return new LoadingFragment();
    }

    private String mLoadingMessgae;
    private boolean mShowRequested;
    public TextView mMessageTextView;//显示提示文字

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom style sets the dialog's look; the view below only adds content.
        return new Dialog(getActivity(), R.style.fragment_loading_dialog);//使用我们自定义style

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Must precede inflation so the feature is requested before content is added.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去掉dialog的title标题
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View view = inflater.inflate(R.layout.loading_progress_layout, container, false);
        RotateableView loading = (RotateableView) view.findViewById(R.id.loading); //加载出来的view
        mMessageTextView = (TextView) view.findViewById(R.id.loading_message);//提示文字
        // Applies a message set before the view existed.
        if (mLoadingMessgae != null) {
            mMessageTextView.setText(mLoadingMessgae);
        }
        loading.setBackgroundResource(R.drawable.common_loading5_0);
        loading.startRotation();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading dialog is not cancelled by touching outside
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return true;
            }
        });
    }

    public void setLoadMessage(String msg) {
        // Stored for a view created later and applied now if the text view already exists.
        mLoadingMessgae = msg;
        if (mMessageTextView != null) {
            mMessageTextView.setText(msg);
        }
    }

    /**
     * Override the show method, ensure the dialog is shown only when it is
     * not already added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Skipped when already added or pending, so repeated show calls do not add the fragment twice.
        if (!isAdded() && !mShowRequested) {
            mShowRequested = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShowRequested = false;
    }
}
