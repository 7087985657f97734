/*
 * Shows a full-screen, transparent guide overlay from a layout the caller chooses, and records in
 * the "appState" preferences that the layout was shown. Callers check isNeedShow with the layout
 * ID, create the fragment with getInstance, and show it. The flag is written under that same ID
 * when the view is destroyed, after which isNeedShow returns false. The end_btn in the layout
 * closes the overlay through closeDialog, which then notifies the OnCloseListener.
 */
package com.cyveren.running.common.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;

/**
 * 引导提示浮层
 */
public class IntroduceFragment extends DialogFragment {
    public static IntroduceFragment getInstance(int layoutID){
        IntroduceFragment fragment = new IntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID,layoutID);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static final String LAYOUT_ID = "layoutID";
    /**
     * Holds -1 until onCreate reads the argument; getInt yields 0 when getInstance was not used to
     * supply one.
     */
    private int mLayoutId = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutId = getArguments().getInt(LAYOUT_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any layout passed to getInstance must contain end_btn, because the binder requires that
        // view.
        View view = inflater.inflate(mLayoutId, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去标题栏
        ButterKnife.bind(this,view);
        return view;
    }

    /**是否需要显示提示框*/
    public static boolean isNeedShow(int layoutID) {
        SharedPreferences sf = RunningApplication.getInstance().getBaseContext().getSharedPreferences("appState", Context.MODE_PRIVATE);
        // The key is the layout ID as a string, so an ID of 42 is stored under "42". An unset key
        // reads as false, meaning the layout has not been shown yet.
        boolean isNew = sf.getBoolean(String.valueOf(layoutID),false);
        return !isNew;
    }

    private void setHasShowed() {
        SharedPreferences sf = RunningApplication.getInstance().getBaseContext().getSharedPreferences("appState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        // commit writes synchronously, so isNeedShow sees the flag as soon as the view has been
        // destroyed.
        editor.putBoolean(String.valueOf(mLayoutId),true);
        editor.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every teardown of the view, not only on a close-button press, so dismissing by
        // an outside touch also marks the layout as shown.
        setHasShowed();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dimAmount of 0 leaves the content behind fully visible. Together with the MATCH_PARENT
        // size and the transparent background, the layout covers the whole screen as an overlay.
        Window dWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dWindow.getAttributes();
        // 重新获取属性
        // 设置窗口出现的位置
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // 设置窗口出现与消失的动画
        params.windowAnimations = R.style.popupwindowAnimationAlpha;
        params.dimAmount = 0.0f;//去掉半透明黑色背景
        dWindow.setAttributes(params);// 重新设置参数
        // 设置点击外部消失
        getDialog().setCanceledOnTouchOutside(true);
        // 宽高设置
        dWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置透明背景
        dWindow.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }

    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener callback;

    public void setCallback(OnCloseListener callback) {
        this.callback = callback;
    }

    public boolean mDismissed = false;
    public boolean mShownByMe = true;

    @Override
    public void show(FragmentManager manager, String tag) {
        // Both public flags are reset on every call to show.
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Adds the fragment synchronously and without the state-saved check, so calling show after
        // the activity has saved its state does not throw.
        ft.commitNowAllowingStateLoss();
    }


    @OnClick(R.id.end_btn)
    @NonNull
    public void closeDialog() {
        // Dismisses first and only then calls the listener, which may be unset.
        dismissAllowingStateLoss();
        if (null != callback) {
            callback.onClose();
        }
    }
}
