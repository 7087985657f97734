/*
 * Shows what cancelling the account means. The next button opens the confirmation screen only once
 * the agree box is ticked. It then finishes this screen, so going back from the confirmation does
 * not return here.
 */
package com.cyveren.running.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.utils.ToastUtils;

/**
 * What cancelling the account means; the user must tick that it has been read before going on.
 */
public class ZhuxiaoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuxiao;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("注销账号");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        final CheckBox cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            // If the box is unticked, the tap only shows a hint and the user stays on this screen.
            if (!cbAgree.isChecked()) {
                ToastUtils.show(this, "请先阅读并同意注销须知");
                return;
            }
            ViewJump.toZhuxiaoSureActivity(this);
            finish();
        });
    }
}
