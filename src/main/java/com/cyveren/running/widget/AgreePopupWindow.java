/*
 * A small popup that shows the agree layout at a fixed 173 by 40 dp size on a transparent
 * background, and closes itself about one second after it is constructed.
 */
package com.cyveren.running.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cyveren.running.R;
import com.cyveren.running.utils.DensityUtils;

public class AgreePopupWindow extends PopupWindow {

    Activity context;
    private View mPopView;

    /**
     * Dismisses only when the window is still showing, so a window the user already closed is left
     * alone.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    private Handler handler = new Handler();

    public AgreePopupWindow(Activity context) {
        super(context);
        init(context);
        setPopupWindow();
    }

    private void init(Activity activity) {
        context = activity;
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_window_agree,
                null);
    }

    /**
     * 设置窗体
     */
    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        // The one-second auto-close timer is posted at the end of this method, during
        // construction, so the delay counts from creation rather than from when the window is
        // shown.
        this.setContentView(mPopView);//设置View
        this.setWidth(DensityUtils.dip2px(context,173.f));//设置宽度
        this.setHeight(DensityUtils.dip2px(context,40.f));//设置高度
        this.setFocusable(true);//设置获取焦点
        this.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景透明
        this.setOutsideTouchable(true);//设置点击窗口外边窗口消失

        // 1秒后自动关闭窗口
        handler.postDelayed(runnable, 1000);
    }
}
