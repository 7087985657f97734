/*
 * Runs the host side of a live video broadcast. initView reads the ReadyLiveBean and camera facing
 * from the intent and asks the presenter for the host profile. It then sets up the KSYStreamer
 * preview and push, the comment list and the horizontal viewer-avatar strip, joins the chat room
 * and subscribes to dispatched chat messages. Pushing starts only when the streamer reports info
 * code 1000, and onResume/onPause switch the camera preview and audio-only mode. Incoming messages
 * become LiveCommentItem rows on the main thread, and join notifications also add viewer avatars.
 * Closing goes through a confirm dialog that leaves the chat room and calls the presenter, and
 * onCloseVideoBack then opens VideoLiveFinishedActivity with the viewer count and host profile.
 */
package com.cyveren.running.find.livemc.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.fragment.PPDialogConfirm;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ViewAnimUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.dynamicdetail.fragment.BottomInputFragment;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.common.widget.ActionPopupWindow;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.cyveren.running.find.livemc.mvp.LiveMcContract;
import com.cyveren.running.find.livemc.mvp.LiveMcModel;
import com.cyveren.running.find.livemc.mvp.LiveMcPresenter;
import com.cyveren.running.find.runonlive.maps.fragments.OnLiveUserInfoDialogFragment;
import com.cyveren.running.find.videolive.manager.ChatRoomManager;
import com.cyveren.running.find.videolive.adapter.LiveCommentAdapter;
import com.cyveren.running.find.videolive.adapter.ViewerHeadersAdapter;
import com.cyveren.running.find.videolive.beans.LiveCommentItem;
import com.cyveren.running.find.videolive.beans.LiveRoomInfo;
import com.cyveren.running.find.videolive.beans.LiveUserInfo;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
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

import rx.Observable;

/**
 * Acts as the presenter's view, the viewer-avatar click listener, the comment-input listener and a
 * chat-message subscriber registered with RongMessageManager.
 */
public class LiveMcActivity extends BaseActivity<LiveMcPresenter, LiveMcModel> implements OnItemClickListener, BottomInputFragment.OnCommentInputListener, LiveMcContract.View, RongIMRecevierSubscriber<MessageContent> {

    /**
     * KEY_LIVE_MODEL carries a Serializable ReadyLiveBean and KEY_CAMERA_FACING an int camera id;
     * initView reads both.
     */
    public static final String KEY_LIVE_MODEL = "key_model";
    public static final String KEY_CAMERA_FACING = "camera_face";
    public static final String KEY_IS_CLOSE_VIDEO = "close_video";

    @Bind(R.id.menu_icon)
    ImageView mMenuView;
    @Bind(R.id.camera_preview)
    GLSurfaceView mCameraPreview;
    @Bind(R.id.inner_title_padding)
    View mInnerTitlePaddingLayout;
    @Bind(R.id.view_number_head_layout)
    RecyclerView mViewerHeaderView;
    @Bind(R.id.view_numbers)
    TextView mViewNumbers;
    //自己的头像
    @Bind(R.id.onlive_head_icon)
    CircleImageView mOnliveHeadView;
    //跑吧号
    @Bind(R.id.running_code_view)
    TextView mRunningCodeView;
    //当前时间
    @Bind(R.id.time_view)
    TextView mCurrentTimeView;
    @Bind(R.id.chat_listview)
    ListView mChatListView;

    /**
     * Host profile, null until onGetUserInfoSuccess(UserInfoEntity) runs; onShareAction refuses to
     * share while it is null, and closeLive fills it from UserManager.
     */
    private UserInfoEntity mUserInfo;
    /**
     * Created in initStreamer during initView; onResume, onPause and onDestroy call it without a
     * null check.
     */
    private KSYStreamer mStreamer;
    /**
     * Starts true and picks both the third menu label and which filter id dispatchMenu applies
     * next.
     */
    private boolean mBeautyOpen = true;
    private LiveCommentAdapter mAdapter;
    private ViewerHeadersAdapter mHeadersAdapter;
    private boolean mCloseVideo = true;
    /**
     * The initializer is overwritten in initView by the intent extra, whose default 0 equals
     * CAMERA_FACING_BACK.
     */
    private int mCameraFace = Camera.CameraInfo.CAMERA_FACING_BACK;
    private ReadyLiveBean mLiveModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_mc;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        // mLiveModel must be read first, because initStreamer needs its push URL and joinChatRoom
        // needs its id.
        mLiveModel = (ReadyLiveBean) getIntent().getSerializableExtra(KEY_LIVE_MODEL);
        mCameraFace = getIntent().getIntExtra(KEY_CAMERA_FACING, 0);
        mPresenter.loadUserInfo();
        preInitLayout();
        initStreamer();
        // Both adapters start with null data; rows and avatars are added later through
        // updateAutoAddAdaper and addUser.
        mAdapter = new LiveCommentAdapter(null, this);
        mChatListView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the viewer avatars out as a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadersAdapter = new ViewerHeadersAdapter(this, null, this);
        mViewerHeaderView.setLayoutManager(layoutManager);
        mViewerHeaderView.setAdapter(mHeadersAdapter);
        // Joins the room before subscribing, and onDestroy undoes these two steps in the reverse
        // order.
        joinChatRoom(mLiveModel.getId());
        startReceiveMsg();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initStreamer() {
        mStreamer = new KSYStreamer(this);
        // 为推流器设置预览控件
        mStreamer.setDisplayPreview(mCameraPreview);
        // 设置推流url
        mStreamer.setUrl(mLiveModel.getPushUrl());
        // 设置预览分辨率
        mStreamer.setPreviewResolution(480, 0);
        // 设置推流分辨率
        mStreamer.setTargetResolution(480, 0);
        // The facing comes from the intent, so the preview opens on the camera chosen before this
        // screen.
        mStreamer.setCameraFacing(mCameraFace);
        // 设置预览帧率
        mStreamer.setPreviewFps(15);
        // 设置推流帧率
        mStreamer.setTargetFps(15);
        // 设置推流码率
        mStreamer.setVideoKBitrate(600, 800, 400);
        // 设置音频采样率
        mStreamer.setAudioSampleRate(44100);
        // 设置音频码率
        mStreamer.setAudioKBitrate(48);
        // 设置编码模式
        mStreamer.setEncodeMethod(3);
        // 设置画面的旋转角度
        mStreamer.setRotateDegrees(0);
        mStreamer.setEnableStreamStatModule(true);

        // In the shown code startStream is called only here, so nothing is pushed until the
        // streamer reports info code 1000.
        mStreamer.setOnInfoListener(new KSYStreamer.OnInfoListener() {
            @Override
            public void onInfo(int what, int msg1, int msg2) {
                // 收到该信息后开始推流
                if (what == 1000) {
                    mStreamer.startStream();
                }
            }
        });
        mStreamer.setOnErrorListener(new KSYStreamer.OnErrorListener() {
            @Override
            public void onError(int what, int msg1, int msg2) {
                // Errors are only logged; the stream is not restarted and the user sees nothing.
                Log.e("RunDataDisplay", "Stream\u3000Erro" + msg1 + "  msg2" + msg2);
            }
        });
    }


    @OnClick(R.id.menu_icon)
    public void onClickMenu(View view) {
        // The menu icon turns from 0 to 180 degrees while the popup is open, and the dismiss
        // listener turns it back.
        ViewAnimUtils.rotate(mMenuView, 0, 180);
        // Item order must match the cases in dispatchMenu: 0 share, 1 switch camera, 2 toggle
        // beauty filter.
        String[] items = new String[]{
                getString(R.string.share),
                getString(R.string.rotate),
                mBeautyOpen ? getString(R.string.close_beauty) : getString(R.string.open_beauty)
        };
        ActionPopupWindow popup = new ActionPopupWindow(this, items, new int[]{});
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setActionItemListener(new ActionPopupWindow.ActionItemListener() {
            @Override
            public void onItemSelected(int position, String content) {
                dispatchMenu(position);
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewAnimUtils.rotate(mMenuView, 180, 0);
            }
        });
        // The x offset centers a 72dp-wide popup under the icon, and the y offset lifts it 180dp.
        // For example, with a 96px icon at density 2 the x offset is 48 - 144/2 = -24px and the y
        // offset is -360px.
        popup.showAsDropDown(mMenuView, mMenuView.getWidth() / 2 - ScreenUtils.dp2px(this, 72) / 2, -ScreenUtils.dp2px(this, 180));
    }

    @OnClick(R.id.comment_tv)
    public void toComment() {
        // Starts with empty text; the fragment reports back through onInputContent or onInputNull.
        BottomInputFragment fragment = BottomInputFragment.getInstance("");
        fragment.setOnCommentInputListener(this);
        fragment.show(getSupportFragmentManager(), "show input");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts first, then the streamer resumes.
        mStreamer.startCameraPreview();
        mStreamer.onResume();
        // While a push is running, full video is restored after onPause switched it to audio only.
        if (mStreamer.isRecording()) {
            mStreamer.setAudioOnly(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mStreamer.onPause();
        // 停止预览
        mStreamer.stopCameraPreview();
        // The push keeps sending audio while the screen is in the background, instead of stopping.
        if (mStreamer.isRecording()) {
            mStreamer.setAudioOnly(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing before release keeps messages from reaching the adapter during teardown.
        stopReceiveMsg();
        mStreamer.release();
        quitChatRoom();
    }

    private void dispatchMenu(int position) {
        switch (position) {
            case 0:
                onShareAction();
                break;
            case 1:
                // Only this case checks mStreamer for null; case 2 uses it directly.
                if(mStreamer != null) {
                    mStreamer.switchCamera();
                }
                break;
            case 2:
                // 切换美颜滤镜
                if (mBeautyOpen) {
                    mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0);
                } else {
                    mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 21);
                }
                mBeautyOpen = !mBeautyOpen;
                break;
        }
    }


    public void preInitLayout() {
        // On Lollipop and later the status bar is made fully transparent and the layout extends
        // under it; on KitKat the translucent status flag does the same job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The padding view takes the status bar's height so the title content sits below the bar;
        // below KitKat the bar is not overlaid, so the height is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPaddingHeight = getStatusBarHeight(this);
        } else {
            mPaddingHeight = 0;
        }
        // A new RelativeLayout.LayoutParams replaces any existing margins or rules on the padding
        // view, and it fits only a RelativeLayout parent.
        mInnerTitlePaddingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mPaddingHeight));
    }

    private void onShareAction() {
        // Sharing needs the host's nick, image and running code, so it waits until the profile has
        // loaded.
        if (mUserInfo == null) {
            ToastUtils.show("还未获取用户的数据信息");
            return;
        }
        ShareItemEntity share = new ShareItemEntity();
        share.setContent(RunShareFragmentDialog.getSubShareTitle(mUserInfo.getNick(), mLiveModel.getTitle(), mUserInfo.getRunningcode()));
        share.setImageUrl(mUserInfo.getImage());
        share.setTitle(RunShareFragmentDialog.getShareLiveVideoTitle(mUserInfo.getNick()));
        // The share link carries the live id as its liveId query parameter.
        share.setWebUrl(URLConstants.WEB_BASE_URL + "/live/videoLive?liveId=" + mLiveModel.getId());
        RunShareFragmentDialog.newInstance(share).show(getSupportFragmentManager(), "show_share");
    }

    public void onCancell() {

    }

    @Override
    public void onInputNull() {

    }

    @Override
    public void onClick(int eventFlag, int subFlag) {
        // eventFlag is the position of the tapped avatar in the viewer list; a null entry is
        // ignored.
        LiveRoomInfo.ViewUser viewUser = mHeadersAdapter.getUsers().get(eventFlag);
        if (viewUser != null) {
            mPresenter.loadLiveUserInfo(viewUser.getId());
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back only opens the exit confirm dialog and does not finish the
        // activity.
        mCloseVideo = true;
        closeLive();
    }

    @OnClick(R.id.view_video_close_icon)
    public void closeLive() {
        PPDialogConfirm confirm = PPDialogConfirm.getInstance(new ConfirmDialogEntity(getString(R.string.cancle), getString(R.string.ensure), getString(R.string.exit_sure), ""));
        confirm.setOnConfirmListener(new PPDialogConfirm.ConfirmListener() {
            @Override
            public void onEnsure() {
                // Message delivery stops and the room is left before the presenter call, so no new
                // rows arrive while the live is closing.
                stopReceiveMsg();
                quitChatRoom();
                mCloseVideo = true;
                // Before the stored profile has loaded, the signed-in user stands in for it.
                if (mUserInfo == null) {
                    mUserInfo = UserManager.getCurrentUser();
                }
                // Both the closeLive call and onCloseVideoBack read mUserInfo, which is why it is
                // filled just above.
                mPresenter.closeLive(mLiveModel.getEventId(), mUserInfo.getId(), mLiveModel.getId());
            }

            @Override
            public void onCancel() {

            }
        });
        confirm.show(getSupportFragmentManager(), "is close dialog");
    }

    @Override
    public void onInputContent(final String content) {
        // Empty input sends nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The message is sent only when the chat room manager has a current user; otherwise the
        // input is silently dropped.
        final UserInfo userInfo = ChatRoomManager.getInstance().getCurrentUserInfo();
        if (userInfo != null) {
            final TextMessage textMessage = TextMessage.obtain(content);
            textMessage.setUserInfo(userInfo);
            ChatRoomManager.getInstance().sendMessage(textMessage, new ChatRoomManager.LiveMessageListener() {
                @Override
                public void onResult(RongIMClient.ErrorCode code, MessageContent messageContent) {

                }

                @Override
                public void onMessage(MessageContent messageContent) {
                    //自己发送的消息，自己添加到流程中
                    LiveCommentItem commentItem = new LiveCommentItem();
                    // The local row uses the sent textMessage, not the callback's messageContent,
                    // and takes type 1 like received text rows.
                    commentItem.setMessage(textMessage);
                    commentItem.setType(1);
                    // countLines from the presenter builds the displayed content from the sender's
                    // name and text.
                    commentItem.setContent(mPresenter.countLines(userInfo.getName(), content));
                    updateAutoAddAdaper(commentItem);
                }
            });
        }
    }

    /**
     * Synchronized on the activity because rows come both from the send callback and from the
     * receive subscriber; each add triggers a full list refresh.
     */
    private synchronized void updateAutoAddAdaper(LiveCommentItem item) {
        mAdapter.getComments().add(item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoEntity userInfo) {
        if (userInfo != null) {
            mUserInfo = userInfo;
            // Any vip value other than 1 shows as non-VIP.
            mOnliveHeadView.setVip(mUserInfo.getVip() == 1 ? 1 : 0);
            Glide.with(this).load(userInfo.getImage()).into(mOnliveHeadView);
            mRunningCodeView.setText(getString(R.string.paopao_number) + userInfo.getRunningcode());
            // The time view shows today's date in yyyy.MM.dd form, set once when the profile
            // loads.
            mCurrentTimeView.setText(DateUtils.getCurrentTime("yyyy.MM.dd"));
        }
    }

    @Override
    public void onGetUserInfoSuccess(final LiveUserInfo info) {
        // Opened for the viewer tapped in onClick, once the presenter has loaded that viewer's
        // details.
        OnLiveUserInfoDialogFragment dialogFragment = OnLiveUserInfoDialogFragment.getInstance(info);
        dialogFragment.setmDelegate(new OnLiveUserInfoDialogFragment.OnLiveUserInfoListener() {
            @Override
            public void onHomeClick(String userId, boolean isSelf) {
                if (!TextUtils.isEmpty(userId)) {
                    // A tap on the host's own entry opens SelfDynamicListActivity; any other user
                    // opens OtherHomePageActivity. Both take the id under key_userId.
                    Intent destIntent = new Intent(LiveMcActivity.this, isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_userId", userId);
                    destIntent.putExtras(bundle);
                    startActivity(destIntent);
                }
            }

            @Override
            public void onChatClick(String name, String userId, String image) {
                if (RongIM.getInstance() != null) {
                    // An empty image falls back to a fixed default photo address, so Uri.parse
                    // always gets a value.
                    String path = TextUtils.isEmpty(image) ? "http://www.app.example/images/default_photo.png" : image;
                    UserInfo userInfo = new UserInfo(userId, name, Uri.parse(path));
                    // The cache is refreshed first so the private chat shows this name and
                    // portrait.
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    RongIM.getInstance().startPrivateChat(LiveMcActivity.this, userId, name);
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "show live dialog");
    }

    private void quitChatRoom() {
        // The result of leaving the room is ignored both on success and on error.
        ChatRoomManager.getInstance().quitRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void onCloseVideoBack() {
        // The activity finishes before the summary screen starts, so Back from the summary does
        // not return here.
        finish();
        Intent intent = new Intent(this, VideoLiveFinishedActivity.class);
        intent.putExtra("bottom_text", getString(R.string.goOn_run));
        // The viewer count is the number of entries in the avatar list, which grows with each join
        // notification.
        intent.putExtra("view_number", mHeadersAdapter.getUsers().size());
        intent.putExtra("status", getString(R.string.end_live));
        intent.putExtra("name", mUserInfo.getNick());
        intent.putExtra("img", mUserInfo.getImage());
        intent.putExtra("live_id", mLiveModel.getId());
        intent.putExtra("is_vip", mUserInfo.getVip());
        startActivity(intent);
    }

    public void stopLoading() {

    }

    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    private void joinChatRoom(String roomId) {
        // The room id is the live id from the intent.
        ChatRoomManager.getInstance().joinRoom(roomId, 2, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                //当前用户加入成功以后，发送一条加入消息。
                InformationNotificationMessage currentMessage = InformationNotificationMessage.obtain("");
                // A null listener means this join message is not added to the local comment list
                // here.
                ChatRoomManager.getInstance().sendMessage(currentMessage, null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show("聊天室加入失败! errorCode = " + errorCode);
            }
        });
    }

    @Override
    public void onReceive(MessageContent messageContent) {
        // Null messages are dropped before the Rx chain.
        if (messageContent != null) {
            // Schedulers.immediate() runs the mapping on the delivering thread; observeOn then
            // moves the adapter update to the main thread.
            Observable.just(messageContent).subscribeOn(rx.schedulers.Schedulers.immediate()).map(new rx.functions.Func1() {
                @Override
                public Object call(Object o) {
                    return buildItem((MessageContent) o);
                }

                // Maps the message class to a row type: TextMessage 1,
                // InformationNotificationMessage 5, GiftMessage 2, anything else 4. Non-text rows
                // also get display mode 1.
                public LiveCommentItem buildItem(MessageContent messageContent) {
                    LiveCommentItem commentItem = new LiveCommentItem();
                    commentItem.setMessage(messageContent);
                    if (messageContent instanceof TextMessage) {//文字消息
                        TextMessage textMessage = (TextMessage) messageContent;
                        commentItem.setType(1);
                        // The sender's name comes from the user info attached to the text message.
                        commentItem.setContent(mPresenter.countLines(messageContent.getUserInfo().getName(), textMessage.getContent()));
                    } else if (messageContent instanceof InformationNotificationMessage) {
                        commentItem.setDisplayMode(1);//默认
                        commentItem.setType(5);
                    } else if (messageContent instanceof GiftMessage) {//礼物消息
                        commentItem.setType(2);
                        commentItem.setDisplayMode(1);//默认
                    } else {
                        //未知消息
                        commentItem.setType(4);
                        commentItem.setDisplayMode(1);
                    }
                    return commentItem;
                }
            }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    handleItem((LiveCommentItem) o);
                }

                public void handleItem(LiveCommentItem commentItem) {
                    updateAutoAddAdaper(commentItem);
                    // 加入消息：把观众加入头像列表
                    if (commentItem.getType() == 5) {
                        UserInfo userInfo = commentItem.getMessageContent().getUserInfo();
                        mHeadersAdapter.addUser(new LiveRoomInfo.ViewUser(userInfo.getUserId(), userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString()));
                        updateViewerSize();
                    }
                }
            });
        }
    }

    private void updateViewerSize() {
        // Shows the label and the count on the next line, for example the label then "3" for three
        // avatar entries.
        mViewNumbers.setText(getString(R.string.frg_filter_liveOn) + "\n" + mHeadersAdapter.getUsers().size());
    }

    public void startReceiveMsg() {
        // Registered in initView; the same subscription is removed by stopReceiveMsg, which both
        // onDestroy and the close confirmation call.
        RongMessageManager.getInstance().addDispatchSubscriber(this, MessageContent.class);
    }

    public void stopReceiveMsg() {
        RongMessageManager.getInstance().removeDispatchSubscriber(this, MessageContent.class);
    }
}
