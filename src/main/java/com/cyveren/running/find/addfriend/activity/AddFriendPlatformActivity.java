/*
 * Shows two pages, individual and group, in a ViewPager with two tab labels and a sliding
 * indicator. mCurrentIndex is the shared selection: a tab click sets it and scrolls the pager, a
 * swipe sets it through onPageSelected, and either way updateTabLayout marks the matching tab
 * activated. The indicator follows the live scroll offset rather than the index. onCreate must
 * bind views before initLayout, which touches the pager.
 */
package com.cyveren.running.find.addfriend.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.adapter.FragmentAdapter;
import com.cyveren.running.common.widget.RetangleIndicatorView;
import com.cyveren.running.find.addfriend.fragments.AddGroupFragment;
import com.cyveren.running.find.addfriend.fragments.AddIndividualFragment;

import java.util.ArrayList;
import java.util.List;

public class AddFriendPlatformActivity extends WithCommonBarActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.view_pager)
    ViewPager mViewpager;
    @Bind(R.id.indicator)
    RetangleIndicatorView mIndicatorView;
    @Bind(R.id.tab_individual)
    TextView mTabIndicidualTx;
    @Bind(R.id.tab_group)
    TextView mGroupTabTx;

    /**
     * Page order must match INDIVIDUAL_TYPE 0 and GROUP_TYPE 1.
     */
    private List<Fragment> mFragments = null;
    private int mCurrentIndex = 0;
    private FragmentAdapter mAdapter;
    private static final int INDIVIDUAL_TYPE = 0;
    private static final int GROUP_TYPE = 1;

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    protected void initLayout() {
        // Clearing before refilling keeps repeated calls at exactly two pages.
        if(mFragments == null){
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        mFragments.add(new AddIndividualFragment());
        mFragments.add(new AddGroupFragment());
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewpager.setAdapter(mAdapter);
        mViewpager.addOnPageChangeListener(this);
        mViewpager.setCurrentItem(mCurrentIndex);
        // Called directly because selecting the page already shown does not fire onPageSelected.
        updateTabLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position 0 with offset 0.5 places the indicator halfway between the two tabs.
        mIndicatorView.setPositionOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        updateTabLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void updateTabLayout(){
        mTabIndicidualTx.setActivated(mCurrentIndex == INDIVIDUAL_TYPE);
        mGroupTabTx.setActivated(mCurrentIndex == GROUP_TYPE);
    }

    @OnClick({R.id.tab_individual, R.id.tab_group})
    @NonNull
    public void onClickTab(View view){

        // An unknown id leaves mCurrentIndex as it was.
        switch (view.getId()){
            case R.id.tab_individual:
                mCurrentIndex = INDIVIDUAL_TYPE;
                break;

            case R.id.tab_group:
                mCurrentIndex = GROUP_TYPE;
                break;
        }
        updateTabLayout();
        // The smooth scroll later fires onPageSelected, which sets the same index again.
        mViewpager.setCurrentItem(mCurrentIndex, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_platform);
        setToolbarTitle(getString(R.string.add_friend));
        ButterKnife.bind(this);
        initLayout();
    }
}
