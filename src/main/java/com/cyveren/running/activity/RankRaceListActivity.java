/*
 * Shows all rank races by placing a RankRaceListFragment in fl_content under the title bar.
 */
package com.cyveren.running.activity;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.fragment.RankRaceListFragment;

/**
 * All rank races, in the race list fragment.
 */
public class RankRaceListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_race_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("排位赛");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        // The fragment is built with newInstance(0), and replace puts it in place of whatever
        // fl_content holds.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, RankRaceListFragment.newInstance(0)).commit();
    }
}
