/*
 * Shows the title of a newly created rank race from the "title" extra. A button opens that race by
 * its "id" extra. The back icon simply closes the page.
 */
package com.cyveren.running.activity;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.common.ViewJump;

/**
 * Told after a rank race is created: shows its title and opens the race ("id") on request.
 */
public class CreateSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_success;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("创建成功");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        // A missing id extra gives 0, which is what the button then opens.
        final int id = getIntent().getIntExtra("id", 0);
        ((TextView) findViewById(R.id.tv_race_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btn_look).setOnClickListener(v -> {
            ViewJump.toRankRaceInfoActivity(this, id);
            // This page finishes after opening the race, so going back from the race skips it.
            finish();
        });
    }
}
