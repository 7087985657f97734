/*
 * Centered dialog that asks the user to agree or refuse and reports the answer through
 * PermissionCallBack. Each button calls its callback method and then dismisses the dialog. Views
 * are bound in onCreateView right after inflation and unbound in onDestroyView. A tap outside
 * cannot close it, so the user must answer with a button.
 */
package com.cyveren.running.run.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

public class RunRequestPermissionDialog extends DialogFragment {
    private PermissionCallBack callBack;

    public static RunRequestPermissionDialog getInstance() {
        return new RunRequestPermissionDialog();
    }

    private void initLayout() {

    }

    @NonNull
    @OnClick(R.id.cancel_btn)
    protected void onCancel() {
        if (callBack != null) {
            callBack.onRefuse();
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_request_gps_permission_dialog, container, false);
        // Binds here rather than in onViewCreated; this is the step that attaches the button click
        // handlers.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @NonNull
    @OnClick(R.id.ensure_btn)
    protected void onEnsure() {
        if (callBack != null) {
            callBack.onAgree();
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // 80% of the screen width, for example 864 px on a 1080 px wide screen.
        window.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        // 0xffffff has a zero alpha byte, so this drawable is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        window.setWindowAnimations(R.style.Dialog_X_Scale);
        // Outside taps are ignored so that the dialog can only be closed through one of the
        // buttons' paths.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout();
    }

    public void setCallBack(PermissionCallBack callBack) {
        this.callBack = callBack;
    }

    public interface PermissionCallBack {
        void onAgree();

        void onRefuse();
    }
}
