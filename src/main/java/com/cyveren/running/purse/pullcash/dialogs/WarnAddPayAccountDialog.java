/*
 * Centered dialog with ensure and cancel buttons whose taps are reported to a WarnActionListener.
 * onCreate works out the dialog width once, then inflates and binds the layout. show applies that
 * width, center gravity and a translucent background. Cancel notifies the listener and dismisses;
 * ensure only notifies, leaving the dialog open.
 */
package com.cyveren.running.purse.pullcash.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

public class WarnAddPayAccountDialog extends Dialog {

    private WarnActionListener listener;
    /**
     * Window width in pixels; 0 means it has not been computed yet.
     */
    private int width = 0;

    public WarnAddPayAccountDialog(@NonNull Context context, WarnActionListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface WarnActionListener {
        void onEnsure();

        void onCancel();
    }

    /**
     * Ensure does not dismiss, so the dialog stays up unless the listener closes it.
     */
    @OnClick({R.id.ensure_btn, R.id.cancel_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ensure_btn:
                if (listener != null) {
                    listener.onEnsure();
                }
                break;

            case R.id.cancel_btn:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen width minus 60dp, leaving a margin on both sides once centered. Example: on a
        // 1080px screen where dp2px gives 180, the width is 900px.
        if (width == 0) {
            width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 60f);
        }
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_warn_add_pay_account, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ButterKnife.unbind(this);
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show runs onCreate on the first show, so width is already set when setLayout uses
        // it.
        Window window = getWindow();
        //设置窗口居中显示
        window.setGravity(Gravity.CENTER);
        //设置窗口的宽度等
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置窗口半透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        //设置点击外部区域不关闭窗口
        setCanceledOnTouchOutside(false);
    }
}
