/*
 * Hosts ConcernFansFragment for the "type" and "acid" extras. Type 1 is titled "关注" and any other
 * value "粉丝". The fragment receives both values as arguments.
 */
package com.cyveren.running.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.fragment.ConcernFansFragment;

/**
 * A user's follows (type 1) or fans (type 2): hosts the list fragment for the "type" and "acid"
 * extras.
 */
public class ConcernFansActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_concern_fans;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 1, the follows list.
        int type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? "关注" : "粉丝");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        ConcernFansFragment fragment = new ConcernFansFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // acid is passed through as given and may be null if the extra is absent.
        args.putString("acid", getIntent().getStringExtra("acid"));
        fragment.setArguments(args);
        // replace removes any fragment already in fl_content before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }
}
