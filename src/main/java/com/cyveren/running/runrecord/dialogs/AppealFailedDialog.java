/*
 * Offers the choice to continue an appeal or close after an appeal attempt fails. onCreate strips
 * the title, then init inflates the layout and calls ButterKnife.bind, which routes both buttons
 * to onClickView through the generated binder. Each click notifies the listener first and then
 * dismisses. Detaching from the window unbinds, and show sizes and styles the window in the same
 * way as the other appeal dialogs.
 */
package com.cyveren.running.runrecord.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.ScreenUtils;

public class AppealFailedDialog extends Dialog {
    private static final int WIDHT = (int) (ScreenUtils.getScreenWidth(RunningApplication.getInstance()) * 0.8f);
    private View mFinishBtn;
    private View mRootView;
    private onFinishListener mListener;

    public AppealFailedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public AppealFailedDialog(@NonNull Context context, onFinishListener listener) {
        super(context);
        mListener = listener;
    }

    protected AppealFailedDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_appeal_apply_failed, null);
        setContentView(mRootView);
        // Binding a Dialog looks views up in its window, so it has to follow setContentView.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.appeal_btn,R.id.close_btn})
    public void onClickView(View v){

        // Any other id falls through the switch and nothing happens.
        switch (v.getId()){
            case R.id.appeal_btn:
                // Here the listener runs before dismiss, and a null listener just closes the
                // dialog.
                if(mListener!=null){
                    mListener.onContinueAppeal();
                }
                dismiss();
                break;
            case R.id.close_btn:
                if(mListener!=null){
                    mListener.onClose();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        init(getContext());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Calls the generated binder's unbind, which has no fields to clear for this dialog.
        ButterKnife.unbind(this);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WIDHT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.Dialog_X_Scale);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        setCanceledOnTouchOutside(false);
    }

    public interface onFinishListener {
        void onClose();
        void onContinueAppeal();
    }
}
