/*
 * Shows a finished running event as four swipeable tabs: map, interaction, ranking and dynamic
 * feed. onCreate creates the controller, and initLayout then builds the fragments in fixed order
 * and asks the controller to load the event by the id passed in the intent. The controller reports
 * back through the callback methods; loadEventInfoSuccess spreads the event across the fragments
 * and starts the rank load, whose result refreshRanks hands to the rank and interaction tabs. Tab
 * taps and pager swipes are kept in sync through the tab layout, and swiping fades the toolbar
 * background and switches the top-right menu text.
 */
package com.cyveren.running.find.runonlive.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithTransparentBarActivity;
import com.cyveren.running.common.adapter.RunFragmentPagerAdapter;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.runonlive.dynamic.fragment.OnliveDynamicListFragment;
import com.cyveren.running.find.runonlive.interacts.fragments.OnliveInteractFragment;
import com.cyveren.running.find.runonlive.main.view.RunOnliveView;
import com.cyveren.running.find.runonlive.main.controllers.OnliveEventController;
import com.cyveren.running.find.runonlive.main.controllers.OnliveEventCallback;
import com.cyveren.running.find.runonlive.main.widget.RunTabLayout;
import com.cyveren.running.find.runonlive.maps.entity.EndEventInfo;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.maps.fragments.OnliveMapFinishedFragment;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.cyveren.running.find.runonlive.rank.fragments.OnliveRankFragment;
import com.cyveren.running.find.runonlive.rank.data.RankDataManager;
import com.cyveren.running.group.activity.GroupInfoActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事结束页面
 */
public class RunOnliveFinishedActivity extends WithTransparentBarActivity implements RunOnliveView, OnliveEventCallback, RunTabLayout.OnTabChangeListener {

    public static final int REQUEST_FILTER = 1;
    public static final String KEY_EVENTID = "key_event_id";
    @Bind(R.id.run_tab_layout)
    RunTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.menu_img)
    TextView mMenuTextView;


    private List<Fragment> mFragmentLists = new ArrayList<>();
    private RunFragmentPagerAdapter mAdapter;
    private OnliveMarathonEntity mOnliveMarathonModel;
    private String mEventId;
    private String mUserId;
    private String[] mTabItems;
    private OnliveEventController mController;
    /**
     * Holds the event's offset taken from the loaded model in refreshOffSet; -1 means no event has
     * been loaded yet.
     */
    private int mCommentOffset = -1;
    /**
     * Only index 1 is read here, as the entry passed to the map tab; it stays 0 because nothing on
     * this screen changes it.
     */
    private int[] mFilterArray = new int[]{0, 0};//下标0性别下标,下标1子项目


    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_onlive;
    }

    @Override
    protected void initLayout() {
        mTabItems = new String[]{getString(R.string.map), getString(R.string.hudong), getString(R.string.rank), getString(R.string.main_tabitem_dynamic)};
        mEventId = getIntent().getStringExtra(KEY_EVENTID);
        mUserId = UserManager.getCurrentUser().getId();
        mTabLayout.setDatas(mTabItems);
        mTabLayout.setmListener(this);
        initFragments();
        // Needs mController already created, which is why onCreate builds the controller before
        // calling initLayout.
        mController.loadEventInfo(mEventId);
    }


    /**
     * 初始化Fragment
     */
    private void initFragments() {
        int actionbarheight = getActionBarHeight();
        mMenuTextView.setText("");
        mFragmentLists.clear();
        // The list order is fixed by position: 0 map, 1 interaction, 2 ranking, 3 dynamic. The
        // callbacks below cast by these indexes, so reordering the list breaks them.
        mFragmentLists.add(OnliveMapFinishedFragment.getInstance(actionbarheight, this, 0));
        mFragmentLists.add(OnliveInteractFragment.getInstance(actionbarheight, mEventId, this, 3));
        mFragmentLists.add(OnliveRankFragment.getInstance(this));
        mFragmentLists.add(OnliveDynamicListFragment.getInstance(actionbarheight));
        mAdapter = new RunFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mAdapter);
        // The tab layout listens to the pager, so swipes update the tabs, and onSelect moves the
        // pager when a tab is tapped.
        mViewPager.addOnPageChangeListener(mTabLayout);
        mViewPager.setCurrentItem(0);
        // A limit of 3 with four pages keeps every fragment alive, so callbacks can reach tabs
        // that are not on screen.
        mViewPager.setOffscreenPageLimit(3);
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void loadEventInfoSuccess(OnliveMarathonEntity model) {
        // A null model is stored but does nothing else, so getMarathon then returns null and the
        // rank load is not started.
        mOnliveMarathonModel = model;
        if (mOnliveMarathonModel != null) {
            refreshOffSet(mOnliveMarathonModel.getOffset());
            setToolbarTitle(model.getName());
            // The event's entries are published to the shared RankDataManager, which onDestroy
            // releases again.
            RankDataManager.getInstance().setEntries(model.getEntrys());
            OnliveMapFinishedFragment mapFinishedFragment = (OnliveMapFinishedFragment) mFragmentLists.get(0);
            OnliveInteractFragment interactFragment = (OnliveInteractFragment) mFragmentLists.get(1);
            OnliveDynamicListFragment dynamicListFragment = (OnliveDynamicListFragment) mFragmentLists.get(3);
            if (mapFinishedFragment != null) {
                mapFinishedFragment.refreshEventInfo(mFilterArray[1]);
            }
            if (interactFragment != null) {
                interactFragment.setEventData(mOnliveMarathonModel.getMatchStartDate(), mOnliveMarathonModel.getImage());
            }
            if (dynamicListFragment != null) {
                dynamicListFragment.setGroupId(mOnliveMarathonModel.getGroupId());
                dynamicListFragment.loadData(true);
            }
            // The rank load starts only after the event info has arrived.
            refreshRankInfo();
        }
    }

    public void refreshDataFailed(String msg) {
    }

    @Override
    public void loadEventInfoFailed(String msg) {
        ToastUtils.getInstance().show("网络请求错误(⊙﹏⊙)b");
    }

    @Override
    public OnliveMarathonEntity getMarathon() {
        return mOnliveMarathonModel;
    }

    @Override
    public String getEventId() {
        return mEventId;
    }

    @Override
    public String getCurrentUserId() {
        return mUserId;
    }

    public void refreshOffSet(int offset) {
        mCommentOffset = offset;
    }

    /**
     * 获取排行榜信息
     */
    private void refreshRankInfo() {
        // Both ids must be non-empty; without a user id or event id no rank request goes out and
        // the ranking tab stays as it is.
        if (!TextUtils.isEmpty(mUserId) && !TextUtils.isEmpty(mEventId)) {
            mController.loadRanks(mEventId, mUserId);
            mController.loadRanks(mEventId, mUserId, "");
        }
    }

    /**
     * 刷新排行榜
     */
    @Override
    public void refreshRanks(List<RunUserInfo> data, RunUserInfo user) {
        OnliveRankFragment fragment = (OnliveRankFragment) mFragmentLists.get(2);
        OnliveInteractFragment interactFragment = (OnliveInteractFragment) mFragmentLists.get(1);
        if (fragment != null) {
            fragment.refreshRank(data, user);
        }
        // The first element of the list is taken as the leader and shown on the interaction tab;
        // an empty list skips this.
        if (interactFragment != null && data.size() > 0) {
            interactFragment.refreshTopInfo(data.get(0));//将第一名信息传递给interactFragment
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mController = new OnliveEventController(this, this);
        initLayout();
    }

    @Override
    protected boolean isInitTransparentBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查看结束赛事信息
     */
    @Override
    public void loadEndLiveEventInfo(EndEventInfo eventInfo) {
        OnliveMapFinishedFragment mapFinishedFragment = (OnliveMapFinishedFragment) mFragmentLists.get(0);
        if (mapFinishedFragment != null) {
            mapFinishedFragment.refreshEndEventInfo(eventInfo);
        }
        OnliveInteractFragment interactFragment = (OnliveInteractFragment) mFragmentLists.get(1);
        // The view count and participant count from the end-event info go to the interaction tab.
        interactFragment.refreshFinishViewNumber(eventInfo.getViewNum(), eventInfo.getUserNum());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mController != null) {
            mController.release();
        }
        // Releases the shared rank data even when mController is null, so no entries set for this
        // event remain after the screen closes.
        RankDataManager.getInstance().release();
    }

    @OnClick(R.id.menu_img)
    protected void onClickRightMenu() {
        String menu = mMenuTextView.getText().toString().trim();
        // Acts only when the menu text equals "群组" and an event has loaded. Members open the group
        // chat, after refreshing the cached group name and image so the chat header is current.
        // Others are sent to the group info screen with the group id.
        if (TextUtils.equals(menu, "群组") && mOnliveMarathonModel != null) {
            if (mOnliveMarathonModel.isIngroup()) {
                Group group = new Group(mOnliveMarathonModel.getGroupId(), mOnliveMarathonModel.getGroupName(),
                        Uri.parse(ImageUrlUtils.getImageUrl(mOnliveMarathonModel.getGroupImg())));
                RongIM.getInstance().refreshGroupInfoCache(group);
                RongIM.getInstance().startGroupChat(this, mOnliveMarathonModel.getGroupId(),
                        mOnliveMarathonModel.getGroupName());
            } else {
                Intent intent = new Intent(this, GroupInfoActivity.class);
                intent.putExtra("group_id", mOnliveMarathonModel.getGroupId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onSelect(int position, int index) {
        // The tab position argument is ignored; only index decides the pager page.
        mViewPager.setCurrentItem(index, true);
    }

    @Override
    public void onPageChanged(int position) {
        // Even pages (map, ranking) clear the menu, and odd pages (interaction, dynamic) show the
        // add-group label, so the menu click only reacts on odd pages.
        mMenuTextView.setText(position % 2 == 0 ? "" : getString(R.string.ac_add_friend_group));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        // Fades the bar between page 1 and page 3. Scrolling from page 1 toward 2 goes from opaque
        // to clear, and from page 2 toward 3 it goes back to opaque. For example offset 0.5 on
        // position 1 gives (int)(255*0.5) = 127. Any other position is fully opaque.
        if (position == 1) {
            setBarBgColorAlpha((int) (255 * (1 - positionOffset)));
        } else if (position == 2) {
            setBarBgColorAlpha((int) (255 * positionOffset));
        } else {
            setBarBgColorAlpha(255);
        }
        // The title is hidden whenever position 2, the ranking page, is the page on the left of
        // the current scroll.
        setToolBarTitleVisible(position == 2 ? View.INVISIBLE : View.VISIBLE);

    }
}
