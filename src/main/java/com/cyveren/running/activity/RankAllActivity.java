/*
 * Shows the integral ranking of all runners by placing a RankAllListFragment in fl_content under
 * the title bar.
 */
package com.cyveren.running.activity;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.fragment.RankAllListFragment;

/**
 * The integral ranking of all runners, in the ranking list fragment.
 */
public class RankAllActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_all;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("积分排行");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        // replace swaps out whatever fl_content holds for a new fragment built with the argument
        // "1". commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, RankAllListFragment.getInstance("1")).commit();
    }
}
