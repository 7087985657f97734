/*
 * Shows three pages of ForwardListFragment in a view pager, with a matching row of tab labels and
 * a sliding indicator. onCreate reads the mode and a list of strings from the intent, then builds
 * the pages, creating each with its index and that mode. Swiping moves the indicator continuously.
 * Once a page is selected, the current index is updated and the matching tab is highlighted.
 * switchFragment does the same, starting from a tab view.
 */
package com.cyveren.running.group.activity;

import android.os.Bundle;
import android.os.Message;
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
import com.cyveren.running.group.fragment.ForwardListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表
 */
public class ForwardListActivity extends WithCommonBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Mode values read from the TYPE extra and handed to each page. TYPE_VIEW is the default when
     * the extra is absent.
     */
    public static final int TYPE_VIEW = 1;
    public static final int TYPE_TO_WHO = 2;
    public static final int TYPE_SEND_WHOSE = 3;
    public static final String TYPE = "type";
    @Bind(R.id.concern_tab)
    TextView mConcernTabView;
    @Bind(R.id.fans_tab)
    TextView mFansTabView;
    @Bind(R.id.black_list_tab)
    TextView mBlackTabView;
    @Bind(R.id.add_contact_btn)
    TextView mAddContactBtn;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator_view)
    RetangleIndicatorView mIndicatorView;
    private FragmentAdapter mFragmentAdapter;
    private int mType = TYPE_VIEW;
    private int mCurrentItem = 0;

    /**
     * Filled from the "data" extra in onCreate and exposed through getUris.
     */
    private List<String> uris = new ArrayList<>();

    /**
     * Keeps the pager and the tabs in step: exactly one of the three tabs is activated, the one
     * whose index equals mCurrentItem.
     */
    private void updateViewPager() {
        mViewPager.setCurrentItem(mCurrentItem);
        mConcernTabView.setActivated(mCurrentItem == 0);
        mFansTabView.setActivated(mCurrentItem == 1);
        mBlackTabView.setActivated(mCurrentItem == 2);
    }

    public void closeActivity() {
        finish();
    }

    public List<String> getUris() {
        return uris;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initLayout() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ForwardListFragment.getInstance(0, mType));//关注
        fragments.add(ForwardListFragment.getInstance(1, mType));//粉丝
        fragments.add(ForwardListFragment.getInstance(2, mType));//拉黑
        mFragmentAdapter = new FragmentAdapter<Fragment>(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
        // With only three pages, a limit of 3 keeps every page alive while the user swipes between
        // them.
        mViewPager.setOffscreenPageLimit(3);
    }

    @OnClick(R.id.add_contact_btn)
    public void onAddContact(View v) {
        ForwardListFragment fragment = new ForwardListFragment();
        if (mCurrentItem == 0) {
        } else if (mCurrentItem == 1) {
        } else if (mCurrentItem == 2) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_list);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.contacts_list));
        // mType must be read before initLayout, because the pages are created with it there.
        mType = getIntent().getIntExtra(TYPE, TYPE_VIEW);
        uris = getIntent().getStringArrayListExtra("data");
        getUris();
        initLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the page index and the fraction scrolled toward the next page, so halfway from
        // page 0 to page 1 gives 0 and 0.5.
        mIndicatorView.setPositionOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
        updateViewPager();
    }

    /**
     * A view whose id matches none of the three tabs leaves mCurrentItem unchanged, and the pager
     * is just re-synced.
     */
    public void switchFragment(View view) {
        if (view.getId() == R.id.concern_tab) {
            mCurrentItem = 0;
        } else if (view.getId() == R.id.fans_tab) {
            mCurrentItem = 1;
        } else if (view.getId() == R.id.black_list_tab) {
            mCurrentItem = 2;
        }
        updateViewPager();
    }
}
