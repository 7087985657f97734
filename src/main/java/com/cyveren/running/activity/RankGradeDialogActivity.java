package com.cyveren.running.activity;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;

/**
 * A dialog-styled screen after a rank race: the integral ("rank") and coins ("coins") won.
 */
public class RankGradeDialogActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_grade_dialog;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_rank)).setText("+" + getIntent().getIntExtra("rank", 0));
        ((TextView) findViewById(R.id.tv_coins)).setText("+" + getIntent().getIntExtra("coins", 0));
        findViewById(R.id.btn_sure).setOnClickListener(v -> finish());
    }
}
