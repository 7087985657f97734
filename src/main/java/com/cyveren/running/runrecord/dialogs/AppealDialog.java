/*
 * Asks the user to confirm an appeal. onCreate removes the title, then init inflates the layout
 * and registers this dialog as the click listener of both buttons. When the status is 2, the
 * appeal button is disabled and relabelled. Appeal dismisses and then notifies the listener;
 * cancel only dismisses. show sizes the window to 80% of screen width, centred, with an animation
 * and a translucent background, and stops outside touches from closing it.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.ScreenUtils;

public class AppealDialog extends Dialog implements View.OnClickListener {
    /**
     * Computed once when the class loads, from the application's screen width, so later width
     * changes are not picked up.
     */
    private static final int WIDHT = (int) (ScreenUtils.getScreenWidth(RunningApplication.getInstance()) * 0.8f);
    private Button mAppealBtn;
    private Button mCancelBtn;
    private TextView mContentText;
    /**
     * Only status 2 changes behaviour; the constructors without a status leave it at 1 and the
     * listener null.
     */
    private int mStatus = 1;
    public OnAppealListener mListener;
    private View mRootView;


    public AppealDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public AppealDialog(@NonNull Context context,OnAppealListener listener, int status) {
        super(context, 0);
        mStatus = status;
        mListener  = listener;
    }

    protected AppealDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void init(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_appeal, null);
        setContentView(mRootView);
        mAppealBtn = ButterKnife.findById(mRootView, R.id.appeal_btn);
        mCancelBtn = ButterKnife.findById(mRootView, R.id.cancel_btn);
        mAppealBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        // Status 2 leaves the appeal button disabled, so only cancel can be pressed.
        if(mStatus == 2){
            mAppealBtn.setEnabled(false);
            mAppealBtn.setText(context.getString(R.string.run_appealing));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.appeal_btn) {
            // The dialog is dismissed before the listener runs, and a null listener just closes
            // it.
            dismiss();

            if(mListener!=null)
                mListener.onAppeal();

        } else if (id == R.id.cancel_btn) {
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call comes before init
        // and its setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        init(getContext());
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the window settings below apply after the
        // content is in place.
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WIDHT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.Dialog_X_Scale);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        setCanceledOnTouchOutside(false);
    }
    public interface OnAppealListener{
        void onAppeal();
    }
}
