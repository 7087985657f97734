/*
 * Builds a fixed-size popup from the popup_window_user_set layout with two clickable text views,
 * both tied to the acid passed in. The constructor inflates the view before applying window
 * settings, since setContentView needs mPopView to exist. One item opens another screen through
 * ViewJump. The other sends a pushBlack request for acid on an IO thread and shows a toast on the
 * main thread. Either click dismisses the popup at once.
 */
package com.cyveren.running.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPopupWindow extends PopupWindow implements View.OnClickListener {
    Activity context;
    private String acid;
    private View mPopView;
    TextView lahei;
    TextView jubao;

    /**
     * The context must be an Activity because it is used to inflate the layout, convert dp sizes
     * and start the next screen; init has to run before setPopupWindow or the content view would
     * be null.
     */
    public UserInfoPopupWindow(Activity context, String acid) {
        super(context);
        this.context = context;
        this.acid = acid;
        init();
        setPopupWindow();
    }

    /**
     * 初始化窗口
     */
    private void init() {
        // Inflated with a null parent, so the root's layout params are dropped and the popup's
        // size comes only from setWidth and setHeight.
        this.mPopView = LayoutInflater.from(context).inflate(R.layout.popup_window_user_set, null);
        lahei = mPopView.findViewById(R.id.tv_lahei);
        jubao = mPopView.findViewById(R.id.tv_jubao);
        lahei.setOnClickListener(this);
        jubao.setOnClickListener(this);
    }


    /**
     * 设置窗口的相关属性
     */
    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(DensityUtils.dip2px(context, 110));// 设置弹出窗口的宽
        this.setHeight(DensityUtils.dip2px(context, 80));// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        // A fully transparent drawable keeps the look unchanged while giving the window the
        // background that outside-touch dismissal relies on in older platform versions.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置背景透明
        this.setOutsideTouchable(true);// 触摸popupwindow外部，popupwindow消失
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jubao:
                // The popup closes right after the jump is started.
                ViewJump.toJubaoActivity(context, acid, 1, acid);
                dismiss();
                break;
            case R.id.tv_lahei:
                RetrofitClient.getInstance().getApi().pushBlack(acid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseObjectBean<String>>() {
                            @Override
                            public void accept(BaseObjectBean<String> bean) {
                                // Only code 1 shows a toast; any other code gives no feedback.
                                if (bean.getCode() == 1) {
                                    ToastUtils.show(context, "拉黑成功！");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network and conversion errors from the request end up here.
                                ToastUtils.show(context, "拉黑失败！");
                            }
                        });
                // The popup is dismissed right after subscribing, so the toast shows after it has
                // closed.
                dismiss();
                break;
        }
    }

}
