/*
 * Shows the introduction as a swipeable pager of full-size images and moves on to the login screen
 * when the enter button is tapped. onCreate sets the layout and binds views before initLayout,
 * because initLayout uses mViewPager. initLayout then builds one ImageView per drawable in resIds,
 * in array order, and hands the list to IntroduceAdapter.
 */
package com.cyveren.running.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 介绍页面
 */
public class IntroduceActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private IntroduceAdapter mAdapter;

    /**
     * The pager shows the pages in the order of this array, and each id added here adds one page.
     */
    private int[] resIds = new int[]{
            R.drawable.introduce0,
            R.drawable.introduce1,
            R.drawable.introduce2,
            R.drawable.introduce3,
            R.drawable.introduce4
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void initLayout() {
        List<ImageView> childsView = new ArrayList<>();
        ImageView childView;

        for (int resId : resIds) {
            childView = new ImageView(this);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            childView.setScaleType(ImageView.ScaleType.FIT_XY);
            childView.setImageResource(resId);
            childsView.add(childView);
        }

        mAdapter = new IntroduceAdapter(childsView);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This screen uses no handler messages; returning false leaves them unhandled.
        return false;
    }

    @NonNull
    @OnClick(R.id.come_in_app_btn)
    public void onComeInApp() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing after starting login means Back does not return to the introduction.
        finish();
    }

}
