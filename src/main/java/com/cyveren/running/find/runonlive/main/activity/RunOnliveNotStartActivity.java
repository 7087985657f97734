/*
 * Shows a live event that has not started yet as four swipeable pages: map, interaction, ranking
 * (a second map fragment) and dynamics. RunTabLayout and the ViewPager drive each other: tab
 * clicks arrive in onSelect and page changes come back through onPageChanged. onCreate builds the
 * controller, then initLayout asks it for the event info. loadEventInfoSuccess stores the returned
 * entity and pushes it into each page. The right-hand menu label follows the page and decides
 * whether a tap opens the entry filter or the event's group.
 */
package com.cyveren.running.find.runonlive.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithTransparentBarActivity;
import com.cyveren.running.common.adapter.RunFragmentPagerAdapter;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.ActionPopupWindow;
import com.cyveren.running.find.runonlive.dynamic.fragment.OnliveDynamicListFragment;
import com.cyveren.running.find.runonlive.interacts.fragments.OnliveInteractFragment;
import com.cyveren.running.find.runonlive.main.view.RunOnliveView;
import com.cyveren.running.find.runonlive.main.controllers.OnliveEventListener;
import com.cyveren.running.find.runonlive.main.controllers.RunOnliveController;
import com.cyveren.running.find.runonlive.main.widget.RunTabLayout;
import com.cyveren.running.find.runonlive.maps.entity.CommentEntity;
import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.maps.fragments.OnliveMapNotStartFragment;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.cyveren.running.group.activity.GroupInfoActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * 现场直播，赛事未开始
 */
public class RunOnliveNotStartActivity extends WithTransparentBarActivity implements RunOnliveView, OnliveEventListener,
        RunTabLayout.OnTabChangeListener {
    /**
     * Intent extra key under which the caller passes the event id read in initLayout.
     */
    public static final String KEY_EVENTID = "key_event_id";

    /**
     * Tab titles in page order; their positions must match the fragment order built in
     * initFragments.
     */
    private static final String[] mTabItems = {"地图", "互动", "排名", "动态"};
    @Bind(R.id.run_tab_layout)
    RunTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.menu_img)
    TextView mMenuTextView;

    /**
     * Page fragments by position (0 map, 1 interaction, 2 ranking map, 3 dynamics); later code
     * casts by these indexes.
     */
    private List<Fragment> mFragmentLists = new ArrayList<>();
    private RunFragmentPagerAdapter mAdapter;
    private String mEventId;
    private OnliveMarathonEntity mOnliveMarathonModel;
    private RunOnliveController mController;
    //用户信息
    private String mUserId;

    //评论的偏移
    private int mCommentOffset = -1;
    //筛选条件的默认数据---0页是地图，2页是排名
    private int[] mFilterArray = {0, 0};

    public static final int REQUEST_FILTER = 0x01;

    private static final int UPDATE_INTERVAL = 10 * 1000;
    private static final int UPDATE_DATA = 0x01;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_onlive;
    }

    @Override
    protected boolean isInitTransparentBar() {
        return false;
    }

    @Override
    protected void initLayout() {
        // The tabs are filled before initFragments registers mTabLayout as the pager's page
        // listener, because onPageSelected reads the tab children.
        mEventId = getIntent().getStringExtra(KEY_EVENTID);
        mUserId = UserManager.getCurrentUser().getId();
        mTabLayout.setDatas(mTabItems);
        mTabLayout.setmListener(this);
        initFragments();
        // Runs last, because loadEventInfoSuccess reads the fragment list built just above.
        mController.loadEventInfo(mEventId);
    }

    private void initFragments() {
        int actBarHeight = getActionBarHeight();
        mMenuTextView.setText("筛选");
        mFragmentLists.clear();
        // The last argument is the page position, 0 here and 2 for the ranking copy, so one
        // fragment class serves both map-style pages.
        mFragmentLists.add(OnliveMapNotStartFragment.getInstance(actBarHeight, this, 0));
        mFragmentLists.add(OnliveInteractFragment.getInstance(actBarHeight, mEventId, this, 1));
        mFragmentLists.add(OnliveMapNotStartFragment.getInstance(actBarHeight, this, 2));
        mFragmentLists.add(OnliveDynamicListFragment.getInstance(actBarHeight));
        mAdapter = new RunFragmentPagerAdapter<>(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mTabLayout);
        mViewPager.setCurrentItem(0);
        // With four pages, a limit of 3 keeps all other pages alive, so the refresh calls in
        // loadEventInfoSuccess reach fragments that are not on screen.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onSelect(int index, int resId) {
        // resId is the tapped tab's view id, which RunTabLayout sets to the tab's position, so it
        // doubles as the page index.
        mViewPager.setCurrentItem(resId, true);
    }

    @Override
    public void onPageScrolled(int i, float p) {
        setBarBgColorAlpha(255);
    }

    @Override
    public void onPageChanged(int i) {
        // Even pages (0 map, 2 ranking) get the filter label and odd pages (1, 3) get the group
        // label; onClickRightMenu branches on this text.
        mMenuTextView.setText(i % 2 == 0 ? "筛选" : "群组");
    }

    @OnClick(R.id.menu_img)
    protected void onClickRightMenu() {
        // Both branches need the event entity, so taps before a successful load do nothing.
        String rightTv = mMenuTextView.getText().toString().trim();
        if (TextUtils.equals(rightTv, "群组") && mOnliveMarathonModel != null) {
            //赛事的群组
            if (mOnliveMarathonModel.isIngroup()) {
                // 刷新群组信息缓存
                Group group = new Group(mOnliveMarathonModel.getGroupId(), mOnliveMarathonModel.getGroupName(),
                        Uri.parse(ImageUrlUtils.getImageUrl(mOnliveMarathonModel.getGroupImg())));
                // The group cache is refreshed with the entity's id, name and image before opening
                // the chat, so the chat screen shows current group details.
                RongIM.getInstance().refreshGroupInfoCache(group);
                RongIM.getInstance().startGroupChat(this, mOnliveMarathonModel.getGroupId(),
                        mOnliveMarathonModel.getGroupName());
            } else {
                Intent intent = new Intent(this, GroupInfoActivity.class);
                intent.putExtra("group_id", mOnliveMarathonModel.getGroupId());
                startActivity(intent);
            }
        } else if (TextUtils.equals(rightTv, "筛选") && mOnliveMarathonModel != null) {
            //加载赛事的筛选器
            final String[] orders = mOnliveMarathonModel.getEntryNames();
            ActionPopupWindow commentPop = new ActionPopupWindow(this, orders, null);
            commentPop.setActionItemListener(new ActionPopupWindow.ActionItemListener() {
                @Override
                public void onItemSelected(int index, String name) {
                    // Only slot 1 of mFilterArray is written here and read by the refresh calls.
                    mFilterArray[1] = index;
                    int tabIndex = mTabLayout.getCurrentIndex();
                    // The filter only applies to the two map-style pages, so the interaction and
                    // dynamics pages are left untouched.
                    if (tabIndex == 0 || tabIndex == 2) {
                        OnliveMapNotStartFragment fragment = (OnliveMapNotStartFragment) mFragmentLists.get(tabIndex);
                        if (fragment != null) fragment.refreshEventInfo(mFilterArray[1]);
                    }
                }
            });
            // The x offset centres a 150 dp span under the button: for a 200 px wide button at 3x
            // density it is 100 - 450/2 = -125 px.
            commentPop.showAsDropDown(mMenuTextView, mMenuTextView.getWidth() / 2
                    - ScreenUtils.dp2px(this, 150.0F) / 2, 0);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_DATA:
                //刷新时间
                refreshTime();
                // Each UPDATE_DATA message queues the next one 10 000 ms later, so once one
                // arrives the refresh repeats every 10 seconds.
                getUserActionHandler().sendEmptyMessageDelayed(UPDATE_DATA, UPDATE_INTERVAL);
                break;
        }
        return true;
    }

    public void refreshTime() {
        //暂时用不着
    }

    @Override
    public void refreshDataSuccess(List<RunUserInfo> dynamicEntities, List<CommentEntity> comLists,
                                   List<RunRabbit> rabbitLists, Integer offSet) {
        //暂时用不着
    }

    @Override
    public void refreshDataFailed(String err) {
        //暂时用不着
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller must exist before initLayout, whose last step calls it.
        mController = new RunOnliveController(this, this);
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is released when the activity is destroyed.
        if (mController != null) mController.release();
    }


////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //onliveVie中公共的实现
    @Override
    public OnliveMarathonEntity getMarathon() {
        return mOnliveMarathonModel;
    }

    @Override
    public String getEventId() {
        return mEventId;
    }

    @Override
    public void loadEventInfoSuccess(OnliveMarathonEntity mOnliveMapModel) {
        // The entity is stored even when null, so getMarathon reports the null and the menu taps
        // stay inactive.
        this.mOnliveMarathonModel = mOnliveMapModel;
        if (mOnliveMarathonModel == null) return;
        refreshOffSet(mOnliveMarathonModel.getOffset());
        setToolbarTitle(mOnliveMarathonModel.getName());
        // These casts rely on the fixed page order from initFragments.
        OnliveMapNotStartFragment mapFragment = (OnliveMapNotStartFragment) mFragmentLists.get(0);
        OnliveInteractFragment apkFragment = (OnliveInteractFragment) mFragmentLists.get(1);
        OnliveMapNotStartFragment mappingFragment = (OnliveMapNotStartFragment) mFragmentLists.get(2);
        OnliveDynamicListFragment dynamicFragment = (OnliveDynamicListFragment) mFragmentLists.get(3);
        // Both map pages use the filter index last chosen in the popup, which starts at 0.
        if (mapFragment != null) mapFragment.refreshEventInfo(mFilterArray[1]);
        if (apkFragment != null)
            apkFragment.setEventData(mOnliveMarathonModel.getMatchStartDate(), mOnliveMarathonModel.getImage());
        if (mappingFragment != null) mappingFragment.refreshEventInfo(mFilterArray[1]);
        if (dynamicFragment != null) {
            dynamicFragment.setGroupId(mOnliveMarathonModel.getGroupId());
            dynamicFragment.loadData(true);
        }
    }

    @Override
    public void loadEventInfoFailed(String err) {
        //网络请求
        ToastUtils.getInstance().show("网络请求错误(⊙﹏⊙)b");
    }

    @Override
    public void refreshOffSet(int offSet) {
        // Replaces the initial -1 with the offset from the loaded event.
        this.mCommentOffset = offSet;
    }

    @Override
    public String getCurrentUserId() {
        return mUserId;
    }
}
