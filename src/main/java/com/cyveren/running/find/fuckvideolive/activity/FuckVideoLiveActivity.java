/*
 * Plays a live video stream full screen and runs a chat room beside it. onCreate sets up the
 * window and player, then starts playback if initView has already read a URL from the intent.
 * initView also builds the comment list and the viewer-head strip and asks the presenter for room
 * info. When that info arrives, the header is filled, the activity registers as a message observer
 * and joins the chat room, and incoming messages pass through an Rx pipeline onto the main thread.
 * User taps send chat or gift messages or call the presenter, and leaving tears down the player
 * and message intake.
 */
package com.cyveren.running.find.fuckvideolive.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.runim.RongIMLiveObserver;
import com.cyveren.running.common.core.runim.RongIMReceiverListener;
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.fragment.PPDialogConfirm;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.dynamicdetail.fragment.BottomInputFragment;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.find.fuckvideolive.adapter.LiveCommentAdapter;
import com.cyveren.running.find.fuckvideolive.adapter.ViewerHeadAdapter;
import com.cyveren.running.find.fuckvideolive.beans.LiveCommentItem;
import com.cyveren.running.find.fuckvideolive.beans.LiveRoomInfo;
import com.cyveren.running.find.fuckvideolive.beans.LiveUserInfo;
import com.cyveren.running.find.fuckvideolive.chatroom.ChatRoomManager;
import com.cyveren.running.find.fuckvideolive.mvp.FuckVideoLiveContract;
import com.cyveren.running.find.fuckvideolive.mvp.FuckVideoLiveModel;
import com.cyveren.running.find.fuckvideolive.mvp.FuckVideoLivePresenter;
import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.maps.fragments.OnLiveUserInfoDialogFragment;
import com.cyveren.running.find.runonlive.maps.widget.HeartLayout;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.openeyes.base.app.ActivityStack;
import com.openeyes.base.mvp.BaseActivity;
import com.openeyes.base.utils.ToastUtils;

import io.rong.imkit.GiftMessage;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import rx.Observable;

public class FuckVideoLiveActivity extends BaseActivity<FuckVideoLivePresenter, FuckVideoLiveModel> implements OnItemClickListener, RongIMLiveObserver, BottomInputFragment.OnCommentInputListener, FuckVideoLiveContract.View {
    /**
     * Boolean result extra; showVideoInMap sets it to false.
     */
    public static final String KEY_CLOSE_VIDEO = "is_close";
    public static final String KEY_LIVE_URL = "live_url";
    /**
     * Same text as the literal "room_id" that initView and showVideoInMap use, so the two are
     * interchangeable only while the values match.
     */
    public static final String KEY_ROOM_ID = "room_id";
    private LiveCommentAdapter mAdapter;
    @Bind(R.id.chat_listview)
    ListView mChatListView;
    @Bind(R.id.concern_btn)
    TextView mConcernBtn;
    @Bind(R.id.time_view)
    TextView mDateView;
    @Bind(R.id.view_number_head_layout)
    RecyclerView mHeadImagesLayout;
    /**
     * Holds the viewer list behind the horizontal head strip; onClick and updateViewerSize both
     * read its users.
     */
    ViewerHeadAdapter mHeadersAdapter;
    @Bind(R.id.heart_layout)
    HeartLayout mHeartLayout;
    @Bind(R.id.inner_title_padding)
    View mInnerTitlePaddingLayout;
    /**
     * Null until onLiveRoomInfoSuccess; share and concern check it before use.
     */
    private LiveRoomInfo mLiveRoomInfo;
    private String mLiveUrl;
    @Bind(R.id.onlive_head_icon)
    CircleImageView mMcHeadView;
    private String mRoomId;
    @Bind(R.id.running_code_view)
    TextView mRunningCodeView;
    private String mSelfId;
    Random mRandom = new Random();
    /**
     * Created with the field initializers and handed to the player in initKsyPlayer, before any
     * prepareAsync.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new PlayerPreparedListener(this);
    @Bind(R.id.view_tips)
    TextView mTipsView;
    @Bind(R.id.ksy_textureview)
    KSYTextureView mVideoView;
    @Bind(R.id.view_numbers)
    TextView mViewNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInitLayout();
        initKsyPlayer();
        // mLiveUrl is only assigned in initView, so playback starts here only if initView ran
        // during super.onCreate and the intent carried a URL.
        if (this.mLiveUrl != null) {
            playShow(this.mLiveUrl);
        }
    }

    // Lays the content out under a transparent status bar and pads the title by the bar's height.
    public void preInitLayout() {
        // On API 21 and up the translucent flags are cleared and the window draws a transparent
        // bar background itself. API 19 and 20 fall back to the translucent-status flag. Either
        // way the layout extends under the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Below API 19 the content does not reach under the bar, so no padding is needed.
        // Otherwise a bar of, say, 72 px makes the padding view 72 px tall.
        if (Build.VERSION.SDK_INT >= 19) {
            this.mPaddingHeight = getStatusBarHeight(this);
        } else {
            this.mPaddingHeight = 0;
        }
        this.mInnerTitlePaddingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.mPaddingHeight));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuck_video_live;
    }

    @Override
    protected void initPresenter() {
        ((FuckVideoLivePresenter) this.mPresenter).attachView(this, this.mModel);
    }

    @Override
    protected void initView() {
        this.mSelfId = UserManager.getCurrentUser().getId();
        Intent intent = getIntent();
        this.mRoomId = intent.getStringExtra("room_id");
        this.mLiveUrl = intent.getStringExtra(KEY_LIVE_URL);
        // Both adapters start without data. Comments come later through updateAutoAddAdaper, and
        // viewers come through onLiveRoomInfoSuccess.
        this.mAdapter = new LiveCommentAdapter(null, this);
        this.mChatListView.setAdapter(this.mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so viewer heads scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mHeadersAdapter = new ViewerHeadAdapter(this, null, this);
        this.mHeadImagesLayout.setLayoutManager(layoutManager);
        this.mHeadImagesLayout.setAdapter(this.mHeadersAdapter);
        // Message intake and the chat room join wait for onLiveRoomInfoSuccess, because the room
        // id to join comes from that reply.
        this.mPresenter.getLiveRoomInfo(this.mSelfId, this.mRoomId);
    }

    public void startReceiveMsg() {
        Log.e("RongIM", "VideoLive start Receive Msg");
        RongIMReceiverListener.getInstance().addLiveObserver(this);
    }

    public void stopReceiveMsg() {
        RongIMReceiverListener.getInstance().removeLiveRongIMObserver(this);
        Log.e("RongIM", "VideoLive stop Receive Msg");
    }

    private void joinChatRoom(String chatRoomId) {
        ChatRoomManager.getInstance().joinRoom(chatRoomId, 2, new JoinRoomCallback(this));
    }

    final void quitChatRoom() {
        ChatRoomManager.getInstance().quitRoom(new QuitRoomCallback(this));
    }

    private void initKsyPlayer() {
        // Listeners are set before playShow calls prepareAsync, so the prepared and error events
        // cannot arrive with no listener attached.
        this.mVideoView.setOnPreparedListener(this.mOnPreparedListener);
        this.mVideoView.setScreenOnWhilePlaying(true);
        this.mVideoView.setBufferTimeMax(5.0f);
        this.mVideoView.setTimeout(20, 100);
        this.mVideoView.setOnErrorListener(new PlayerErrorListener(this));
    }

    private void playShow(String url) {
        // An IOException from setDataSource is only printed: nothing plays and the user is not
        // told.
        try {
            // The view can already be null here because videoPlayEnd clears it after releasing the
            // player.
            if (this.mVideoView != null) {
                this.mVideoView.setDataSource(url);
                this.mVideoView.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops, releases and drops the player. The null check makes a second call, such as onDestroy
     * after showVideoInMap, a no-op.
     */
    final void videoPlayEnd() {
        if (this.mVideoView != null) {
            this.mVideoView.stop();
            this.mVideoView.release();
            this.mVideoView = null;
        }
    }

    @OnClick({2131820929})
    protected void onShareLive() {
        // Sharing needs both the room and its anchor; if either is missing, a toast is shown and
        // nothing is shared.
        if (this.mLiveRoomInfo == null) {
            ToastUtils.show("还未获取到聊天室信息");
            return;
        }
        OtherUserInfoEntity userInfo = this.mLiveRoomInfo.getAnchorInfo();
        if (userInfo == null) {
            ToastUtils.show("未获取到直播人的个人信息");
            return;
        }
        ShareItemEntity entity = new ShareItemEntity();
        entity.setContent(RunShareFragmentDialog.getSubShareTitle(userInfo.getNick(), this.mLiveRoomInfo.getLiveTitle(), userInfo.getRunningcode()));
        entity.setImageUrl(ImageUrlUtils.getImageUrl(this.mLiveRoomInfo.getAnchorInfo().getImage()));
        entity.setTitle(RunShareFragmentDialog.getShareLiveVideoTitle(userInfo.getNick()));
        // The shared link points at the web page for this room, keyed by the room id from the
        // fetched info.
        entity.setWebUrl(URLConstants.WEB_BASE_URL + "/live/videoLive?liveId=" + this.mLiveRoomInfo.getRoomId());
        RunShareFragmentDialog.newInstance(entity).show(getSupportFragmentManager(), "show_share");
    }

    @OnClick({2131820930})
    public void onPraise() {
        // PraiseCallback receives the outcome of the send.
        ChatRoomManager.getInstance().sendMessage(new GiftMessage("1", "为您点赞"), new PraiseCallback(this));
    }

    @OnClick({2131820931})
    public void toComment() {
        // Opens an input sheet with empty preset text. This activity is its listener, so submitted
        // text comes back through onInputContent.
        BottomInputFragment fragment = BottomInputFragment.getInstance("");
        fragment.setOnCommentInputListener(this);
        fragment.show(getSupportFragmentManager(), "show input");
    }

    @OnClick({2131820927})
    protected void closeVideo() {
        // Closing always goes through a confirm dialog; what happens on confirm is up to
        // ConfirmCloseListener.
        PPDialogConfirm dialogConfirm = PPDialogConfirm.getInstance(new ConfirmDialogEntity("取消", "确定", "确定退出直播吗？", ""));
        dialogConfirm.setOnConfirmListener(new ConfirmCloseListener(this));
        dialogConfirm.show(getSupportFragmentManager(), "is close dialog");
    }

    /**
     * Player, message observer and chat room are torn down before leaving. If MainHomeActivity is
     * on the stack, this returns RESULT_OK with the URL, room id and is_close=false, then
     * finishes. Otherwise it starts MainHomeActivity.
     */
    @OnClick({2131820928})
    protected void showVideoInMap() {
        videoPlayEnd();
        stopReceiveMsg();
        quitChatRoom();
        if (ActivityStack.getInstance().hasActivity(MainHomeActivity.class)) {
            Intent intent = new Intent();
            // The URL travels under "data", not under KEY_LIVE_URL, so the receiving screen must
            // read that key.
            intent.putExtra("data", this.mLiveUrl);
            intent.putExtra("room_id", this.mRoomId);
            intent.putExtra(KEY_CLOSE_VIDEO, false);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Here MainHomeActivity is started on top while this activity stays open, with its player
        // and chat already torn down.
        startActivity(new Intent(this, MainHomeActivity.class));
    }

    @OnClick({2131820924})
    protected void onConcern() {
        if (this.mLiveRoomInfo == null) {
            ToastUtils.show("还未获取到聊天室信息");
            return;
        }
        // Needs the anchor id from the fetched room info, hence the guard above.
        this.mPresenter.concernAction(this.mSelfId, this.mLiveRoomInfo.getAnchorId(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it opens the same confirm dialog as closeVideo.
        closeVideo();
    }

    /**
     * synchronized on the activity so concurrent appends cannot interleave. notifyDataSetChanged
     * redraws the ListView, so calls must come from the main thread.
     */
    final synchronized void updateAutoAddAdaper(LiveCommentItem item) {
        this.mAdapter.getComments().add(item);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Player and message observer are released before the presenter is detached and before
        // super.onDestroy.
        videoPlayEnd();
        stopReceiveMsg();
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Loading and error hooks do nothing here.
     */
    public void showLoading(String message) {
    }

    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void onClick(int position, int pos) {
        // position indexes the adapter's viewer list, and the second index is not used; a null
        // entry is skipped.
        LiveRoomInfo.ViewUser user = (LiveRoomInfo.ViewUser) this.mHeadersAdapter.getUsers().get(position);
        if (user != null) {
            this.mPresenter.getUserInfo(user.getId());
        }
    }

    @Override
    public void onInputContent(String content) {
        // Empty text, or no current chat user, sends nothing. The user info is attached so the
        // message carries its sender.
        if (!TextUtils.isEmpty(content)) {
            UserInfo userInfo = ChatRoomManager.getInstance().getCurrentUserInfo();
            if (userInfo != null) {
                TextMessage message = TextMessage.obtain(content);
                message.setUserInfo(userInfo);
                ChatRoomManager.getInstance().sendMessage(message, new SendMessageCallback(this, userInfo, content, message));
            }
        }
    }

    @Override
    public void onInputNull() {
    }

    public void onCancell() {
    }

    @Override
    public void addMsg(MessageContent content) {
        if (content != null) {
            // Schedulers.immediate keeps the ContentMapper step on the thread that delivered the
            // message. observeOn then moves ContentSubscriber onto the main thread, where views
            // may be changed.
            Observable.just(content).subscribeOn(rx.schedulers.Schedulers.immediate()).map(new ContentMapper(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ContentSubscriber(this));
        }
    }

    @Override
    public void onNewLocation(List<RunUserInfo> list, List<RunRabbit> list2) {
    }

    /**
     * Counts the heads held by the adapter, not the server's viewer count. With 3 users the text
     * is the live label, a line break and 3.
     */
    final void updateViewerSize() {
        this.mViewNumbers.setText("直播\n" + this.mHeadersAdapter.getUsers().size());
    }

    @Override
    public void onLiveRoomInfoSuccess(LiveRoomInfo info) {
        this.mLiveRoomInfo = info;
        // A room already followed shows the followed label and disables the button.
        this.mConcernBtn.setEnabled(!info.isConcerned());
        this.mConcernBtn.setText(info.isConcerned() ? "已关注" : "关注");
        OtherUserInfoEntity userInfo = info.getAnchorInfo();
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getImage()).into(this.mMcHeadView);
            this.mRunningCodeView.setText("跑跑号:" + userInfo.getRunningcode());
            // The start time is reformatted from year-month-day with time to dotted
            // year.month.day.
            this.mDateView.setText(DateUtils.convertFormat(info.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
        }
        this.mViewNumbers.setText("直播\n" + info.getViewerCount());
        this.mHeadersAdapter.setUsers(info.getViewers());
        // The observer is registered before joining so the activity is already listening when the
        // room starts delivering messages.
        startReceiveMsg();
        joinChatRoom(info.getRoomId());
    }

    @Override
    public void onConcernSuccess() {
        // Once followed, the button stays disabled; nothing here re-enables it.
        this.mConcernBtn.setText("已关注");
        this.mConcernBtn.setEnabled(false);
    }

    @Override
    public void onConcernFailed() {
        ToastUtils.show("关注失败！");
    }

    @Override
    public void onGetUserInfoSuccess(LiveUserInfo info) {
        OnLiveUserInfoDialogFragment fragment = OnLiveUserInfoDialogFragment.getInstance(info);
        // The dialog reports back through LiveUserInfoDelegate, which is built with this activity.
        fragment.setmDelegate(new LiveUserInfoDelegate(this));
        fragment.show(getSupportFragmentManager(), "show live dialog");
    }
}
