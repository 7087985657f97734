/*
 * Shows nearby people and nearby groups as two swipeable pages, with a pair of tabs and a sliding
 * indicator. onCreate sets the layout and title, binds views, then calls initLayout, which fills
 * the pager with two NearFragment pages. Tab clicks and pager selection both write mCurrentIndex,
 * and updateTabLayout redraws the tab highlight from that one index. A create-group button opens
 * CreateGroupActivity.
 */
package com.cyveren.running.find.nearby.activity;

import android.content.Intent;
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
import com.cyveren.running.find.creategroup.activity.CreateGroupActivity;
import com.cyveren.running.find.nearby.fragments.NearFragment;

import java.util.ArrayList;
import java.util.List;

public class NearPeopleGroupsActivity extends WithCommonBarActivity implements ViewPager.OnPageChangeListener{

    /**
     * 个人页
     */
    public static final int INDIVIDUAL_TYPE = 0;
    /**
     * 群页
     */
    public static final int GROUP_TYPE = 1;

    @Bind(R.id.indicator_view)
    RetangleIndicatorView mIndicatorView;
    @Bind(R.id.near_people_tab)
    TextView mNearPeopleView;
    @Bind(R.id.groups_tab)
    TextView mGroupsView;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Holds the current page position. The type constants double as pager positions because
     * initLayout adds the individual page first and the group page second.
     */
    private int mCurrentIndex = INDIVIDUAL_TYPE;
    private FragmentAdapter mAdapter;
    private List<Fragment> mFragments = null;

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message, so none is handled here.
        return false;
    }

    @Override
    protected void initLayout() {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        // Clearing before adding keeps the list at exactly two pages if initLayout runs again.
        mFragments.clear();
        mFragments.add(NearFragment.getInstance(INDIVIDUAL_TYPE));
        mFragments.add(NearFragment.getInstance(GROUP_TYPE));
        mAdapter = new FragmentAdapter(getSupportFragmentManager(),mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(mCurrentIndex);

        // Highlights the starting tab directly rather than waiting for a pager callback.
        updateTabLayout();
    }

    @NonNull
    @OnClick(R.id.create_group)
    public void onClickCreateGroup() {
        startActivity(new Intent(this,CreateGroupActivity.class));
    }

    @NonNull
    @OnClick({R.id.near_people_tab, R.id.groups_tab})
    public void onClickTab(View v) {
        // Ids other than the two tabs leave mCurrentIndex unchanged, so only the highlight is
        // refreshed and the pager stays on its page.
        switch (v.getId()) {
            case R.id.near_people_tab:
                mCurrentIndex = INDIVIDUAL_TYPE;
                break;
            case R.id.groups_tab:
                mCurrentIndex = GROUP_TYPE;
                break;
        }
        // The highlight is updated before the smooth scroll starts, so the tab changes at once.
        // onPageSelected later sets the same index again.
        updateTabLayout();
        mViewPager.setCurrentItem(mCurrentIndex,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_people_groups);

        setToolbarTitle(getString(R.string.nearby));
        // Binding must follow setContentView so the ids can be found, and initLayout must follow
        // binding because it uses mViewPager and the tab views.
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Lets the indicator follow a swipe: halfway from page 0 to page 1, the pager reports
        // position 0 with offset 0.5.
        mIndicatorView.setPositionOffset(position,positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        updateTabLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void updateTabLayout() {
        mNearPeopleView.setActivated(mCurrentIndex == INDIVIDUAL_TYPE);
        mGroupsView.setActivated(mCurrentIndex == GROUP_TYPE);
    }
}
