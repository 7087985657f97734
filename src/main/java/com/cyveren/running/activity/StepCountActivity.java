/*
 * Copies the int extras "day" and "step" into two text views, then places a new MonthStepFragment,
 * given no arguments, into fl_content.
 */
package com.cyveren.running.activity;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.fragment.MonthStepFragment;

/**
 * A month of steps: the chosen day ("day") and its steps ("step") above the month's chart.
 */
public class StepCountActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_step_count;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("步数统计");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_day)).setText(getIntent().getIntExtra("day", 0) + "日");
        ((TextView) findViewById(R.id.tv_step)).setText(String.valueOf(getIntent().getIntExtra("step", 0)));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new MonthStepFragment()).commit();
    }
}
