/*
 * Shows a live marathon on an AMap: runner avatar markers, rabbit markers, route polylines, start,
 * end and kilometre markers, and extra point icons, beside a chat-room comment list with praise
 * hearts. The host supplies event data through RunOnliveView. refreshEventInfo picks one entry or
 * all entries and asks OnliveMapController to draw routes and load km markers. The controller
 * receives this fragment as its callback, and the parseTrailSuccess, parseMarkerDataSuccess and
 * onFilterUserSuccess methods place what comes back. Maps keyed by account id, rabbit name, route
 * id and event id let later updates move or replace existing markers rather than stack duplicates.
 * Chat messages are turned into list items on an io thread and appended on the main thread.
 */
package com.cyveren.running.find.runonlive.maps.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.dynamicdetail.fragment.BottomInputFragment;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.find.runonlive.maps.controller.OnliveMapController;
import com.cyveren.running.find.runonlive.maps.controller.OnliveMapCallback;
import com.cyveren.running.find.runonlive.main.view.RunOnliveView;
import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.maps.widget.BitmapCallback;
import com.cyveren.running.find.runonlive.maps.widget.HeartLayout;
import com.cyveren.running.find.runonlive.maps.widget.RunHeadMarkerView;
import com.cyveren.running.find.runonlive.maps.widget.RunMakerView;
import com.cyveren.running.find.runonlive.maps.widget.RunOnliveTopStateLayout;
import com.cyveren.running.find.runonlive.maps.widget.RunOtherMarkerView;
import com.cyveren.running.find.runonlive.maps.widget.RunRabbitMarkerView;
import com.cyveren.running.find.runonlive.maps.widget.RunSelfHeadMarkerView;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.cyveren.running.find.videolive.manager.ChatRoomManager;
import com.cyveren.running.find.videolive.adapter.LiveCommentAdapter;
import com.cyveren.running.find.videolive.beans.LiveCommentItem;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.runrecord.widget.KmMarkerView;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import io.rong.imkit.GiftMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMRecevierSubscriber;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*
 * 跑者实时位置分享
 */
public class OnliveMapFragment extends Fragment implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, OnItemClickListener, BottomInputFragment.OnCommentInputListener, OnliveMapCallback, OnLiveRunUserDialogFragment.UserActionListener, RongIMRecevierSubscriber<MessageContent> {
    /**
     * These bound fields are filled by ButterKnife.bind in onCreateView and nulled again in
     * onDestroyView, so they are valid only while the fragment's view exists.
     */
    @Bind(R.id.mapView)
    MapView mMapView;

    @Bind(R.id.top_layout)
    RunOnliveTopStateLayout mTopStateLayout;

    @Bind(R.id.top_space)
    Space mTopSpace;

    //正在观看人数
    @Bind(R.id.view_people_number)
    TextView mViewPeopleNumView;

    //隐藏里程
    @Bind(R.id.hide_kms)
    ImageView mHideKms;

    @Bind(R.id.relocate)
    ImageView mRelocateView;

    //分享
    @Bind(R.id.share_icon)
    ImageView mShareView;

    //点赞
    @Bind(R.id.praise_icon)
    ImageView mPraiseView;

    //评论
    @Bind(R.id.comment_tv)
    TextView mCommentView;

    //直播间按钮
    @Bind(R.id.view_all_lives)
    ImageView mViewLivesView;

    @Bind(R.id.chat_listview)
    ListView mChatListView;

    @Bind(R.id.heart_layout)
    HeartLayout mHeartLayout;

    /**
     * Argument key under which getInstance stores the spacer height, which onCreate reads back.
     */
    private static final String KEY_PADDING_TOP = "padding_top_height";

    private AMap mAMap;

    /**
     * Collects the bounds points from every parseTrailSuccess call. fitScaleMap zooms the map to
     * cover them, and refreshEventInfo clears them before loading routes again.
     */
    private List<LatLng> mBoundList = new ArrayList<>();
    //评论信息适配器
    private LiveCommentAdapter mAdapter;

    //地图控制器
    private OnliveMapController mController;

    private Random mRandom = new Random();

    /**
     * Height given to mTopSpace in initLayout; 0 until onCreate reads it from the arguments.
     */
    private int mTopPadding = 0;

    /**
     * Becomes true only in onMapLoaded and is passed to zoomSpan, so zooming can tell whether the
     * map has finished loading.
     */
    private boolean mIsMapLoaded = false;

    //用户头像marker
    private Map<String, Marker> mUserMarkerMap = new ConcurrentHashMap<>();

    //小白兔图标
    private Map<String, Marker> mRabbitMarkerMap = new ConcurrentHashMap<>();

    //跑道
    private Map<String, Polyline> mRouteMap = new ConcurrentHashMap<>();

    //里程maker记录
    private Map<String, List<Marker>> mKmMarkerMap = new ConcurrentHashMap<>();

    //其他人
    private Map<String, Marker> mOtherMarkerMap = new ConcurrentHashMap<>();


    /**
     * Gates onUpdateLocation: runner positions are ignored until refreshUserMarker or
     * setBaseUserLoad(true) has run.
     */
    private boolean mIsBaseUserLoad = false;

    /**
     * A negative value means all entries of the event; otherwise it is an index into the event's
     * entry list.
     */
    private int mEntryIndex = 0;

    /**
     * Number of routes still awaited. refreshEventInfo sets it and each parseTrailSuccess
     * decrements it; the map is zoomed when it reaches 0.
     */
    private int mToLoadSum = 0;

    private int mSexFilter = 2;

    private boolean mIsVideoFilter = false;

    private MapActionListener mMapActionListener;

    /**
     * Static, so every instance shares one clock. onUpdateLocation drops any call less than 1000
     * ms after the last accepted one. For example, a call 400 ms later is discarded, not queued.
     */
    static long lastTime = System.currentTimeMillis();

    //主界面跑马拉松数据提供者
    protected RunOnliveView mDataProvider;


    private PositionHereTool mPositionHereTool;

    //马拉松界面动作监听器接口
    public interface MapActionListener{
        void onUpdateViewNumber(int viewNum);
        void onUpdateRunnerNum(int runnerNum);
        void onShowAllLives();
        void onViewUserVideo(String accountId,String eventId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is expected to be non-null, which holds when the fragment was built through
        // getInstance.
        mTopPadding = getArguments().getInt(KEY_PADDING_TOP);
        // A fragment the system made again, after its host was recreated, has no provider from
        // getInstance: its host is the provider.
        if (mDataProvider == null) {
            mDataProvider = (RunOnliveView) getActivity();
        }
        // The controller gets this fragment as its callback target and the activity as its
        // context.
        mController = new OnliveMapController(this, getActivity());
        Log.e("RunMap", "onCreate");
    }

    /**
     * The data provider is kept in a plain field rather than in the arguments, so only this fresh
     * instance has it; onCreate falls back to the activity otherwise.
     */
    public static OnliveMapFragment getInstance(int topPaddingHeight, RunOnliveView dataProvider) {
        OnliveMapFragment fragment = new OnliveMapFragment();
        fragment.mDataProvider = dataProvider;
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PADDING_TOP, topPaddingHeight);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_onlive_map, container, false);
        ButterKnife.bind(this, root);
        // MapView needs the fragment's lifecycle forwarded: onCreate here, then onResume, onPause
        // and onDestroy further down. initLayout runs after bind because it uses the bound views.
        mMapView.onCreate(savedInstanceState);
        initLayout();
        return root;
    }

    public void initLayout() {
        // The spacer gets width 1 and height mTopPadding.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, mTopPadding);
        mTopSpace.setLayoutParams(layoutParams);

        //评论适配器
        mAdapter = new LiveCommentAdapter(null, getActivity());
        mChatListView.setAdapter(mAdapter);

        initMapView();
    }

    private void initMapView() {
        mAMap = mMapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        // The built-in location button and zoom controls are hidden; relocation is done through
        // mRelocateView and fitScaleMap instead.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        if (mAMap != null) {
            // The fragment itself receives the map-loaded and marker-click events.
            mAMap.setOnMapLoadedListener(this);
            mAMap.setOnMarkerClickListener(this);
        }

        mPositionHereTool = new PositionHereTool();

    }

    @Override
    public void onMapLoaded() {
        mIsMapLoaded = true;
        Log.e("RunMapMap", "onMapLoaded");
        //添加其他的东西的集合
        OnliveMarathonEntity marathon = mDataProvider.getMarathon();
        if (marathon != null) {
            addOtherIcon(marathon.getOthers());
        }
    }

    private void drawPhoto(final RunUserInfo userInfo, boolean isRank, final LatLng position) {
        // isSelf compares against the current user id, while the anchor below uses the entity's
        // own isMe flag.
        final boolean isSelf = TextUtils.equals(userInfo.getAccountId(), mDataProvider.getCurrentUserId());
        // The vertical anchor depends on whether the marker is the user's own and whether it is
        // ranked. A ranked own marker uses 0.643, a ranked other marker uses 0.673, and an
        // unranked marker uses 0.5.
        float anchorV = 0.5F;
        if (userInfo.isMe() && isRank) {
            anchorV = 0.643F;
        } else if (!userInfo.isMe() && isRank) {
            anchorV = 0.673F;
        } else {
            anchorV = 0.5F;
        }

        final RunMakerView view;
        if (isSelf) {
            view = new RunSelfHeadMarkerView(getActivity(), userInfo.getSex(), userInfo.getImage(), isRank, userInfo.getLive() == 1);
        } else {
            view = new RunHeadMarkerView(getActivity(), userInfo.getSex(), userInfo.getImage(), isRank, userInfo.getLive() == 1);
        }

        if (view != null) {
            final float finalAnchorV = anchorV;
            // The marker is created or moved only after the avatar bitmap has loaded, so on the
            // map it appears after this method returns.
            view.loadBitmap(new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    MarkerOptions options = new MarkerOptions();
                    // Z order: own avatar 4, other avatars and extra icons 2, rabbits 1, start,
                    // end and km markers 0, route polylines 10.
                    options.zIndex(isSelf?4F:2F);
                    options.anchor(0.5F, finalAnchorV);
                    options.position(position);
                    options.icon(BitmapDescriptorFactory.fromView(view));
                    if (mUserMarkerMap.containsKey(userInfo.getAccountId())) {
                        Marker marker = mUserMarkerMap.get(userInfo.getAccountId());
                        RunUserInfo markerObj = (RunUserInfo) marker.getObject();
                        // The marker is rebuilt when the live flag changed, or when exactly one of
                        // the old and new ranks is zero (product zero, sum positive). For example,
                        // old rank 0 and new rank 3 gives product 0 and sum 3, so it is rebuilt;
                        // old rank 2 and new rank 5 gives product 10, so the marker only moves.
                        if (userInfo.getLive() != markerObj.getLive() || (markerObj.getRank()*userInfo.getRank() == 0 && markerObj.getRank() + userInfo.getRank() > 0)) {
                            updateUserMarker(userInfo, options, markerObj.getAccountId());
                        } else {
                            marker.setPosition(position);
                        }
                    } else {
                        updateUserMarker(userInfo, options, null);
                    }
                }
            });
        }
    }

    private void updateUserMarker(RunUserInfo userInfo, MarkerOptions options, String oldId) {
        // This runs from an asynchronous bitmap callback, so the fragment may already be detached
        // or its view destroyed. In that case nothing is added.
        if (!isDetached() && getView() != null) {
            if (!TextUtils.isEmpty(oldId)) {
                // remove returns the old marker, which is then removed from the map before its
                // replacement is added.
                mUserMarkerMap.remove(oldId).remove();
            }
            Marker marker = this.mAMap.addMarker(options);
            marker.setMarkerOptions(options);
            marker.setClickable(true);
            // The stored RunUserInfo is what onMarkerClick and the rebuild check in drawPhoto read
            // back.
            marker.setObject(userInfo);
            mUserMarkerMap.put(userInfo.getAccountId(), marker);
            int runnerNum = mUserMarkerMap.size();
            mTopStateLayout.setRunNumber(runnerNum);
            if(mMapActionListener != null) {
                mMapActionListener.onUpdateRunnerNum(runnerNum);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only runner markers carry a RunUserInfo object, so clicks on extra-icon markers request
        // nothing. Returning true marks every marker click as handled, so AMap's default click
        // behaviour does not run.
        Object object = marker.getObject();
        if (object instanceof RunUserInfo) {
            RunUserInfo info = (RunUserInfo) object;
            mController.requestUserInfo(info.getAccountId(), mDataProvider.getEventId(), info.getEntryId());
        }
        return true;
    }

    @Override
    public void onInputNull() {

    }

    public void onCancell() {

    }

    @Override
    public void onInputContent(String s) {
        // Empty input is ignored, and nothing is sent when the chat room has no current user.
        if (!TextUtils.isEmpty(s)) {
            UserInfo userInfo = ChatRoomManager.getInstance().getCurrentUserInfo();
            if (userInfo == null) {
                return;
            }
            final TextMessage message = TextMessage.obtain(s);
            message.setUserInfo(userInfo);

            // When the chat room reports the sent message, it is fed to onReceive so it shows in
            // the local list. The server comment request below is made separately, whatever the
            // chat send result.
            ChatRoomManager.getInstance().sendMessage(message, new ChatRoomManager.LiveMessageListener() {
                @Override
                public void onResult(RongIMClient.ErrorCode code, MessageContent content) {

                }

                @Override
                public void onMessage(MessageContent content) {
                    onReceive(message);
                }
            });

            //发送请求
            mController.sendComment(s, mDataProvider.getEventId(), mDataProvider.getCurrentUserId());
        }
    }


    //添加点赞动画
    @OnClick(R.id.praise_icon)
    public void onPraise() {
        // The praise is sent as a gift message. Its list item uses the same type 2 and display
        // mode 1 that onReceive gives incoming gifts.
        GiftMessage giftMessage = new GiftMessage("1", "为您点赞");
        ChatRoomManager.getInstance().sendMessage(giftMessage, new ChatRoomManager.LiveMessageListener() {
            @Override
            public void onResult(RongIMClient.ErrorCode code, MessageContent message) {

            }

            @Override
            public void onMessage(MessageContent messageContent) {
                LiveCommentItem item = new LiveCommentItem();
                item.setDisplayMode(1);
                item.setType(2);
                item.setMessage(messageContent);
                updateAutoAddAdaper(item);
                // The heart animation is posted to the heart layout's message queue, so it runs on
                // the UI thread.
                mHeartLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // nextInt(255) gives 0 to 254 for each colour channel.
                        int red = mRandom.nextInt(255);
                        int green = mRandom.nextInt(255);
                        int blue = mRandom.nextInt(255);

                        int color = Color.rgb(red, green, blue);
                        mHeartLayout.addHeart(color);
                    }
                });
            }
        });

    }

    @Override
    public void onSendHelloMsg(String pushId, String nameIcon, String nickName) {
        // Nothing happens without a RongIM instance. An empty avatar is replaced by a default
        // image before the user cache is refreshed and the private chat opens.
        if (RongIM.getInstance() != null) {
            nameIcon = TextUtils.isEmpty(nameIcon)?"http://www.runapp.example/images/default_photo.png":nameIcon;
            UserInfo userInfo = new UserInfo(pushId, nickName, Uri.parse(nameIcon));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
            RongIM.getInstance().startPrivateChat(getActivity(), pushId, nickName);
        }
    }



    /**
     * Rabbits are keyed by name: a known name only moves its marker, and a new name draws a new
     * one.
     */
    public void refreshRabbit(List<RunRabbit> rabbitList) {
        RunRabbit rabbit = null;
        int rabbitSize = rabbitList.size();
        for (int i = 0; i < rabbitSize; i++) {
            rabbit = rabbitList.get(i);
            LatLng latLng = new LatLng(rabbit.getLatitude(), rabbit.getLongitude());
            if (mRabbitMarkerMap.containsKey(rabbit.getName())) {
                Marker rabbitMarker = mRabbitMarkerMap.get(rabbit.getName());
                rabbitMarker.setPosition(latLng);
            } else {
                drawRabbit(rabbit, latLng);
            }
        }
    }

    /**
     * Unlike runner markers, the rabbit icon is built from its view at once, with no bitmap wait.
     */
    private void drawRabbit(RunRabbit rabbit, LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.zIndex(1F);
        options.anchor(0.5F, 0.75F);
        options.position(latLng);
        RunRabbitMarkerView rabbitView = new RunRabbitMarkerView(rabbit.getName(), getActivity());
        options.icon(BitmapDescriptorFactory.fromView(rabbitView));

        Marker marker = this.mAMap.addMarker(options);
        mRabbitMarkerMap.put(rabbit.getName(), marker);
    }

    public void refreshUserMarker(List<RunUserInfo> runUserInfoList) {
        // The flag is set even when the list is null; onUpdateLocation then starts accepting
        // positions.
        mIsBaseUserLoad = true;
        if (runUserInfoList != null) {
            //1.清理地图之前的标记点
            for (String name : mUserMarkerMap.keySet()) {
                Marker marker = mUserMarkerMap.remove(name);
                marker.remove();
            }
            //2.重新获取绘制marker
            mController.loadUsers(runUserInfoList);
        }
    }

    //定位到此
    @OnClick(R.id.relocate)
    public void fitScaleMap() {
        if (mBoundList != null) {
            // zoomSpan receives the loaded flag and the map together with the collected bounds
            // points.
            mPositionHereTool.zoomSpan(mBoundList, mIsMapLoaded, mAMap);
        }
    }

    /**
     * 添加其他的东西
     * @param others
     */
    public void addOtherIcon(List<OnliveMarathonEntity.OtherBean> others){
        // A null or empty list draws nothing.
        if (others != null && others.size() != 0){
            int size = others.size();
            for (int i = 0; i < size; i++) {
                OnliveMarathonEntity.OtherBean other = others.get(i);
                LatLng latLng = new LatLng(other.getLatitude(), other.getLongitude());
                drawOtherMarker(other,latLng);
            }
        }
    }

    /**
     * 个性化其他标签
     */
    public void drawOtherMarker(final OnliveMarathonEntity.OtherBean other, final LatLng position) {
        final RunOtherMarkerView otherView = new RunOtherMarkerView(getActivity(), other.getImage(), other.getName());
        otherView.loadBitmap(new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                MarkerOptions options = new MarkerOptions();
                options.zIndex(2F);
                options.anchor(0.5F, 0.5F);
                options.position(position);
                options.icon(BitmapDescriptorFactory.fromView(otherView));
                // Extra icons are keyed by id, so a repeated call (from onMapLoaded and from
                // refreshEventInfo) moves an existing marker instead of adding a second one.
                if (mOtherMarkerMap.containsKey(other.getId())) {
                    Marker marker = mOtherMarkerMap.get(other.getId());
                    marker.setPosition(position);
                } else {
                    Marker marker = mAMap.addMarker(options);
                    marker.setMarkerOptions(options);
                    marker.setClickable(true);
                    marker.setObject(other);
                    mOtherMarkerMap.put(other.getId(), marker);
                }
            }
        });
    }

    /**
     * Appends to the adapter's own list, so new comments go to the end, and then refreshes the
     * ListView.
     */
    private synchronized void updateAutoAddAdaper(LiveCommentItem comment) {
        mAdapter.getComments().add(comment);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(int position, int type) {

    }


    @OnClick(R.id.hide_kms)
    protected void resetVisibleContent() {
        // The activated state stands for "hidden". The first tap turns it from false to true, so
        // the chat list, comment, share and praise views become GONE; the next tap shows them
        // again.
        mHideKms.setActivated(!mHideKms.isActivated());
        int visible = mHideKms.isActivated() ? View.GONE : View.VISIBLE;
        mChatListView.setVisibility(visible);
        mCommentView.setVisibility(visible);
        mShareView.setVisibility(visible);
        mPraiseView.setVisibility(visible);
    }

    @OnClick(R.id.comment_tv)
    public void toComment() {
        // The input dialog reports back through onInputContent or onInputNull on this fragment.
        BottomInputFragment input = BottomInputFragment.getInstance("");
        input.setOnCommentInputListener(this);
        input.show(getChildFragmentManager(), "show input");
    }

    @Override
    public void onFilterUserSuccess(List<RunUserInfo> users, RunUserInfo selfInfo) {
        if (users != null && users.size() != 0) {
            Log.e("RunMap", "UserSize:" + users.size());
            RunUserInfo info = null;
            int userSize = users.size();
            for (int i = 0; i < userSize; i++) {
                 info = users.get(i);
                LatLng position = new LatLng(info.getLatitude(), info.getLongitude());
                // A rank of 0 is passed as isRank true, which selects the ranked anchor and icon
                // style in drawPhoto.
                drawPhoto(info, info.getRank() == 0?true:false, position);
            }
        }

    }

    /**
     * Synchronized together with the static lastTime, so concurrent callers cannot both pass the
     * one-second throttle.
     */
    public synchronized void onUpdateLocation(List<RunUserInfo> users, List<RunRabbit> rabbitList) {

        if (((System.currentTimeMillis() - lastTime) >= 1000L)) {
            lastTime = System.currentTimeMillis();
            // Positions are forwarded only after the base user list has loaded; rabbits are
            // refreshed regardless.
            if (mIsBaseUserLoad && (users != null) && (users.size() > 0)) {
                mController.loadUsers(users);
            }
            if (rabbitList != null && rabbitList.size() > 0) {
                refreshRabbit(rabbitList);
            }
        }
    }

    @Override
    public void onGetUserInfoSuccess(RunUserInfo userInfo) {
        if (userInfo != null) {
            // The fragment is the dialog's delegate, so the dialog's actions come back through
            // onViewUserHome, onSendHelloMsg and onViewUserVideo.
            OnLiveRunUserDialogFragment.getInstance(userInfo).setmDelegate(this)
                    .show(getChildFragmentManager(), "show userInfo");
        }
    }

    @Override
    public void parseTrailSuccess(List<LatLng> route, List<LatLng> bounds, int color, String id) {
        // The counter is decremented and the bounds are kept even when the route is already
        // cached; only the polyline itself is skipped for a known id.
        mToLoadSum--;
        mBoundList.addAll(bounds);
        if (!mRouteMap.containsKey(id)) {
            PolylineOptions options = new PolylineOptions();
            options.addAll(route);
            options.width(20F);
            options.color(color);
            options.setDottedLine(false);
            options.useGradient(true);
            options.zIndex(10);
            Polyline polyline = mAMap.addPolyline(options);
            mRouteMap.put(id, polyline);
        }
        // With all entries shown, mToLoadSum starts at the entry count. With 3 entries the third
        // callback brings it to 0 and triggers the zoom; with one entry the first callback does.
        if (mToLoadSum <= 0) {
            fitScaleMap();
        }
    }

    @Override
    public void parseMarkerDataSuccess(Map<String, LatLng> startAndEnd, Map<String, LatLng> kmPoints, String eventId) {
        // Kilometre markers are built once per event id; later calls for the same id are ignored.
        // Key "go" gets the start icon, any other startAndEnd key gets the end icon.
        if (!mKmMarkerMap.containsKey(eventId)) {
            List<Marker> markerList = new ArrayList<>();
            if (startAndEnd != null) {
                for (String key : startAndEnd.keySet()) {
                    boolean isStart = TextUtils.equals(key, "go");
                    MarkerOptions options = new MarkerOptions();

                    options.zIndex(0F);
                    options.anchor(0.5F, 0.5F);
                    options.position(startAndEnd.get(key));
                    options.icon(BitmapDescriptorFactory.fromResource(isStart?R.drawable.start_point_marker_icon:R.drawable.end_pointer_marker_icon));
                    Marker marker = mAMap.addMarker(options);
                    markerList.add(marker);
                }
            }
            if (kmPoints != null) {
                for (String key : kmPoints.keySet()) {
                    // The map key is used as the label text of each km marker.
                    final KmMarkerView kmMarkerView = new KmMarkerView(getActivity(), R.drawable.km_marker_bg, key);
                    MarkerOptions options = new MarkerOptions();

                    options.zIndex(0F);
                    options.anchor(0.5F, 0.5F);
                    options.position(kmPoints.get(key));

                    options.icon(BitmapDescriptorFactory.fromView(kmMarkerView));

                    Marker marker = mAMap.addMarker(options);
                    markerList.add(marker);
                }
            }
            // Stored per event id so clearCacheKmMarkersWithout can remove these markers later.
            mKmMarkerMap.put(eventId, markerList);
        }
    }

    public void refreshEventInfo(int index, int sexFilter, boolean isVideo) {
        mEntryIndex = index;
        if (mController != null) {
            mController.setVideoFilter(isVideo);
            mController.setSexFilter(sexFilter);
        }
        mIsVideoFilter = isVideo;

        OnliveMarathonEntity marathon = mDataProvider.getMarathon();
        if (marathon != null) {
            List<OnliveMarathonEntity.EntrysBean> entrys = marathon.getEntrys();
            // An index at or beyond the entry count shows an error toast instead. A negative index
            // passes this check and selects all entries.
            if (entrys != null && (mEntryIndex < entrys.size())) {
                mTopStateLayout.setTopState(marathon.getMatchStartDate(), marathon.getCity(), marathon.getTemperature(), marathon.getWeather());
                mBoundList.clear();
                OnliveMarathonEntity.EntrysBean entry = null;
                if (mEntryIndex < 0) {
                    mToLoadSum = entrys.size();
                    // All-entries mode loads km markers with a null id and keeps cached routes;
                    // mRouteMap stops existing routes from being drawn twice.
                    mController.loadKmMarkers(null);
                    for (OnliveMarathonEntity.EntrysBean cEntry : entrys) {
                        if (TextUtils.isEmpty(cEntry.getLineColor())) {
                            // A missing line colour defaults to "000000", which becomes "#000000",
                            // black.
                            cEntry.setLineColor("000000");
                        }
                        mController.drawRoute(cEntry.getRoute(), cEntry.getKmPoint(), Color.parseColor("#" + cEntry.getLineColor()), cEntry.getId());
                    }

                } else {
                    mToLoadSum = 1;
                    entry = entrys.get(mEntryIndex);
                    // Single-entry mode removes the routes and km markers of every other entry and
                    // keeps those of the chosen one.
                    clearCacheLinesWithout(entry.getId());
                    clearCacheKmMarkersWithout(entry.getId());
                    if (TextUtils.isEmpty(entry.getLineColor())) {
                        entry.setLineColor("000000");
                    }
                    mController.loadKmMarkers(entry.getId());
                    mController.drawRoute(entry.getRoute(), entry.getKmPoint(), Color.parseColor("#" + entry.getLineColor()), entry.getId());
                }
                //绘制图标
                addOtherIcon(mDataProvider.getMarathon().getOthers());
            } else {
                ToastUtils.getInstance().show("赛事场次Id错误");
            }
        }
    }

    private void clearCacheLinesWithout(String id) {
        // Each stale polyline is removed from the map and from the cache; the concurrent map
        // allows removal during this iteration.
        for (Map.Entry<String, Polyline> key : mRouteMap.entrySet()) {
            if (!TextUtils.equals(key.getKey(), id)) {
                key.getValue().remove();
                mRouteMap.remove(key.getKey());
            }
        }
    }

    private void clearCacheKmMarkersWithout(String id) {
        for (String key : mKmMarkerMap.keySet()) {
            if (!TextUtils.equals(id, key)) {
                List<Marker> markerList = mKmMarkerMap.get(key);
                if (markerList != null) {
                    for (Marker marker : markerList) {
                        marker.remove();
                    }
                }
                mKmMarkerMap.remove(key);
            }
        }
    }

    public void refreshViewNumber(Integer viewNum, Integer runnerNum) {
        // The viewer count is also stored in ChatRoomManager, the same place onReceive reads it
        // from after a notification.
        ChatRoomManager.getInstance().setViewerCount(viewNum.intValue());
        mViewPeopleNumView.setText(viewNum + "人正在观看");
        mTopStateLayout.setRunNumber(runnerNum);
    }

    public void setBaseUserLoad(boolean baseUserLoad) {
        mIsBaseUserLoad = baseUserLoad;
    }

    public void startToReceiveMsg(){
        // Until stopToReceiveMsg removes the subscription, dispatched messages arrive at
        // onReceive.
        RongMessageManager.getInstance().addDispatchSubscriber(this, MessageContent.class);
    }

    public void stopToReceiveMsg(){
        RongMessageManager.getInstance().removeDispatchSubscriber(this, MessageContent.class);
    }

    /**
     * 后台推送过来的消息或者直播间接收到的消息都是通过这个方法处理
     * @param messageContent
     */
    @Override
    public void onReceive(MessageContent messageContent) {
        if(messageContent != null){
            // The mapping to a list item runs on an io thread; the adapter update runs on the main
            // thread.
            Observable.just(messageContent).subscribeOn(Schedulers.io()).map(new Func1<MessageContent, LiveCommentItem>() {
                @Override
                public LiveCommentItem call(MessageContent content) {
                    //这里要处理的content有多种
                    LiveCommentItem item = new LiveCommentItem();
                    item.setMessage(content);
                    // Type codes: text 1, notification 5, gift 2, anything else 4. Every type
                    // except text uses display mode 1.
                    if(content instanceof TextMessage){ //文本消息
                        TextMessage textMessage = (TextMessage)content;
                        item.setType(1);
                        // The displayed text is built by the controller from the sender's name and
                        // the message text, so a text message needs user info attached.
                        item.setContent(mController.buildCommentText(content.getUserInfo().getName(), textMessage.getContent()));
                    }else if(content instanceof InformationNotificationMessage){ //通知消息
                        item.setDisplayMode(1);
                        item.setType(5);
                    }else if(content instanceof GiftMessage){
                        //送礼物
                        item.setType(2);
                        item.setDisplayMode(1);
                    }else{
                        item.setType(4);
                        item.setDisplayMode(1);
                    }
                    return item;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LiveCommentItem>() {
                @Override
                public void call(LiveCommentItem commentItem) {
                    updateAutoAddAdaper(commentItem);
                    // A notification (type 5) refreshes the viewer count, then updates the label
                    // and the listener with it.
                    if (commentItem.getType() == 5){
                        //更新直播间人数
                        ChatRoomManager.getInstance().refreshViewerCount();
                        //更新界面上的人数
                        mViewPeopleNumView.setText(String.format(Locale.CHINA,"%d人正在观看", ChatRoomManager.getInstance().getViewerCount()));
                        if(mMapActionListener != null) {
                            mMapActionListener.onUpdateViewNumber(ChatRoomManager.getInstance().getViewerCount());
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        Log.e("RunMap", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        Log.e("RunMap", "OnPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed before unbind, because unbind sets mMapView to null.
        mMapView.onDestroy();
        ButterKnife.unbind(this);
        Log.e("RunMap", "onDestroyView");
    }

    @OnClick(R.id.share_icon)
    protected void onClickShare() {
        OnliveMarathonEntity marathon = mDataProvider.getMarathon();
        // Sharing requires the event details to be loaded; the shared web link carries the current
        // event id.
        if (marathon == null) {
            ToastUtils.getInstance().show("还未获取到赛事详情");
            return;
        }
        ShareItemEntity item = new ShareItemEntity();
        item.setContent("示例-跑步数据专家");
        item.setImageUrl("http://www.runapp.example/images/icon096.png");
        item.setTitle("示例网" + marathon.getName() + "正在直播中，邀请您加入");
        item.setWebUrl(URLConstants.WEB_BASE_URL + String.format("/live/running?accountId=0&eventId=%s", mDataProvider.getEventId()));
        RunShareFragmentDialog.newInstance(item).show(getChildFragmentManager(), "show_share");
    }

    public void resetVideosVisible(boolean visible) {
        mViewLivesView.setVisibility(visible ?View.VISIBLE:View.GONE);
    }

    @OnClick(R.id.view_all_lives)
    public void showAllLives(){
        if(mMapActionListener != null){
            mMapActionListener.onShowAllLives();
        }
    }

    /**
     * Returns this so the listener can be set in a chain right after getInstance.
     */
    public OnliveMapFragment setmMapActionListener(MapActionListener mapActionListener) {
        this.mMapActionListener = mapActionListener;
        return this;
    }

    @Override
    public void onViewUserHome(String accountId, boolean isTeamer) {
        if(!TextUtils.isEmpty(accountId)){
            // A teammate opens the self dynamic list, and anyone else opens the other-user home
            // page; both receive the account id under "key_userId".
            Intent intent = new Intent(getActivity(),isTeamer? SelfDynamicListActivity.class:OtherHomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_userId",accountId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onViewUserVideo(String accountId,String eventId) {
        if(mMapActionListener != null){
            mMapActionListener.onViewUserVideo(accountId,eventId);
        }
    }
}
