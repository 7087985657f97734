/*
 * An update prompt built from an UpdateVersionNewBean. Construction fills in the version and
 * content, picks forced or optional mode, and saves the download path to preferences whichever
 * button is later pressed. The confirm button starts UpdateService and dismisses, the close icon
 * only dismisses, and the quit text finishes all activities and ends the process. Clicks arrive
 * through onViewClicked, wired when the fields are bound from mRootView.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.bean.UpdateVersionNewBean;
import com.openeyes.base.app.ActivityStack;
import com.cyveren.running.service.UpdateService;
import com.cyveren.running.utils.SharedPreferenceUtils;

public class UpdateDialog extends Dialog {

    public Context mContext;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_quit)
    TextView tvQuit;

    UpdateVersionNewBean updateVersionBean;
    public View mRootView;


    public UpdateDialog(@NonNull Context context, UpdateVersionNewBean updateVersionBean) {
        super(context);

        this.mContext = context;
        this.updateVersionBean = updateVersionBean;
        init();
    }

    public void init() {
        // The root is inflated with no parent and bound before setContentView, so the fields can
        // be used as soon as the constructor returns.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        ButterKnife.bind(this, mRootView);
        setContentView(mRootView);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);

        // In forced mode the dialog cannot be cancelled, and only quit or confirm closes it;
        // otherwise back and the close icon dismiss it. Touches outside never cancel it in either
        // mode.
        if (updateVersionBean.isNowUpdate()) {
            //强制更新有退出功能
            ivClose.setVisibility(View.GONE);
            tvQuit.setVisibility(View.VISIBLE);

            setCancelable(false);
            setOnKeyListener(keylistener);
        } else {
            //不是强制更新没有退出功能
            ivClose.setVisibility(View.VISIBLE);
            tvQuit.setVisibility(View.GONE);

            setCancelable(true);
        }
        // String.valueOf shows the version as text whatever its type. tvTag is bound but not
        // filled here.
        tvCode.setText(String.valueOf(updateVersionBean.getVersion()));
        tvContent.setText(updateVersionBean.getContent());

        //将下载路径存起来
        SharedPreferenceUtils.saveAppDownLoadUrl(getContext(), updateVersionBean.getFilePath());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    OnKeyListener keylistener = new OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes the first back key event (repeat count 0), so back cannot close a
            // forced-update dialog; other keys pass through.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; //默认返回 false
            }
        }
    };


    @OnClick({R.id.btn_sure, R.id.iv_close, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                startDownLoad();
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_quit:  //退出
                ActivityStack.getInstance().finishAll();
                // System.exit runs after finishAll and ends the process, so nothing after it runs.
                System.exit(0);
                break;
        }
    }

    private void startDownLoad() {
        // The intent carries no extras; the only download data this dialog records is the path
        // saved during construction.
        mContext.startService(new Intent(mContext, UpdateService.class));
    }

}
