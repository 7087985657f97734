/*
 * Confirms that an appeal succeeded and offers one close button. onCreate strips the title, then
 * init inflates the layout and registers this dialog as the button's click listener. A click only
 * forwards to the listener's onClose and does not dismiss, so the listener decides whether the
 * dialog closes. show applies the same centred 80%-width window styling as the other appeal
 * dialogs.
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

import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.ScreenUtils;

public class AppealSuccessDialog extends Dialog implements View.OnClickListener {
    private static final int WIDHT = (int) (ScreenUtils.getScreenWidth(RunningApplication.getInstance()) * 0.8f);
    private View mFinishBtn;
    private View mRootView;
    private onFinishListener mListener;

    public AppealSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public AppealSuccessDialog(@NonNull Context context,onFinishListener listener) {
        super(context);
        mListener = listener;
    }

    protected AppealSuccessDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init(Context context){
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_appeal_apply_success,null);
        setContentView(mRootView);
        mFinishBtn = ButterKnife.findById(mRootView,R.id.close_btn);
        // Only the close button is wired, so it is the only source of onClick calls.
        mFinishBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // With a null listener the click does nothing; the dialog stays open until it is dismissed
        // or cancelled elsewhere.
        if(mListener!=null)
            mListener.onClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        init(getContext());
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WIDHT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.Dialog_X_Scale);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        // Only outside touches are blocked here; other ways of cancelling the dialog keep their
        // default behaviour.
        setCanceledOnTouchOutside(false);
    }

    public interface onFinishListener {
        void onClose();
    }
}
