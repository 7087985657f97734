/*
 * Shows three swipeable contact-list pages, built from ContactsListFragment with tab indexes 0, 1
 * and 2, together with matching tab labels, an indicator that follows the swipe, and a message
 * marker view. onCreate binds the views, subscribes to ContactsMessage dispatch, reads the mode
 * from the intent, builds the pager and then sets the marker. Swipes and tab clicks both pass
 * through updateViewPager, which keeps mCurrentItem, the pager page and the activated tab in step.
 * Incoming messages re-check the stored count that decides whether the marker shows. onDestroy
 * drops the subscription.
 */
package com.cyveren.running.find.contactslist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.adapter.FragmentAdapter;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.RetangleIndicatorView;
import com.cyveren.running.find.addfriend.activity.AddFriendPlatformActivity;
import com.cyveren.running.find.contactslist.fragment.ContactsListFragment;

import io.rong.imkit.ContactsMessage;
import io.rong.imkit.ObjectNameProvider;
import io.rong.imkit.RongIMRecevierSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ContactsListActivity extends WithCommonBarActivity implements ViewPager.OnPageChangeListener, RongIMRecevierSubscriber<ObjectNameProvider> {
    /**
     * These modes are read from the intent extra TYPE. Only TYPE_VIEW shows the add-contact
     * button, and the mode is passed to each of the three pages.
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
    @Bind(R.id.msg_ContactsMark)
    TextView msgTip;

    private FragmentAdapter mFragmentAdapter;
    /**
     * Overwritten from the intent in onCreate before initLayout reads it.
     */
    private int mType = TYPE_VIEW;
    private int mCurrentItem = 0;

    @Override
    protected void initLayout() {
        mAddContactBtn.setVisibility(mType == TYPE_VIEW ? View.VISIBLE : View.GONE);
        List<Fragment> list = new ArrayList<>();
        list.add(ContactsListFragment.getInstance(0, mType));
        list.add(ContactsListFragment.getInstance(1, mType));
        list.add(ContactsListFragment.getInstance(2, mType));
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
        // A limit of 3 covers both neighbours of any of the three pages, so every fragment stays
        // alive while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_list);
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.contacts_list));
        // Subscribing here is paired with removeDispatchSubscriber in onDestroy, so the activity
        // does not stay registered after it is destroyed.
        RongMessageManager.getInstance().addDispatchSubscriber(this, ContactsMessage.class);
        // This must come before initLayout, which uses mType for the button visibility and for the
        // fragments. Without the extra, the mode stays TYPE_VIEW.
        mType = getIntent().getIntExtra(TYPE, TYPE_VIEW);
        initLayout();
        updateMsg();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 to 1 as the next page slides in. Halfway from page 0 to page
        // 1, the call is (0, 0.5), and the indicator sits between the first two tabs.
        mIndicatorView.setPositionOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
        updateViewPager();
    }

    /**
     * 相对应的tag页响应事件
     */
    public void switchFragment(View v) {
        // A view with any other id leaves mCurrentItem unchanged, so the call only re-applies the
        // current page.
        if (v.getId() == R.id.concern_tab) {
            mCurrentItem = 0;
        } else if (v.getId() == R.id.fans_tab) {
            mCurrentItem = 1;
        } else if (v.getId() == R.id.black_list_tab) {
            mCurrentItem = 2;
        }
        updateViewPager();
    }

    /**
     * Page and tab state are derived from mCurrentItem alone. For values 0 to 2, exactly one tab
     * ends up activated.
     */
    private void updateViewPager() {
        mViewPager.setCurrentItem(mCurrentItem);
        mConcernTabView.setActivated(mCurrentItem == 0);
        mFansTabView.setActivated(mCurrentItem == 1);
        mBlackTabView.setActivated(mCurrentItem == 2);
    }

    @OnClick(R.id.add_contact_btn)
    public void onAddContact(View view) {
        // The marker is hidden as soon as the button is tapped. It shows again only when updateMsg
        // later finds a positive count.
        msgTip.setVisibility(View.GONE);
        startActivity(new Intent(this, AddFriendPlatformActivity.class));
    }

    @Override
    public void onReceive(ObjectNameProvider t) {
        // A message with an empty or null object name is ignored. Any other message triggers a
        // fresh read of the stored count, and its own contents are not used.
        if (t == null || TextUtils.isEmpty(t.getObjName()))
            return;
        updateMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongMessageManager.getInstance().removeDispatchSubscriber(this, ContactsMessage.class);
    }

    public void updateMsg() {
        // The num_watermark entry of UserManager's message counts is cast to Integer. A count
        // above zero shows the marker, and 0 or a negative count hides it.
        if (((Integer) UserManager.getMessageCounts().get("num_watermark")).intValue() > 0) {
            msgTip.setVisibility(View.VISIBLE);
        } else {
            msgTip.setVisibility(View.GONE);
        }
    }
}
