/*
 * Plays a live video stream and runs the matching chat room around it. initView reads the room id
 * and stream URL from the launching intent, sets up the comment list and a horizontal strip of
 * viewer avatars, and asks the presenter for room info; onCreate then lays out the window and
 * prepares the player. When room info arrives, the screen fills the host header, subscribes to
 * incoming chat messages and joins the room, and from then on each received or echoed message
 * becomes a LiveCommentItem appended to the comment list. A confirmed close and show-in-map both
 * stop message delivery, leave the room and release the player before leaving.
 */
package com.cyveren.running.find.videolive.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.fragment.PPDialogConfirm;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.dynamicdetail.fragment.BottomInputFragment;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.find.runonlive.maps.fragments.OnLiveUserInfoDialogFragment;
import com.cyveren.running.find.runonlive.maps.widget.HeartLayout;
import com.cyveren.running.find.videolive.manager.ChatRoomManager;
import com.cyveren.running.find.videolive.adapter.LiveCommentAdapter;
import com.cyveren.running.find.videolive.adapter.ViewerHeadersAdapter;
import com.cyveren.running.find.videolive.beans.LiveCommentItem;
import com.cyveren.running.find.videolive.beans.LiveRoomInfo;
import com.cyveren.running.find.videolive.beans.LiveUserInfo;
import com.cyveren.running.find.videolive.mvp.FuckVideoLiveContract;
import com.cyveren.running.find.videolive.mvp.FuckVideoLiveModel;
import com.cyveren.running.find.videolive.mvp.FuckVideoLivePresenter;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.openeyes.base.app.ActivityStack;
import com.openeyes.base.mvp.BaseActivity;
import com.openeyes.base.utils.ToastUtils;

import io.rong.imkit.GiftMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMRecevierSubscriber;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoLiveActivity extends BaseActivity<FuckVideoLivePresenter, FuckVideoLiveModel> implements OnItemClickListener, BottomInputFragment.OnCommentInputListener, FuckVideoLiveContract.View, RongIMRecevierSubscriber<MessageContent> {
    /**
     * Result extra: true when the user confirmed closing, false when leaving for the map view.
     */
    public static final String KEY_CLOSE_VIDEO = "is_close";

    /**
     * Intent extra holding the room id; showVideoInMap also returns it to the caller.
     */
    public static final String KEY_ROOM_ID = "room_id";

    /**
     * Intent extra holding the stream URL, read only when the intent carries no data URI.
     */
    public static final String KEY_LIVE_URL = "live_url";

    @Bind(R.id.ksy_textureview)
    KSYTextureView mVideoView;

    @Bind(R.id.inner_title_padding)
    View mInnerTitlePaddingLayout;

    @Bind(R.id.view_number_head_layout)
    RecyclerView mHeadImagesLayout;

    @Bind(R.id.concern_btn)
    TextView mConcernBtn;

    @Bind(R.id.view_numbers)
    TextView mViewNumbers;

    /*主播头像*/
    @Bind(R.id.onlive_head_icon)
    CircleImageView mMcHeadView;

    @Bind(R.id.chat_listview)
    ListView mChatListView;

    @Bind(R.id.heart_layout)
    HeartLayout mHeartLayout;

    /*观看人头像adapter*/
    private ViewerHeadersAdapter mHeadersAdapter;
    /*聊天列表adapter*/
    private LiveCommentAdapter mAdapter;

    private String mLiveUrl;
    private String mRoomId;

    /**
     * Source of the random heart colours added in onPraise.
     */
    private Random mRandom = new Random();
    @Bind(R.id.running_code_view)
    TextView mRunningCodeView;
    @Bind(R.id.time_view)
    TextView mDateView;
    @Bind(R.id.view_tips)
    TextView mTipsView;

    /**
     * Null until onLiveRoomInfoSuccess runs; onConcern and onShareLive refuse to act while it is
     * still null.
     */
    private LiveRoomInfo mLiveRoomInfo;
    private String mSelfId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuck_video_live;
    }

    @Override
    protected void initPresenter() {
        // Connects this screen and the model to the presenter, whose results come back through
        // callbacks such as onLiveRoomInfoSuccess.
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        mSelfId = UserManager.getCurrentUser().getId();
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A data URI takes priority and the extras are then ignored: for a URI whose liveId query
        // parameter is 7, mRoomId becomes "7" and mLiveUrl comes from its url parameter.
        if (uri != null) {
            mRoomId = uri.getQueryParameter("liveId");
            mLiveUrl = uri.getQueryParameter("url");
        } else {
            mRoomId = intent.getStringExtra(KEY_ROOM_ID);
            mLiveUrl = intent.getStringExtra(KEY_LIVE_URL);
        }

        // Both adapters start with no data; comments are appended later through
        // updateAutoAddAdaper and viewers arrive through setViewers and addUser.
        mAdapter = new LiveCommentAdapter(null, this);
        mChatListView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation puts the viewer avatars in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadersAdapter = new ViewerHeadersAdapter(this, null, this);
        mHeadImagesLayout.setLayoutManager(layoutManager);
        mHeadImagesLayout.setAdapter(mHeadersAdapter);
        // Room info loads asynchronously; the chat subscription and the room join wait for its
        // success callback.
        mPresenter.loadLiveRoomInfo(mSelfId, mRoomId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInitLayout();
        initKsyPlayer();
        // Playback starts only if mLiveUrl is already set here, which is where initView stores the
        // intent's URL; without a URL the player is configured but never given a source.
        if (mLiveUrl != null) {
            playShow(mLiveUrl);
        }
    }

    private void initKsyPlayer() {
        // The prepared listener scales and starts the video, so prepareAsync in playShow only
        // prepares and playback begins once preparation completes.
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setScreenOnWhilePlaying(true);
        mVideoView.setBufferTimeMax(5);
        mVideoView.setTimeout(20, 100);
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.e("MediaErro", "onError code" + what + extra);
                // The tips view is shown for non-negative error codes and hidden for negative
                // ones; the error is also logged.
                mTipsView.setVisibility(what < 0 ? View.GONE : View.VISIBLE);
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Player first, then the message subscription, then the presenter link; videoPlayEnd's
        // null check makes this call do nothing to the player if a close or show-in-map already
        // released it.
        videoPlayEnd();
        stopReceiveMsg();
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onLiveRoomInfoSuccess(LiveRoomInfo liveRoomInfo) {
        mLiveRoomInfo = liveRoomInfo;
        // An already-followed host disables the button so the follow request cannot be sent again;
        // onConcernSuccess later applies the same state.
        mConcernBtn.setEnabled(!liveRoomInfo.isFollow());
        mConcernBtn.setText(liveRoomInfo.isFollow() ? "已关注" : "关注");
        OtherUserInfoEntity infoEntity = liveRoomInfo.getAccount();
        // Host header fields are filled only when the account is present; the viewer count and
        // viewer list below are set either way.
        if (infoEntity != null) {
            mMcHeadView.setVip(infoEntity.getVip() == 1 ? 1 : 0);
            Glide.with(this).load(infoEntity.getImage()).into(mMcHeadView);
            mRunningCodeView.setText("跑跑号:" + infoEntity.getRunningcode());
            // Reformats the room time from the full date-time pattern to a dotted year.month.day
            // form, dropping the clock time.
            mDateView.setText(DateUtils.convertFormat(liveRoomInfo.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
        }
        // The first count comes from the room total; updateViewerSize later replaces it with the
        // viewer list size, so a room reporting 120 with 10 listed viewers shows 11 after the next
        // join.
        mViewNumbers.setText("直播\n" + liveRoomInfo.getTotal());
        mHeadersAdapter.setViewers(liveRoomInfo.getUsers());
        // Subscribing before joining lets messages dispatched once the join succeeds reach
        // onReceive.
        startReceiveMsg();
        joinChatRoom(liveRoomInfo.getId());
    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void onGetUserInfoSuccess(final LiveUserInfo userInfo) {
        // Shown for a tapped viewer: the chat action opens a private conversation and the home
        // action opens that user's page.
        OnLiveUserInfoDialogFragment userInfoDialogFragment = OnLiveUserInfoDialogFragment.getInstance(userInfo);
        userInfoDialogFragment.setmDelegate(new OnLiveUserInfoDialogFragment.OnLiveUserInfoListener() {
            @Override
            public void onChatClick(String toUserName, String toUserId, String toUserAvatar) {
                if (RongIM.getInstance() != null) {
                    // An empty avatar is replaced by a default image, so the cached user info has
                    // a portrait URI before the private chat opens.
                    toUserAvatar = TextUtils.isEmpty(toUserAvatar) ? "http://static.example/app/default_photo.png" : toUserAvatar;
                    UserInfo userInfo = new UserInfo(toUserId, toUserName, Uri.parse(toUserAvatar));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    RongIM.getInstance().startPrivateChat(VideoLiveActivity.this, toUserId, toUserName);
                }
            }

            @Override
            public void onHomeClick(String userId, boolean isFromSelf) {
                if (!TextUtils.isEmpty(userId)) {
                    // A self flag opens the user's own dynamic list, otherwise the other-user home
                    // page, both keyed by key_userId.
                    Intent it = new Intent(VideoLiveActivity.this, isFromSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_userId", userId);
                    it.putExtras(bundle);
                    startActivity(it);
                }
            }
        });
        userInfoDialogFragment.show(getSupportFragmentManager(), "show live dialog");
    }

    @Override
    public void onConcernSuccess() {
        mConcernBtn.setText("已关注");
        mConcernBtn.setEnabled(false);
    }

    @Override
    public void onConcernFailed() {
        ToastUtils.show("关注失败！");
    }

    public void stopLoading() {

    }

    /*关注*/
    @OnClick(R.id.concern_btn)
    protected void onConcern() {
        if (mLiveRoomInfo == null) {
            ToastUtils.show("还未获取到聊天室信息");
            return;
        }
        // Sends the follow request for the host account; the outcome arrives in onConcernSuccess
        // or onConcernFailed.
        mPresenter.concernAction(mSelfId, mLiveRoomInfo.getAccountId(), 0);
    }

    public void showLoading(String msg) {

    }

    @Override
    public void onClick(int position, int subPosition) {
        // Looks up the tapped avatar in the adapter's own list and asks the presenter for that
        // user's info, answered in onGetUserInfoSuccess.
        LiveRoomInfo.ViewUser viewUser = mHeadersAdapter.getUsers().get(position);
        if (viewUser != null) {
            mPresenter.loadUserInfo(viewUser.getId());
        }
    }

    public void onCancell() {

    }

    @Override
    public void onInputContent(final String content) {
        // Empty input or a missing current chat user ends here without sending anything.
        if (!TextUtils.isEmpty(content)) {
            final UserInfo userInfo = ChatRoomManager.getInstance().getCurrentUserInfo();
            if (userInfo != null) {
                final TextMessage message = TextMessage.obtain(content);
                message.setUserInfo(userInfo);
                // The comment is appended from onMessage, not when sendMessage returns; onResult
                // does nothing.
                ChatRoomManager.getInstance().sendMessage(message, new ChatRoomManager.LiveMessageListener() {
                    @Override
                    public void onResult(RongIMClient.ErrorCode code, MessageContent messageContent) {

                    }

                    @Override
                    public void onMessage(MessageContent messageContent) {
                        final LiveCommentItem item = new LiveCommentItem();
                        // Type 1 marks a text comment, the same type onReceive gives incoming text
                        // messages; the shown text is whatever countLines builds from sender name
                        // and content.
                        item.setContent(mPresenter.countLines(userInfo.getName(), content));
                        item.setType(1);
                        item.setMessage(message);
                        updateAutoAddAdaper(item);
                    }
                });
            }
        }
    }

    @Override
    public void onInputNull() {

    }

    /*点个赞*/
    @OnClick(R.id.praise_icon)
    public void onPraise() {
        // The like goes out as a gift message; the sender's own list shows it as a type 2 item,
        // matching how onReceive tags incoming gifts.
        GiftMessage giftMessage = new GiftMessage("1", "为您点赞");
        ChatRoomManager.getInstance().sendMessage(giftMessage, new ChatRoomManager.LiveMessageListener() {
            @Override
            public void onResult(RongIMClient.ErrorCode code, MessageContent messageContent) {

            }

            @Override
            public void onMessage(MessageContent messageContent) {
                LiveCommentItem commentItem = new LiveCommentItem();
                commentItem.setDisplayMode(1);
                commentItem.setType(2);
                commentItem.setMessage(messageContent);
                updateAutoAddAdaper(commentItem);

                // Posting to the heart layout runs the animation on the UI thread whatever thread
                // delivers onMessage.
                mHeartLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // nextInt(255) yields 0 to 254, so each channel is random but never
                        // reaches full 255.
                        int color = Color.rgb(mRandom.nextInt(255), mRandom.nextInt(255), mRandom.nextInt(255));
                        mHeartLayout.addHeart(color);
                    }
                });
            }
        });
    }

    @Override
    public void onReceive(MessageContent data) {
        if (data != null) {
            // Null messages are ignored; the conversion runs on an io thread and the list update
            // on the main thread, so the adapter is touched only from the UI thread here.
            Observable.just(data).subscribeOn(Schedulers.io()).map(new Func1<MessageContent, LiveCommentItem>() {
                /*转换对象*/
                @Override
                public LiveCommentItem call(MessageContent msg) {
                    LiveCommentItem item = new LiveCommentItem();
                    item.setMessage(msg);
                    // Type codes: 1 text with presenter-built content, 5 information notice, 2
                    // gift, 4 anything else; every non-text item gets display mode 1.
                    if (msg instanceof TextMessage) {
                        TextMessage tMsg = (TextMessage) msg;
                        item.setType(1);
                        item.setContent(mPresenter.countLines(msg.getUserInfo().getName(), tMsg.getContent()));
                    } else if (msg instanceof InformationNotificationMessage) {
                        item.setDisplayMode(1);
                        item.setType(5);
                    } else if (msg instanceof GiftMessage) {
                        item.setType(2);
                        item.setDisplayMode(1);
                    } else {
                        item.setType(4);
                        item.setDisplayMode(1);
                    }

                    return item;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LiveCommentItem>() {
                @Override
                public void call(LiveCommentItem liveCommentItem) {
                    updateAutoAddAdaper(liveCommentItem);
                    // type 5: a viewer joined the room, add the viewer's avatar
                    if (liveCommentItem.getType() == 5) {
                        // The join notification's user info supplies the avatar; a viewer
                        // without a picture gets none.
                        final UserInfo otherUser = liveCommentItem.getMessageContent().getUserInfo();
                        LiveRoomInfo.ViewUser viewUser = new LiveRoomInfo.ViewUser(otherUser.getUserId(), otherUser.getPortraitUri() == null ? null : otherUser.getPortraitUri().toString());
                        mHeadersAdapter.addUser(viewUser);
                        // The count is recomputed from the avatar list after each add, so from
                        // here on it tracks listed viewers rather than the room total.
                        updateViewerSize();
                    }
                }
            });
        }
    }

    public void startReceiveMsg() {
        // Subscribes with the MessageContent base class; stopReceiveMsg passes the same pair to
        // remove the subscription.
        RongMessageManager.getInstance().addDispatchSubscriber(this, MessageContent.class);
    }

    public void stopReceiveMsg() {
        RongMessageManager.getInstance().removeDispatchSubscriber(this, MessageContent.class);
    }

    /*发表评论*/
    @OnClick(R.id.comment_tv)
    public void toComment() {
        // Opens the input sheet with this activity as its listener, so submitted text reaches
        // onInputContent.
        BottomInputFragment fragment = BottomInputFragment.getInstance("");
        fragment.setOnCommentInputListener(this);
        fragment.show(getSupportFragmentManager(), "show input");
    }

    /**
     * Appends take the activity's lock because callers include chat manager callbacks as well as
     * the main-thread subscriber; each call adds at the end and refreshes the whole list.
     */
    private synchronized void updateAutoAddAdaper(LiveCommentItem item) {
        mAdapter.getComments().add(item);
        mAdapter.notifyDataSetChanged();
    }

    private void updateViewerSize() {
        mViewNumbers.setText("直播\n" + mHeadersAdapter.getUsers().size());
    }

    private void playShow(String playUrl) {
        try {
            // Skips the player once videoPlayEnd has released it and cleared the field.
            if (mVideoView != null) {
                mVideoView.setDataSource(playUrl);
                mVideoView.prepareAsync();
            }
        } catch (IOException e) {
            // A failing data source is only printed; nothing is shown on screen from here.
            e.printStackTrace();
        }
    }

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Start happens only while the view still exists, so a preparation that completes
            // after release does nothing.
            if (mVideoView != null) {
                mVideoView.setVideoScalingMode(2);
                mVideoView.start();
            }
        }
    };

    /*关闭直播*/
    @OnClick(R.id.view_video_close_icon)
    protected void closeVideo() {
        PPDialogConfirm dialog = PPDialogConfirm.getInstance(new ConfirmDialogEntity("取消", "确定", "确定退出直播吗？", ""));
        dialog.setOnConfirmListener(new PPDialogConfirm.ConfirmListener() {
            @Override
            public void onEnsure() {
                // Teardown on confirm: stop delivery, leave the room, then release the player
                // before choosing where to go.
                stopReceiveMsg();
                quitChatRoom();
                videoPlayEnd();
                // When no main screen is on the stack, it is started instead, and this screen
                // finishes.
                if (!ActivityStack.getInstance().hasActivity(MainHomeActivity.class)) {
                    Intent intent = new Intent(VideoLiveActivity.this, MainHomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    // True tells the caller the user closed the live view rather than switching to
                    // the map.
                    intent.putExtra(KEY_CLOSE_VIDEO, true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "is close dialog");
    }

    /*视频播放 返回地图*/
    @OnClick(R.id.video_show_in_map)
    protected void showVideoInMap() {
        // Same teardown as a confirmed close, but without a confirmation dialog.
        videoPlayEnd();
        stopReceiveMsg();
        quitChatRoom();
        // With no main screen on the stack it is started and this screen is not finished in that
        // branch; otherwise the URL, room id and a false close flag go back to the caller.
        if (!ActivityStack.getInstance().hasActivity(MainHomeActivity.class)) {
            Intent intent = new Intent(this, MainHomeActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", mLiveUrl);
            intent.putExtra(KEY_ROOM_ID, mRoomId);
            intent.putExtra(KEY_CLOSE_VIDEO, false);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it shows the same confirmation as the close icon.
        closeVideo();
    }

    @OnClick(R.id.share_icon)
    protected void onShareLive() {
        if (mLiveRoomInfo == null) {
            ToastUtils.show("还未获取到聊天室信息");
            return;
        }
        OtherUserInfoEntity userInfoEntity = mLiveRoomInfo.getAccount();
        // Sharing needs the host account for the nick, running code and image; without it only a
        // toast appears.
        if (userInfoEntity == null) {
            ToastUtils.show("未获取到直播人的个人信息");
        } else {
            ShareItemEntity shareEntity = new ShareItemEntity();
            shareEntity.setContent(RunShareFragmentDialog.getSubShareTitle(userInfoEntity.getNick(),
                    mLiveRoomInfo.getTitle(), userInfoEntity.getRunningcode()));
            shareEntity.setImageUrl(ImageUrlUtils.getImageUrl(mLiveRoomInfo.getAccount().getImage()));
            shareEntity.setTitle(RunShareFragmentDialog.getShareLiveVideoTitle(userInfoEntity.getNick()));
            // The link carries the room id as liveId, the same query parameter initView reads from
            // a data URI.
            shareEntity.setWebUrl(URLConstants.WEB_BASE_URL + "/live/videoLive?liveId=" + mLiveRoomInfo.getId());
            RunShareFragmentDialog.newInstance(shareEntity).show(getSupportFragmentManager(), "show_share");
        }
    }

    private void videoPlayEnd() {
        if (mVideoView != null) {
            // Stop then release; clearing the field makes later calls here, in playShow and in the
            // prepared listener skip the player.
            mVideoView.stop();
            mVideoView.release();
            mVideoView = null;
        }
    }

    public void preInitLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // On Lollipop and newer, content is laid out behind a transparent status bar; KitKat
            // gets a translucent status bar instead.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The padding view takes the status bar height so the content below it clears the bar;
            // before KitKat the bar is not overlaid and the height is 0.
            mPaddingHeight = getStatusBarHeight(this);
        } else {
            mPaddingHeight = 0;
        }
        mInnerTitlePaddingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mPaddingHeight));
    }

    private void joinChatRoom(String roomId) {
        ChatRoomManager.getInstance().joinRoom(roomId, 2, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // After joining, a notice is sent; its echo goes through onReceive, where as a
                // type 5 item it adds an avatar from the notice's user info and refreshes the
                // count.
                final InformationNotificationMessage infoMsg = InformationNotificationMessage.obtain("来啦");
                ChatRoomManager.getInstance().sendMessage(infoMsg, new ChatRoomManager.LiveMessageListener() {
                    @Override
                    public void onResult(RongIMClient.ErrorCode code, MessageContent messageContent) {
                    }

                    @Override
                    @RequiresApi(api = 17)
                    public void onMessage(MessageContent messageContent) {
                        // isDestroyed needs API 17, hence the annotation; the check drops echoes
                        // that arrive after the screen is gone.
                        if (!isDestroyed()) {
                            onReceive(messageContent);
                        }
                    }
                });
                Log.e("RongIM", "VideoLive　Join Room Success");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed join shows the error code; no chat messages are sent from this screen's
                // join path then.
                ToastUtils.show("聊天室加入失败! errorCode = " + errorCode);
                Log.e("RongIM", "VideoLive　Join Room Error");
            }
        });
    }

    private void quitChatRoom() {
        // Quit results are only logged, and the caller's teardown continues without waiting for
        // them.
        ChatRoomManager.getInstance().quitRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.e("RongIM", "VideoLiveQuitRoom Success");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("RongIM", "VideoLiveQuitRoom Error");
            }
        });
    }
}
