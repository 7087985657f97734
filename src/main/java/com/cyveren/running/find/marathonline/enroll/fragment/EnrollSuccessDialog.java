/*
 * Shows a centered confirmation dialog with no title bar that only its button can close, sized to
 * 80% of the screen width. A tap runs the callback given through setmCallback, if there is one,
 * and then dismisses. The callback lives only in a field, so a dialog the system recreates has
 * none until it is set again.
 */
package com.cyveren.running.find.marathonline.enroll.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

/**
 * Tells the user the enrollment went through. Its one button closes the dialog and reports
 * onConfirm, which leads on to choosing souvenirs.
 */
public class EnrollSuccessDialog extends DialogFragment {

    public interface OnEnrollSuccessCallback {
        void onConfirm();
    }

    private OnEnrollSuccessCallback mCallback;

    /**
     * Each call returns a fresh dialog with no callback, so call setmCallback before showing it.
     */
    public static EnrollSuccessDialog getInstance() {
        return new EnrollSuccessDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the window gets its content, which is why it
        // happens here rather than in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_enroll_success_dialog, container, false);
        view.findViewById(R.id.ensure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onConfirm();
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // The cast truncates: a 1080-pixel-wide screen gives 864, and a 1081-pixel one gives
        // 864.8, kept as 864.
        int width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8f);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // Only the button closes the dialog, so the souvenir step is not skipped by accident.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setmCallback(OnEnrollSuccessCallback mCallback) {
        this.mCallback = mCallback;
    }
}
