/*
 * Shows the "发现好友" screen: back closes it, the search bar opens the friend search, and the content
 * area holds a HotNearFragment created with the argument "type" set to 1.
 */
package com.cyveren.running.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.fragment.HotNearFragment;

/**
 * Finding runners to follow: a search entry above the list of recommended runners.
 */
public class FindFriendsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_friends;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("发现好友");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        findViewById(R.id.ll_search).setOnClickListener(v -> ViewJump.toSearchFriendsActivity(this));
        HotNearFragment fragment = new HotNearFragment();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        fragment.setArguments(args);
        // replace rather than add, so running initView again swaps the fragment in fl_content
        // instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }
}
