/*
 * Runs the live race screen: a ViewPager of four fragments switched by RunTabLayout, with a
 * KSYTextureView live video above it. onCreate creates a RunOnliveController and calls initLayout,
 * which reads the event id, builds the fragments and player, and requests event info.
 * loadEventInfoSuccess joins the chat room, hands the event data to the fragments, requests runner
 * data through refreshRunLiveData and starts the video on Wi-Fi. refreshDataSuccess fills the map,
 * rank and interact fragments, then subscribes to LiveLocationMessage pushes, which onReceive
 * keeps applying. Fragments are fetched from mFragmentLists by fixed index (0 map, 1 interact, 2
 * rank, 3 dynamic), so initFragments must keep that order.
 */
package com.cyveren.running.find.runonlive.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithTransparentBarActivity;
import com.cyveren.running.common.adapter.RunFragmentPagerAdapter;
import com.cyveren.running.common.network.NetworkChecker;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.core.runim.model.PushLiveMsgGroup;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.runonlive.dynamic.fragment.OnliveDynamicListFragment;
import com.cyveren.running.find.runonlive.interacts.fragments.OnliveInteractFragment;
import com.cyveren.running.find.runonlive.main.view.RunOnliveView;
import com.cyveren.running.find.runonlive.main.controllers.OnliveEventListener;
import com.cyveren.running.find.runonlive.main.controllers.RunOnliveController;
import com.cyveren.running.find.runonlive.main.widget.RunTabLayout;
import com.cyveren.running.find.runonlive.maps.entity.CommentEntity;
import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.maps.fragments.OnliveMapFragment;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.cyveren.running.find.runonlive.rank.data.RankDataManager;
import com.cyveren.running.find.runonlive.rank.fragments.OnliveRankFragment;
import com.cyveren.running.find.videolive.manager.ChatRoomManager;
import com.cyveren.running.find.videolive.activity.VideoLiveActivity;
import com.cyveren.running.find.videolive.fragments.AllLivesDialogFragment;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.openeyes.base.app.ActivityStack;

import io.rong.imkit.LiveLocationMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMRecevierSubscriber;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.message.InformationNotificationMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 赛事直播界面：地图、互动、排名、动态四个页面，以及顶部的视频直播
 */
public class RunOnliveActivity extends WithTransparentBarActivity implements RunOnliveView, OnliveEventListener, RunTabLayout.OnTabChangeListener, OnliveMapFragment.MapActionListener, RongIMRecevierSubscriber<PushLiveMsgGroup> {
    /**
     * Intent extra carrying the event id; it is read only when the activity is started without a
     * data Uri.
     */
    public static final String KEY_EVENTID = "key_event_id";
    private static final String[] mTabItems = {"地图", "互动", "排名", "动态"};
    /**
     * These constants index two things: mFilterArray (0 sex, 1 entry) and mFragmentLists (0 map, 1
     * interact).
     */
    public static final int INDEX_SEX = 0;
    public static final int INDEX_ENTRY = 1;
    /**
     * Request codes that onActivityResult uses to tell a filter screen result from a video screen
     * result.
     */
    public static final int REQUEST_FILTER = 1;
    public static final int REQUEST_LIVE_VIDEO = 2;
    @Bind(R.id.run_tab_layout)
    RunTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.menu_img)
    TextView mMenuTextView;
    @Bind(R.id.video_frame_layout)
    FrameLayout mVideoFrameLayout;//直播视频的视图
    @Bind(R.id.view_tips)
    TextView mTipsView;
    /**
     * Not bound through annotations: initKsyPlayer looks it up, and videoPlayEnd sets it to null
     * on destroy.
     */
    KSYTextureView mVideoView;
    private RunFragmentPagerAdapter mAdapter;
    private RunOnliveController mController;//控制器
    /**
     * Sent to the filter screen and returned from it, then passed to the map fragment and the
     * controller filter.
     */
    private boolean mIsFiliterVideo = false;//是否只是显示视频
    private boolean mIsShowAll = false;//是否显示全部
    private List<Fragment> mFragmentLists = new ArrayList<>();
    private String mEventId;
    private String mUserId;
    /**
     * Stays -1 until loadEventInfoSuccess stores the entity's offset through refreshOffSet;
     * refreshRunLiveData passes it to the controller.
     */
    private int mCommentOffset = -1;
    /**
     * Slot 0 is the sex value and slot 1 is a 1-based entry position. With the default {2, 0}, the
     * map and controller receive entry -1, and refreshRunLiveData clamps it to entry index 0.
     */
    private int[] mFilterArray = {2, 0};
    private boolean mIsDestroy = false;
    /**
     * Empty until event info or a video screen result fills them; videoLiveDetail checks both
     * before opening the video screen.
     */
    private String mLiveURL = "", mLiveId = "";
    /**
     * Playback starts only here, once prepareAsync finishes. The null check covers a prepare that
     * completes after onDestroy has cleared mVideoView.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (mVideoView != null) {
                mVideoView.setVideoScalingMode(2);
                // 开始播放视频
                mVideoView.start();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_onlive_with_video;
    }

    /**
     * Consumes every message without doing anything.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    /**
     * A deep link Uri supplies the event id through its "id" query parameter; otherwise the id
     * comes from the KEY_EVENTID extra. mController must already exist. Fragments are built before
     * loadEventInfo because its callbacks index mFragmentLists.
     */
    @Override
    protected void initLayout() {
        Uri uri = getIntent().getData();
        if (uri == null) mEventId = getIntent().getStringExtra(KEY_EVENTID);
        else mEventId = uri.getQueryParameter("id");
        mUserId = UserManager.getCurrentUser().getId();
        mController.setUserId(mUserId);
        mTabLayout.setDatas(mTabItems);
        mTabLayout.setmListener(this);
        initFragments();
        initKsyPlayer();
        mController.loadEventInfo(mEventId);
    }

    /**
     * The insertion order fixes the indexes that every callback casts against; reordering these
     * adds breaks those casts.
     */
    private void initFragments() {
        int statusHeight = getActionBarHeight();
        mFragmentLists.clear();
        mFragmentLists.add(OnliveMapFragment.getInstance(statusHeight, this).setmMapActionListener(this));//地图
        mFragmentLists.add(OnliveInteractFragment.getInstance(statusHeight, mEventId, this, 2));//互动
        mFragmentLists.add(OnliveRankFragment.getInstance(this));//排行榜
        mFragmentLists.add(OnliveDynamicListFragment.getInstance(statusHeight));//动态
        mAdapter = new RunFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mAdapter);
        // The tab layout follows pager swipes through this listener, and onSelect handles the
        // other direction.
        mViewPager.addOnPageChangeListener(mTabLayout);
        mViewPager.setCurrentItem(0);
        // A limit of 3 keeps all four pages attached, so the fragments are not torn down while the
        // user swipes.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void initKsyPlayer() {
        mVideoView = (KSYTextureView) findViewById(R.id.ksy_textureview);
        // Tapping the small video opens the full video screen, the same as tapping the
        // insteadof_video view.
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoLiveDetail();
            }
        });
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setScreenOnWhilePlaying(true);
        mVideoView.setBufferTimeMax(5.0f);
        mVideoView.setTimeout(20, 100);
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                Log.e("MediaErro", "onError code" + i + i1);
                // A negative error code hides the tips view, and any other code shows it.
                mTipsView.setVisibility(i < 0 ? View.GONE : View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * The action depends on the menu text that onPageChanged sets. "筛选" opens the filter screen
     * for a result. "群组" opens the group chat if the user is in the group, or otherwise the group
     * info screen. Both need the marathon to be loaded first.
     */
    @OnClick(R.id.menu_img)
    protected void onClickRightMenu() {
        String menuTitle = mMenuTextView.getText().toString().trim();
        if (mController == null || mController.getMarathon() == null) {
            ToastUtils.getInstance().show("还未获得赛事详情,请稍后");
            return;
        }
        if(TextUtils.equals(menuTitle, "筛选")){
            Intent intent = new Intent(this, RunOnliveFilterActicity.class);
            intent.putExtra("key_selected", mFilterArray);
            intent.putExtra("key_entry_name", mController.getMarathon().getEntryNames());
            intent.putExtra("filter_video", mIsFiliterVideo);
            startActivityForResult(intent, REQUEST_FILTER);
        } else if (TextUtils.equals(menuTitle, "群组")) {
            OnliveMarathonEntity entity = mController.getMarathon();
            if(entity.isIngroup()){
                // Puts the group name and image into RongIM's group cache before the chat opens.
                Group group = new Group(entity.getGroupId(), entity.getGroupName(), Uri.parse(ImageUrlUtils.getImageUrl(mController.getMarathon().getGroupImg())));
                RongIM.getInstance().refreshGroupInfoCache(group);
                RongIM.getInstance().startGroupChat(this, entity.getGroupId(), entity.getGroupName());
            } else {
                Intent intent =new Intent(this, GroupInfoActivity.class);
                intent.putExtra("group_id", entity.getGroupId());
                startActivity(intent);
            }
        }
    }

    @Override
    protected boolean isInitTransparentBar() {
        return false;
    }

    /**
     * The controller is created before initLayout, because initLayout calls setUserId and
     * loadEventInfo on it. The starting filter is no entry, no video filter, and sex
     * mFilterArray[0], which is 2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mController = new RunOnliveController(this, this);
        mController.setEntryId("");
        mController.setFilterVideo(false);
        mController.setSex(mFilterArray[0]);
        mIsDestroy = false;
        initLayout();
    }

    /**
     * Teardown order: release the player, unsubscribe from location pushes, leave the chat room,
     * then release the controller and the shared RankDataManager.
     */
    @Override
    protected void onDestroy() {
        videoPlayEnd();
        onStopReceive();
        quitChatRoom();
        if (mController != null) mController.release();//控制器销毁
        RankDataManager.getInstance().release();
        super.onDestroy();
        mIsDestroy = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public String getCurrentUserId() {
        return mUserId;
    }

    @Override
    public OnliveMarathonEntity getMarathon() {
        return mController == null ? null : mController.getMarathon();
    }

    @Override
    public String getEventId() {
        return mEventId;
    }

    @Override
    public void loadEventInfoSuccess(OnliveMarathonEntity entity) {
        // The entity is stored first because refreshRunLiveData reads it back from the controller.
        // A null entity is stored, but nothing else happens.
        if (mController != null) mController.setMarathon(entity);
        if (entity != null) {
            joinChatRoom(mEventId);
            refreshOffSet(entity.getOffset());
            setToolbarTitle(entity.getName());
            RankDataManager.getInstance().setEntries(entity.getEntrys());
            OnliveMapFragment mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
            OnliveInteractFragment interactFragment = (OnliveInteractFragment) mFragmentLists.get(INDEX_ENTRY);
            OnliveDynamicListFragment dynamicListFragment = (OnliveDynamicListFragment) mFragmentLists.get(3);
            if (mapFragment != null) {
                // The entry goes from 1-based to 0-based; the default entry 0 becomes -1.
                mapFragment.refreshEventInfo(mFilterArray[INDEX_ENTRY] - 1, mFilterArray[INDEX_SEX], mIsFiliterVideo);
                mapFragment.addOtherIcon(entity.getOthers());
            }
            if (interactFragment != null) {
                interactFragment.setEventData(entity.getMatchStartDate(), entity.getImage());
            }
            if(dynamicListFragment != null){
                dynamicListFragment.setGroupId(entity.getGroupId());
                dynamicListFragment.loadData(true);
            }
            refreshRunLiveData();
            mLiveURL = entity.getPullUrl();
            mLiveId = entity.getLiveId();
            // With no pull URL the video is closed. Autoplay happens only on Wi-Fi. Otherwise the
            // frame is hidden and the map gets resetVideosVisible(true), the same call videoClose
            // makes.
            if (TextUtils.isEmpty(mLiveURL)) videoClose();
            else {
                if(NetworkChecker.isWifiConnected(this)){
                    mVideoFrameLayout.setVisibility(View.VISIBLE);
                    playShow(mLiveURL);
                } else {
                    mVideoFrameLayout.setVisibility(View.GONE);
                    if(mapFragment != null) mapFragment.resetVideosVisible(true);
                }
            }
        }
    }

    /**
     * Nulling the field makes the prepared listener and later null checks skip the player.
     */
    private void videoPlayEnd() {
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView.stop();
            mVideoView = null;
        }
    }

    /**
     * Only sets the source and starts preparing; mOnPreparedListener starts playback. An
     * IOException is only printed, and the frame stays as it was.
     */
    private void playShow(String liveUrl) {
        try {
            if(mVideoView != null) {
                mVideoView.setDataSource(liveUrl);
                mVideoView.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadEventInfoFailed(String errorMsg) {
        ToastUtils.getInstance().show("网络请求错误(⊙﹏⊙)b");
    }

    @Override
    public void refreshOffSet(int offSet) {
        mCommentOffset = offSet;
    }

    /**
     * Both map and interact get the viewer number and the runner count. The first runner becomes
     * the top info, or null when the list is empty. Each success ends by subscribing to live
     * location pushes through onStartReceive.
     */
    @Override
    public void refreshDataSuccess(List<RunUserInfo> list, List<CommentEntity> commentList, List<RunRabbit> rabbitlist, Integer number) {
        OnliveMapFragment mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
        OnliveRankFragment rankFragment = ((OnliveRankFragment) mFragmentLists.get(2));
        OnliveInteractFragment interactFragment = ((OnliveInteractFragment) mFragmentLists.get(INDEX_ENTRY));
        int length = list.size();
        if (mapFragment != null) {
            mapFragment.setBaseUserLoad(true);
            mapFragment.refreshUserMarker(list);
            mapFragment.refreshRabbit(rabbitlist);
            mapFragment.refreshViewNumber(number, length);
        }
        if (interactFragment != null) {
            interactFragment.refreshViewNumber(number, length);
            interactFragment.refreshTopInfo(length > 0 ? list.get(0) : null);
        }
        if (rankFragment != null && mController != null)
            rankFragment.onUpdateUserInfo(list, mController.getFilterInfo());
        onStartReceive();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are handled; a cancelled filter or video screen leaves
        // everything unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            OnliveMapFragment mapFragment;
            if (requestCode == REQUEST_FILTER) {
                // The new filter replaces mFilterArray and flows to both map and controller as a
                // 0-based entry. refreshRunLiveData then reloads with it.
                mFilterArray = data.getIntArrayExtra("data");
                mIsFiliterVideo = data.getBooleanExtra("filter_video", false);
                mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
                if (mapFragment != null) {
                    mapFragment.refreshEventInfo(mFilterArray[INDEX_ENTRY] - 1, mFilterArray[INDEX_SEX], mIsFiliterVideo);
                    // Marks base users as not loaded until refreshDataSuccess or refreshDataFailed
                    // sets the flag back to true.
                    mapFragment.setBaseUserLoad(false);
                }
                mController.setFilter(mFilterArray[INDEX_ENTRY] - 1, mFilterArray[INDEX_SEX], mIsFiliterVideo);
                refreshRunLiveData();
            } else if (requestCode == REQUEST_LIVE_VIDEO) {
                mLiveURL = data.getStringExtra("data");
                mLiveId = data.getStringExtra("room_id");
                boolean isCLosed = data.getBooleanExtra("is_close", false);
                Log.e("RunOnlive", "LiveURl" + mLiveURL + " | IsClosed" + isCLosed);
                // A closed stream or an empty URL stops and hides the preview. Otherwise the
                // player is reset before playing the returned URL. Either way the chat room is
                // rejoined, because opening the video screen had left it.
                if (isCLosed || TextUtils.isEmpty(mLiveURL)) {
                    mVideoView.stop();
                    mVideoFrameLayout.setVisibility(View.INVISIBLE);
                } else {
                    mVideoFrameLayout.setVisibility(View.VISIBLE);
                    mVideoView.reset();
                    playShow(mLiveURL);
                }
                mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
                if (mapFragment != null) {
                    mapFragment.resetVideosVisible(isCLosed);
                }
                joinChatRoom(mEventId);
            }
        }
    }

    /**
     * Returns early until the marathon, user id and event id are all known. entryPos picks an
     * entry from the marathon: filter entry 0 gives -1, clamped to index 0, and entry 3 gives
     * index 2.
     */
    private void refreshRunLiveData() {
        if (mController == null) return;
        OnliveMarathonEntity entity = mController.getMarathon();
        if (entity == null || TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(mEventId))
            return;
        int entryPos = mFilterArray[INDEX_ENTRY] - 1;
        entryPos = entryPos < 0 ? 0 : entryPos;
        OnliveMarathonEntity.EntrysBean entrysBean = entity.getEntrys().get(entryPos);
        String entryId = entrysBean.getId();
        mController.refreshData(mEventId, mCommentOffset, mUserId, entryId);
    }

    @Override
    public void onSelect(int categroy, int position) {
        // A tab tap moves the pager with animation, and the pager's listener then updates the
        // tabs.
        mViewPager.setCurrentItem(position, true);
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        // The toolbar fades across pages 1 to 3. At position 1 with offset 0.25 the alpha is 191;
        // at position 2 with offset 0.5 it is 127; other positions are fully opaque. The title is
        // hidden while position is 2.
        if (position == 1) setBarBgColorAlpha((int) (255 * (1 - offset)));
        else {
            if (position == 2) {
                setBarBgColorAlpha((int) (255 * offset));
            } else setBarBgColorAlpha(255);
        }
        setToolBarTitleVisible(position == 2 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPageChanged(int pos) {
        // Even pages (map, rank) show "筛选" and odd pages (interact, dynamic) show "群组". Entering
        // page 1 refreshes the interact fragment, and entering page 2 refreshes the rank data.
        mMenuTextView.setText(pos % 2 == 0 ? "筛选" : "群组");
        if (pos == INDEX_SEX + 1) {
            OnliveInteractFragment interactFragment = (OnliveInteractFragment) mFragmentLists.get(INDEX_ENTRY);
            if (interactFragment != null) interactFragment.toRereshData();
        } else if (pos == INDEX_ENTRY + 1) {
            RankDataManager.getInstance().refresh();
        }
    }

    @Override
    protected void onClickBack() {
        super.onClickBack();
        // Starts the home screen if it is not on the activity stack, so leaving this screen does
        // not exit the app; onBackPressed does the same.
        if (!ActivityStack.getInstance().hasActivity(MainHomeActivity.class))
            startActivity(new Intent(this, MainHomeActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!ActivityStack.getInstance().hasActivity(MainHomeActivity.class))
            startActivity(new Intent(this, MainHomeActivity.class));
    }

    @Override
    public void refreshDataFailed(String errorMsg) {
        // Passing null clears the runner markers, and the base-user flag is set back so the map
        // stops waiting.
        OnliveMapFragment mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
        if (mapFragment != null){
            mapFragment.refreshUserMarker(null);
            mapFragment.setBaseUserLoad(true);
        }
    }

    @Override
    public void onUpdateRunnerNum(int number) {
        OnliveInteractFragment interactFragment = (OnliveInteractFragment) mFragmentLists.get(INDEX_ENTRY);
        if (interactFragment != null) {
            interactFragment.updateRunnerNum(number);
        }
    }

    /**
     * Does nothing; the first runner reaches the interact fragment through onReceive instead.
     */
    @Deprecated
    public void onUpdateFirstRunner(RunUserInfo runner) {

    }

    @Override
    public void onUpdateViewNumber(int number) {
        OnliveInteractFragment interactFragment = (OnliveInteractFragment) mFragmentLists.get(INDEX_ENTRY);
        if (interactFragment != null) interactFragment.updateViewNumber(number);
    }

    @OnClick(R.id.insteadof_video)
    protected void videoLiveDetail() {
        // The preview is stopped before the checks, so it stays stopped even when a toast is
        // shown. Location pushes stop and the chat room is left before VideoLiveActivity opens,
        // and its result returns as REQUEST_LIVE_VIDEO.
        mVideoView.stop();
        if (TextUtils.isEmpty(mLiveId)) ToastUtils.getInstance().show("未获取到房间号");
        else {
            if (TextUtils.isEmpty(mLiveURL)) ToastUtils.getInstance().show("未获取到视频直播地址");
            else {
                onStopReceive();
                quitChatRoom();
                Intent intent = new Intent(this, VideoLiveActivity.class);
                intent.putExtra("live_url", mLiveURL);
                intent.putExtra("room_id", mLiveId);
                startActivityForResult(intent, REQUEST_LIVE_VIDEO);
            }
        }
    }

    @OnClick(R.id.video_close_icon)
    protected void videoClose() {
        // INVISIBLE hides the frame but keeps its layout space. The map is then told to show its
        // video entries.
        mVideoView.stop();
        mVideoFrameLayout.setVisibility(View.INVISIBLE);
        OnliveMapFragment mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
        if (mapFragment != null) mapFragment.resetVideosVisible(true);
    }

    //加入聊天室
    private void joinChatRoom(String joinId) {
        OnliveMapFragment mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
        if (mapFragment != null) {
        }
        // Joins the room for joinId. On success it posts a "来啦" information message to the room;
        // on failure it shows a toast.
        ChatRoomManager.getInstance().joinRoom(joinId, 2, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain("来啦");
                ChatRoomManager.getInstance().sendMessage(informationNotificationMessage, null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.getInstance().show("聊天室加入失败!");
            }
        });
    }

    private void quitChatRoom(){
        // The quit result is only logged, and callers continue without waiting for it.
        ChatRoomManager.getInstance().quitRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.e("RongIM", "RunLive quit Success");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("RongIM", "RunLive quit Error");
            }
        });
    }

    private void onStartReceive(){
        // Subscribes this activity to live location dispatch and tells the map to start receiving;
        // onStopReceive reverses both steps.
        RongMessageManager.getInstance().addDispatchSubscriber(this, LiveLocationMessage.class);
        OnliveMapFragment mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
        if(mapFragment != null) mapFragment.startToReceiveMsg();
    }

    private void onStopReceive(){
        RongMessageManager.getInstance().removeDispatchSubscriber(this, LiveLocationMessage.class);
        OnliveMapFragment mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
        if(mapFragment != null) mapFragment.stopToReceiveMsg();
    }

    @Override
    public void onReceive(PushLiveMsgGroup liveMsgGroup) {
        // A null user list becomes empty. The map gets the raw users and rabbits, while rank and
        // interact get the controller-filtered users. The first filtered user becomes the top user
        // only when there is at least one.
        if(liveMsgGroup != null){
            List<RunUserInfo> userlist = liveMsgGroup.getUsers();
            List<RunRabbit> rabbitList = liveMsgGroup.getRabbits();
            if(userlist == null) userlist = new ArrayList<>();
            OnliveMapFragment mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
            if(mapFragment != null) mapFragment.onUpdateLocation(userlist, rabbitList);
            if(mController != null){
                List<RunUserInfo> result = mController.filterUsers(userlist);
                OnliveRankFragment rankFragment = ((OnliveRankFragment) mFragmentLists.get(2));
                if (rankFragment != null) {
                    rankFragment.onUpdateUserInfo(result, mController.getFilterInfo());
                }
                OnliveInteractFragment interactFragment = ((OnliveInteractFragment) mFragmentLists.get(INDEX_ENTRY));
                if (interactFragment != null && result.size() > 0) interactFragment.updateFirstUser(result.get(0));
            }
        }
    }

    @Override
    public void onShowAllLives() {
        // When a live is picked in the dialog, the video screen opens only if the map fragment
        // exists. Pushes stop and the chat room is left first, the same as in videoLiveDetail.
        AllLivesDialogFragment dialogFragment = AllLivesDialogFragment.getInstance(mEventId, mUserId);
        dialogFragment.setmListener(new AllLivesDialogFragment.LiveSelectListener() {
            @Override
            public void onLiveSelected(String url, String liveId, String startTime) {
                OnliveMapFragment mapFragment = ((OnliveMapFragment) mFragmentLists.get(INDEX_SEX));
                if (mapFragment != null) {
                    onStopReceive();
                    quitChatRoom();
                    Intent intent = new Intent(RunOnliveActivity.this, VideoLiveActivity.class);
                    intent.putExtra("live_url", url);
                    intent.putExtra("room_id", liveId);
                    startActivityForResult(intent, REQUEST_LIVE_VIDEO);
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "show all lives");
    }

    @Override
    public void onViewUserVideo(String liveUrl, String liveId) {
        // Checks the same things as videoLiveDetail for a chosen runner's stream, but leaves the
        // top preview playing.
        if(TextUtils.isEmpty(liveId)) ToastUtils.getInstance().show("未获取到房间号");
        else {
            if(TextUtils.isEmpty(liveUrl)) ToastUtils.getInstance().show("未获取到地址");
            else {
                onStopReceive();
                quitChatRoom();
                Intent intent = new Intent(this, VideoLiveActivity.class);
                intent.putExtra("live_url", liveUrl);
                intent.putExtra("room_id", liveId);
                startActivityForResult(intent, REQUEST_LIVE_VIDEO);
            }
        }
    }
}
