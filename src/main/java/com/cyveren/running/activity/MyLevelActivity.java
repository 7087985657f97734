/*
 * Shows the level passed in the "accountBean" extra under the "我的等级" title: its badge image, name
 * and level number.
 */
package com.cyveren.running.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.utils.GlideUtils;

/**
 * The user's current level ("accountBean" extra): its badge, name and number.
 */
public class MyLevelActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_level;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的等级");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        AccountBean accountBean = (AccountBean) getIntent().getSerializableExtra("accountBean");
        // If the extra or its current level is missing, only the title and back button are set;
        // the level views keep whatever the layout gives them.
        if (accountBean != null && accountBean.getCurrentLevel() != null) {
            AccountBean.CurrentLevel level = accountBean.getCurrentLevel();
            GlideUtils.loadImage(this, level.getImage(), (ImageView) findViewById(R.id.iv_level));
            ((TextView) findViewById(R.id.tv_level_name)).setText(level.getName());
            ((TextView) findViewById(R.id.tv_level)).setText("Lv." + level.getLv());
        }
    }
}
