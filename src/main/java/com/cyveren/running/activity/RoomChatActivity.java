/*
 * A team-run lobby screen: it shows the team's runners as head tiles in a five-column grid, keeps
 * a chat list fed by a chat-room conversation, and moves the team from joining, through readiness,
 * to a shared run start. Every state change is broadcast as a custom chat-room message holding a
 * JSON ChatRoomCustomMessage built by sendMsg. onEventMainThread applies the same message types
 * from other users to the grid and to btnStatus, which decides what the main button does. initView
 * reads the room from the intent, builds the grid with a trailing invite tile, loads history, and
 * opens incoming-message handling only after 500 ms, when it also announces the join. Local
 * actions also call the team API, and a START_RUN message, whether sent or received, stores the
 * run info and hands off to the running screen.
 */
package com.cyveren.running.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.cyveren.running.R;
import com.cyveren.running.adapter.RoomChatAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.bean.TeamRunMember;
import com.cyveren.running.chat.common.JiGuangSetters;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.AppConfigInfo;
import com.cyveren.running.entities.ChatRoomCustomMessage;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.impl.TeamRunApi;
import com.cyveren.running.run.RunManager;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TeamRunSpeakUtil;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.ViewToImage;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.voice.SpeakUtil;
import com.cyveren.running.voice.VoiceUtils;
import com.cyveren.running.widget.AtHeadDialog;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.HeadImageView;
import com.cyveren.running.widget.InputRoomTxtDialog;
import com.cyveren.running.widget.InviteFriendDialog;
import com.cyveren.running.widget.JudgeNestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AtHeadDialog.SelectPosition, so a tapped runner's dialog reports remind or kick
 * choices back through select. It also implements InviteFriendDialog.InviteFriend, whose
 * closeDialog callback continues the chain of first-use guide overlays.
 */
public class RoomChatActivity extends BaseActivity implements AtHeadDialog.SelectPosition, InviteFriendDialog.InviteFriend {

    /**
     * Main action button. Its image, size and selected flag follow btnStatus. For a member, the
     * selected flag is the real ready toggle: selected means this user has declared ready.
     */
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Holds one HeadImageView per runner, followed by addView, which always stays last. Runners
     * are inserted just before it, so grid child i is the same view as headImageViews entry i, and
     * removeOneRunner relies on that.
     */
    @BindView(R.id.gridView)
    GridLayout gridView;
    /**
     * Invite tile, created once in initView rather than bound from the layout. It is re-added as
     * the only child after the grid is cleared.
     */
    HeadImageView addView;
    @BindView(R.id.ll_chat_list)
    RelativeLayout llChatList;
    @BindView(R.id.ll_bot)
    LinearLayout llBot;
    @BindView(R.id.root)
    FrameLayout root;
    /**
     * Wraps the grid. updateHeight caps its height and turns scrolling on once the grid holds more
     * than two full rows.
     */
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.creator_name)
    TextView creatorName;
    @BindView(R.id.creator_level)
    TextView creatorLevel;
    @BindView(R.id.creator_head_img)
    CircleImageView creatorHeadImg;
    @BindView(R.id.fl_creator_head_img)
    FrameLayout flCreatorHeadImg;
    @BindView(R.id.icon_set)
    ImageButton iconSet;
    @BindView(R.id.icon_sound)
    ImageButton iconSound;
    @BindView(R.id.ll_finish_team)
    LinearLayout llFinishTeam;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_exit_room)
    TextView tvExitRoom;

    /**
     * Side length in pixels of each square tile, computed in initView from the screen width so
     * that five tiles fill a row.
     */
    private int picWidth = 0;
    private int row = 1;
    private int column = 1;
    /**
     * Tiles per row. Together with maxRow it sets the child count at which the grid stops growing
     * and starts scrolling: (3 - 1) * 5 = 10 children.
     */
    private int size = 5;
    private int maxRow = 3;
    /**
     * Grid height measured by updateHeight at the moment the grid holds exactly 11 children. It is
     * then reused as the fixed scroll view height.
     */
    private int maxHeight;
    InviteFriendDialog inviteFriendDialog;
    RoomChatAdapter roomChatAdapter;
    InputRoomTxtDialog inputRoomTxtDialog;
    /**
     * Backing list of the chat adapter. initView replaces it with the conversation's stored
     * messages before creating the adapter. After that, sendMsg and onEventMainThread append to
     * this same list object and notify the adapter.
     */
    List<Message> chatList = new ArrayList<>();
    private TeamRunApi api;
    /**
     * Time of the last touch-down on the chat list, written by the list's touch listener.
     */
    private long touchTime = 0;
    /**
     * Set in initView by comparing the current user's id with the room owner's id. The owner gets
     * start, invite and remind actions and can kick runners; members get the ready toggle.
     */
    boolean isRoomOwner = true;
    private TeamRoomInfo teamRoomInfo = null;
    /**
     * Stays false for the first 500 ms after initView. While false, onEventMainThread drops every
     * incoming chat-room event, because history has already been loaded from the conversation.
     */
    private boolean finishInitHistory = false;
    private WeakHandler handler;

    /**
     * Tiles of the runners other than the owner, in grid order. addOneRunner keeps user ids unique
     * here, and an empty list means nobody has joined yet.
     */
    private List<HeadImageView> headImageViews = new ArrayList<>();
    /**
     * Counts utterances finished by mTtsListener, compared against the size of the shared
     * quick-words list in AppData.
     */
    private int playWordsNum = 0;
    /**
     * Current meaning of ivStart. The owner only ever takes START, INVITE or AWARE. A member takes
     * READY or CANCEL, and both are handled the same way on click, where ivStart's selected flag
     * decides the toggle.
     */
    private int btnStatus = STATUS_READY;//0 准备 1 取消准备 2 开跑 4 提醒准备 5 邀请跑友
    private static final int STATUS_READY = 0;
    private static final int STATUS_CANCEL = 1;
    private static final int STATUS_START = 2;
    private static final int STATUS_AWARE = 4;
    private static final int STATUS_INVITE = 5;

    /**
     * Speech listener passed when a voiced SEND_MESSAGE arrives. Only onCompleted has logic, which
     * chains further speech from the quick-words list.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // On a successful utterance the count goes up. If it is still below the list size, it
            // jumps to the last index and the last word is spoken with this same listener. Example
            // with 3 words and a count of 0: the count becomes 1, which is below 3, so it is set
            // to 2 and the last word is spoken. On that completion the count becomes 3 and the
            // chain stops.
            if (speechError == null) {
                playWordsNum = playWordsNum + 1;
                LogUtils.d("onCompleted:", " playWordsNum:" + playWordsNum + "   QuickWords:" + AppData.getInstance().getQuickWords().size());
                if (playWordsNum < AppData.getInstance().getQuickWords().size()) {
                    playWordsNum = AppData.getInstance().getQuickWords().size() - 1;
                    SpeakUtil.speaking(AppData.getInstance().getQuickWords().get(AppData.getInstance().getQuickWords().size() - 1), mTtsListener);
                }
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * Receives chat-room events for the receiver registered in initView. Only custom messages
     * whose JSON "data" names this team are shown and acted on; all other messages are skipped
     * without being added to the chat list.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        List<Message> msgs = event.getMessages();//获取消息
        LogUtils.d("ChatRoomMessageEvent : ChatRoomMessageEvent received: msgs.size ", msgs.size() + " ");

        // Events that arrive before the 500 ms join step in initView are ignored entirely, since
        // the conversation history already covers them.
        if (finishInitHistory) {
            for (Message message : msgs) {
                LogUtils.d("ChatRoomMessageEvent :", message.getContent().toJson());
                // Plain text or other content types are neither listed nor processed; only the
                // custom payload carries team state.
                if (message.getContentType() == ContentType.custom) {
                    //自定义消息
                    CustomContent customContent = (CustomContent) message.getContent();
                    String data = customContent.getStringValue("data");
                    // A custom message with a blank "data" value cannot be parsed into team state,
                    // so it is skipped.
                    if (StringUtils.isBlank(data)) {
                        continue;
                    }
                    LogUtils.d("ChatRoomMessageEvent", " ChatRoomCustomMessage数据：" + data + " 自己id：" + AppData.getInstance().getUserData().getId());
                    // The payload is parsed with Gson. It only counts if its team id equals this
                    // room's id, so messages from other teams in the same chat room are ignored.
                    ChatRoomCustomMessage chatRoomCustomMessage = new Gson().fromJson(data, ChatRoomCustomMessage.class);
                    if (chatRoomCustomMessage != null && chatRoomCustomMessage.getTeamId() == teamRoomInfo.getId()) {
                        // A matching message is listed and scrolled into view before its type is
                        // handled. Every team message therefore shows in the chat, even one that
                        // closes this screen.
                        chatList.add(message);
                        roomChatAdapter.notifyDataSetChanged();
                        listView.setSelection(chatList.size() - 1);
                        int type = chatRoomCustomMessage.getType();
                        LogUtils.d("ChatRoomMessageEvent:", chatRoomCustomMessage.getText());
                        // A join from the owner is ignored, since the owner is shown in the header
                        // and not in the grid. Any other joiner gets a tile, and addOneRunner
                        // ignores a repeated id. The owner then switches to reminding, because the
                        // newcomer starts out not ready.
                        if (type == Constant.JOIN_TEAM) {
                            //加跑友
                            if (!chatRoomCustomMessage.getFromUserID().equals(teamRoomInfo.getOnwer())) {
                                addOneRunner(chatRoomCustomMessage.getFromUserImage(), chatRoomCustomMessage.getFromUserName(), chatRoomCustomMessage.getFromUserID(), false, null);
                                if (isRoomOwner) {
                                    ivStart.setImageResource(R.drawable.aware_runner);
                                    btnStatus = STATUS_AWARE;
                                }
                            }
                        } else if (type == Constant.LEAVE_TEAM) {
                            removeOneRunner(chatRoomCustomMessage.getFromUserID());
                            //减跑友
                            if (isRoomOwner) {
                                if (headImageViews.size() < 1) {
                                    ivStart.setImageResource(R.drawable.invite_runner);
                                    btnStatus = STATUS_INVITE;
                                } else {
                                    if (judgeCanStart()) {
                                        ivStart.setImageResource(R.drawable.btn_start_run_cmd);
                                        btnStatus = STATUS_START;
                                    } else {
                                        ivStart.setImageResource(R.drawable.aware_runner);
                                        btnStatus = STATUS_AWARE;
                                    }
                                }
                            }
                        } else if (type == Constant.GET_READY) {
                            //准备
                            readyRunner(chatRoomCustomMessage.getFromUserID(), chatRoomCustomMessage.getFromUserColor());
                            // After marking the sender's tile ready, the owner's button is
                            // recomputed in the same three-way way. Example: two runners, one
                            // already ready and this message readies the other, so judgeCanStart
                            // returns true and the button becomes start.
                            if (isRoomOwner) {
                                if (headImageViews.size() < 1) {
                                    ivStart.setImageResource(R.drawable.invite_runner);
                                    btnStatus = STATUS_INVITE;
                                } else {
                                    if (judgeCanStart()) {
                                        ivStart.setImageResource(R.drawable.btn_start_run_cmd);
                                        btnStatus = STATUS_START;
                                    } else {
                                        ivStart.setImageResource(R.drawable.aware_runner);
                                        btnStatus = STATUS_AWARE;
                                    }
                                }
                            }
                        } else if (type == Constant.CANCEL_READY) {
                            //取消准备
                            cancelReadyRunner(chatRoomCustomMessage.getFromUserID());
                            // A cancel always leaves at least that runner not ready, so the owner
                            // can go straight to reminding without calling judgeCanStart.
                            if (isRoomOwner) {
                                ivStart.setImageResource(R.drawable.aware_runner);
                                btnStatus = STATUS_AWARE;
                            }
                        } else if (type == Constant.REMIND_READY_ALL) {
                            //提醒所有人快点准备
                            if ((btnStatus == STATUS_READY || btnStatus == STATUS_CANCEL) && !ivStart.isSelected()) {
                                // Only members who have not yet declared ready hear the reminder.
                                // The owner's btnStatus is never READY or CANCEL, and a selected
                                // ivStart means this member is already ready.
                                SpeakUtil.speaking("队长" + chatRoomCustomMessage.getFromUserName() + "提醒你请准备，马上开跑了", null);
                            }
                        } else if (type == Constant.REMIND_READY) {
                            //单独提醒准备
                            if (chatRoomCustomMessage.getToUserID().equals(AppData.getInstance().getUserData().getId())) {
                                // A single reminder is spoken only on the device whose user id
                                // matches toUserID; everyone else just sees it in the chat list.
                                SpeakUtil.speaking(chatRoomCustomMessage.getFromUserName() + "提醒你请准备，马上开跑了", null);
                            }
                        } else if (type == Constant.OUT_TEAM) {
                            //移除
                            if (chatRoomCustomMessage.getToUserID().equals(AppData.getInstance().getUserData().getId())) {
                                // The removed user closes this screen. Every other device only
                                // drops that user's tile.
                                finish();
                            } else {
                                removeOneRunner(chatRoomCustomMessage.getToUserID());
                            }
                        } else if (type == Constant.FINISH_TEAM) {
                            //房主解散小队
                            finish();
                        } else if (type == Constant.START_RUN) {
                            //开跑
                            RunInfo runInfo = new RunInfo(5, "run_outdoor");
                            // A received start builds the same RunInfo the owner builds when it
                            // starts the run. This way every device stores identical run settings
                            // before onRunStartAnim hands off.
                            runInfo.setAim_km(teamRoomInfo.getDistance());
                            runInfo.setTeamRoomInfo(teamRoomInfo);
                            AppData.getInstance().setRunInfo(runInfo);
                            //组队跑
                            onRunStartAnim();
                        } else if (type == Constant.SEND_MESSAGE) {
                            //跑中文本消息
                            if (chatRoomCustomMessage.isVoice()) {
                                // Voiced chat text is appended to the shared quick-words list
                                // before it is spoken. mTtsListener compares its count against
                                // that list's size.
                                AppData.getInstance().getQuickWords().add(chatRoomCustomMessage.getText());
                                SpeakUtil.speaking(chatRoomCustomMessage.getText(), mTtsListener);
                            }
                        }

                    } else {
                        // The payload belongs to another team, or failed to parse, so the message
                        // is neither listed nor handled.
                        continue;
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventReceiver in initView, so that no further chat-room events are
        // delivered to the destroyed screen.
        JMessageClient.unRegisterEventReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the sound icon with the stored voice setting on every resume. A change made in
        // the run settings screen therefore shows up when the user returns. A selected icon means
        // sound is off.
        if (iconSound != null) {
            if (SharedPreferenceUtils.getAppConfigInfo().isVoiceAnounce()) {
                //如果是打开状态
                iconSound.setSelected(false);
                iconSound.setImageResource(R.drawable.icon_sound);
            } else {
                iconSound.setImageResource(R.drawable.icon_no_sound);
                iconSound.setSelected(true);
            }
        }
    }

    @Override
    public void initView() {
        // Sets up the screen. It expects the "roomInfo" extra, since teamRoomInfo is used without
        // a null check from the next lines on.
        api = new TeamRunApi();
        handler = new WeakHandler();
        JMessageClient.registerEventReceiver(this);
        if (getIntent().hasExtra("roomInfo")) {
            teamRoomInfo = (TeamRoomInfo) getIntent().getSerializableExtra("roomInfo");
        }
        if (teamRoomInfo.getUser() != null) {
            GlideUtils.loadImage(this, teamRoomInfo.getUser().getImage(), creatorHeadImg, R.drawable.default_photo);
            creatorName.setText(teamRoomInfo.getUser().getNick());
        }

        creatorLevel.setText("队长");
        // The room distance is divided by 1000 and truncated for the title. For example, 5500
        // gives 5, so the title reads "5KM".
        int km = (int) (teamRoomInfo.getDistance() / 1000.0);
        tvTitle.setText(km + "KM隔空约跑");
        // Ownership is decided by comparing user ids. The owner's button and exit label are set
        // here, and may be overridden at the end of this method once the member count is known.
        if (AppData.getInstance().getUserData().getId().equals(teamRoomInfo.getOnwer())) {
            //房主
            isRoomOwner = true;
            tvExitRoom.setText("解散队伍");
            ivStart.setImageResource(R.drawable.btn_start_run_cmd);
            btnStatus = STATUS_START;
        } else {
            isRoomOwner = false;
            tvExitRoom.setText("退出队伍");
            // A member's button is enlarged to 210 x 65 dp with a 20 dp bottom margin to fit the
            // animated "get ready" GIF. The cancel branch of onViewClicked restores the same size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivStart.getLayoutParams();
            layoutParams.width = DensityUtils.dip2px(RoomChatActivity.this, 210);
            layoutParams.height = DensityUtils.dip2px(RoomChatActivity.this, 65);
            layoutParams.bottomMargin = DensityUtils.dip2px(RoomChatActivity.this, 20);
            ivStart.setLayoutParams(layoutParams);
            GlideUtils.loadGif(this, "file:///android_asset/gif/get_ready.gif", ivStart);
            btnStatus = STATUS_READY;
        }
        // Not ready by default. The member loop below may select it if the server lists this user
        // as already ready.
        ivStart.setSelected(false);
        // The grid is emptied so that the invite tile is its only child before runners are
        // inserted ahead of it.
        gridView.removeAllViewsInLayout();
        // Five tiles share the screen width minus 20 dp. Example: a 1080 px screen at density 3
        // loses 60 px, and 1020 / 5 = 204 px per tile.
        picWidth = (DensityUtils.getScreenW(this) - DensityUtils.dip2px(this, 20)) / 5;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(picWidth, picWidth);
        if (addView == null) {
            addView = new HeadImageView(this, true, null, null, null);
        }
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inviteFriendDialog == null) {
                    inviteFriendDialog = InviteFriendDialog.getInstance(teamRoomInfo, tvTitle.getText().toString());
                    inviteFriendDialog.setInviteFriend(RoomChatActivity.this);
                }
                inviteFriendDialog.show(getSupportFragmentManager(), "inviteFriendDialog");
            }
        });
        addView.setLayoutParams(params);
        gridView.addView(addView);
        // Waits 900 ms, giving layout time to place the invite tile before its on-screen rectangle
        // is read for the guide overlay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // First step of the guide chain. A stored counter above 2 shows the invite guide
                // and lowers the counter to 2, so closeDialog shows the next guide and this one
                // does not repeat.
                if (SharedPreferenceUtils.getYinDaoNum(RoomChatActivity.this) > 2) {
                    Rect localVisibleRect = new Rect();
                    Point globalOffset = new Point();
                    addView.getGlobalVisibleRect(localVisibleRect, globalOffset);
                    showInviteGuideView(root, addView, localVisibleRect, globalOffset, R.mipmap.click_invite_friends);
                    SharedPreferenceUtils.setYinDaoNum(RoomChatActivity.this, 2);
                }
            }
        }, 900);

        // Loads the stored messages of the room's conversation as the initial chat list. If there
        // is no conversation, the empty list stays in place.
        Conversation chatRoomConversation = JMessageClient.getChatRoomConversation(teamRoomInfo.getRoomId());
        if (chatRoomConversation != null) {
            chatList = chatRoomConversation.getAllMessage();
        }
        roomChatAdapter = new RoomChatAdapter(chatList, this);
        listView.setAdapter(roomChatAdapter);
        // Only records the touch-down time. Returning false leaves the list's own scrolling and
        // clicks untouched.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long upTime = System.currentTimeMillis();
                        break;
                    }
                }
                return false;
            }
        });

        // Builds a tile for every listed member except the owner. Server status 0 means not ready,
        // and any other value means ready.
        if (teamRoomInfo.getMembers() != null && teamRoomInfo.getMembers().size() > 0) {
            boolean ready;
            for (TeamRunMember teamRunMember : teamRoomInfo.getMembers()) {
                if (!teamRunMember.getAccountId().equals(teamRoomInfo.getOnwer())) {
                    if (teamRunMember.getStatus() == 0) {
                        ready = false;
                        // When the listed member is the current user, ivStart's selected flag is
                        // set to match, so the member's ready toggle starts from the server's
                        // state.
                        if (teamRunMember.getAccountId().equals(AppData.getInstance().getUserData().getId())) {
                            ivStart.setSelected(false);
                        }
                    } else {
                        ready = true;
                        if (teamRunMember.getAccountId().equals(AppData.getInstance().getUserData().getId())) {
                            ivStart.setSelected(true);
                        }
                    }
                    // Colors are normalized to a "#"-prefixed hex string before the tile uses
                    // them. A blank color becomes "#ffffff", and "ff8800" becomes "#ff8800".
                    if (StringUtils.isBlank(teamRunMember.getColor())) {
                        teamRunMember.setColor("#ffffff");
                    } else {
                        if (!teamRunMember.getColor().contains("#")) {
                            teamRunMember.setColor("#" + teamRunMember.getColor());
                        }
                    }
                    addOneRunner(teamRunMember.getUser().getImage(), teamRunMember.getUser().getNick(), teamRunMember.getAccountId(), ready, teamRunMember.getColor());
                }
            }
        }
        // The join text is built now and captured by the delayed task below.
        String s = AppData.getInstance().getUserData().getNick() + " 加入组队";
        // After 500 ms the gate opens first, and then this user's JOIN_TEAM message is broadcast.
        // From then on, messages from other users are handled live.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("ChatRoomMessageEvent:", "加入组队");
                finishInitHistory = true;

                String fromCity = "";
                if (SharedPreferenceUtils.getCurrentLocation() != null) {
                    fromCity = SharedPreferenceUtils.getCurrentLocation().getCurCity();
                }
                sendMsg(teamRoomInfo.getId(), 1, s,
                        false, Constant.JOIN_TEAM, null, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getNick(), teamRoomInfo.getColor(), fromCity);
            }
        }, 500);

        // Fetches the chat rooms this user is in and only logs each one. A null result is ignored.
        ChatRoomManager.getChatRoomListByUser(new RequestCallback<List<ChatRoomInfo>>() {
            @Override
            public void gotResult(int status, String desc, List<ChatRoomInfo> info) {
                if (info == null) {
                    return;
                }
                for (ChatRoomInfo chatRoomInfo : info){
                    LogUtils.d("chat:", chatRoomInfo.toJson());
                }
            }
        });

        // Final setup of the owner's button. An empty grid switches to invite and opens the invite
        // dialog at once. Otherwise the button becomes start or remind, depending on whether every
        // runner is ready.
        if (isRoomOwner) {
            if (headImageViews.size() < 1) {
                ivStart.setImageResource(R.drawable.invite_runner);
                btnStatus = STATUS_INVITE;
                if (inviteFriendDialog == null) {
                    inviteFriendDialog = InviteFriendDialog.getInstance(teamRoomInfo, tvTitle.getText().toString());
                    inviteFriendDialog.setInviteFriend(RoomChatActivity.this);
                }
                inviteFriendDialog.show(getSupportFragmentManager(), "inviteFriendDialog");
            } else {
                if (judgeCanStart()) {
                    ivStart.setImageResource(R.drawable.btn_start_run_cmd);
                    btnStatus = STATUS_START;
                } else {
                    ivStart.setImageResource(R.drawable.aware_runner);
                    btnStatus = STATUS_AWARE;
                }
            }
        }

    }

    /**
     * 增加一个跑友
     *
     * @param headUrl
     * @param name
     * @param userId
     */
    public void addOneRunner(String headUrl, String name, String userId, boolean isReady, String color) {
        // Adds a runner's tile unless a tile with the same user id already exists; a repeated join
        // is a no-op.
        if (headImageViews.size() > 0) {
            for (int i = 0; i < headImageViews.size(); i++) {
                if (userId.equals(headImageViews.get(i).getUserId())) {
                    return;
                }
            }
        }
        // The transition is set anew on each add. Its appearing animation ends by calling
        // updateHeight, so the grid and scroll height are re-checked after every new tile.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setAnimator(LayoutTransition.APPEARING, getAppearingAnimation());// 设置添加时动画
        layoutTransition.setDuration(LayoutTransition.APPEARING, 500);// 动画时长
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);//无动画延迟
        gridView.setLayoutTransition(layoutTransition);// 添加动画效果
        // Read before the add, so that childCount - 1 is the invite tile's index. Example: the
        // grid [A, B, +] has 3 children, so the new tile goes to index 2, giving [A, B, C, +].
        int childCount = gridView.getChildCount();
        ViewGroup.LayoutParams params = null;

        params = new ViewGroup.LayoutParams(picWidth, picWidth);
        HeadImageView imageView = new HeadImageView(this, false, headUrl, name, userId);
        imageView.setLayoutParams(params);
        // The tag carries the user id. The tile also keeps the id itself, which the lookup loops
        // read through getUserId.
        imageView.setTag(userId);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping another runner's tile opens AtHeadDialog for reminding or kicking;
                // tapping your own tile does nothing. Rapid repeat taps are filtered out.
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    if (!userId.equals(AppData.getInstance().getUserData().getId())) {
                        AtHeadDialog atHeadDialog = AtHeadDialog.newInstance(userId, name);
                        atHeadDialog.setSelectPosition(RoomChatActivity.this::select);
                        atHeadDialog.show(RoomChatActivity.this.getSupportFragmentManager(), "");
                    }
                }
            }
        });
        headImageViews.add(imageView);
        gridView.addView(imageView, childCount - 1);
        // Runners listed as ready at load time show their ready color immediately.
        if (isReady) {
            imageView.startReady(color);
        }
    }

    /**
     * 移除一个跑友
     *
     * @param userId
     */
    public void removeOneRunner(String userId) {
        // Removes the first tile with the given id from both the list and the grid. This uses the
        // same index in both, since tiles are kept in matching order ahead of the invite tile. An
        // unknown id does nothing.
        if (headImageViews.size() > 0) {
            for (int i = 0; i < headImageViews.size(); i++) {
                if (userId.equals(headImageViews.get(i).getUserId())) {
                    headImageViews.remove(i);
                    gridView.removeViewAt(i);
                    return;
                }
            }
        }
    }

    /**
     * 某跑友准备就绪
     *
     * @param userId
     * @param color
     */
    public void readyRunner(String userId, String color) {
        // Marks the matching tile ready in the sender's color. An id that has no tile, such as the
        // owner's, is ignored.
        if (headImageViews.size() > 0) {
            for (int i = 0; i < headImageViews.size(); i++) {
                if (userId.equals(headImageViews.get(i).getUserId())) {
                    headImageViews.get(i).startReady(color);
                    return;
                }
            }
        }
    }

    /**
     * 某跑友取消准备
     *
     * @param userId
     */
    public void cancelReadyRunner(String userId) {
        // Clears the ready state of the matching tile. An unknown id does nothing.
        if (headImageViews.size() > 0) {
            for (int i = 0; i < headImageViews.size(); i++) {
                if (userId.equals(headImageViews.get(i).getUserId())) {
                    headImageViews.get(i).cancelReady();
                    return;
                }
            }
        }
    }

    /**
     * 入场动作动画
     *
     * @return
     */
    private Animator getAppearingAnimation() {
        //入场动画
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(null, "ScaleX", 0.0f, 1.2f, 0.8f, 1.0f);
        // Animators are created with no target, since the layout transition applies them to each
        // appearing tile. The tile pops in: it scales through 0, 1.2, 0.8 and 1, fades in, and
        // rises from 100 px below with a 5 px overshoot.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(null, "ScaleY", 0.0f, 1.2f, 0.8f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(null, "Alpha", 0.0f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(null, "translationY", 100.0f, -5.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.playTogether(animator1, animator2, alpha, objectAnimator);
        // When the pop-in finishes, the grid's new child count is final, so updateHeight runs then
        // on the UI thread.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateHeight();
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        return animatorSet;
    }

    /**
     * Caps the scroll view once the grid exceeds 10 children: two full rows plus at least one
     * more. At exactly 11, the grid's measured height, which then spans three rows, becomes the
     * fixed height. Up to 10 children, scrolling stays off and the grid simply grows.
     */
    public void updateHeight() {
        LinearLayout.LayoutParams params;
        if (gridView.getChildCount() > (maxRow - 1) * size) {
            if (gridView.getChildCount() == (maxRow - 1) * size + 1) {
                maxHeight = gridView.getMeasuredHeight();
            }
            params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            params.height = maxHeight;
            scrollView.setLayoutParams(params);
            scrollView.setNeedScroll(true);
            // With 11, 16 or 21 children, the invite tile has just started a new row, so the view
            // scrolls to the bottom to keep it visible. The scroll is posted so that it runs after
            // the new height is applied.
            if ((gridView.getChildCount() - 1) % 5 == 0) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        //变化结束后运行在主线程
                        //需要延时 不然 滚动的是当前的位置 不会滚到下面
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });

            }
        } else {
            scrollView.setNeedScroll(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views to this activity's layout after the base class has run its own
        // creation steps.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Returns true only if no runner tile is not ready, which also makes an empty list return
     * true. Callers check for an empty grid before relying on it.
     */
    public boolean judgeCanStart() {
        boolean canStart = true;
        if (headImageViews.size() > 0) {
            for (HeadImageView headImageView : headImageViews) {
                if (!headImageView.isReady()) {
                    canStart = false;
                }
            }
        }
        return canStart;
    }


    /**
     * One handler for all bound buttons. Rapid repeat taps are dropped before any branch runs.
     */
    @OnClick({R.id.bt_exit_room, R.id.ll_click_chat, R.id.iv_start, R.id.tv_exit_room, R.id.icon_set, R.id.icon_sound, R.id.ll_finish_team})
    public void onViewClicked(View view) {
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.bt_exit_room:
                case R.id.ll_finish_team://解散队伍/退出队伍
                case R.id.tv_exit_room://解散队伍/退出队伍
                    exitRoom();
                    break;
                case R.id.icon_set://语音设置
                    ViewJump.toRunSettingActivity(RoomChatActivity.this, true, true);
                    break;
                // Toggles the sound icon, where selected means muted, and stores the opposite as
                // the voice-announce setting. onResume reads that same setting back.
                case R.id.icon_sound://打开/静音
                    if (iconSound.isSelected()) {
                        iconSound.setSelected(false);
                        iconSound.setImageResource(R.drawable.icon_sound);
                    } else {
                        iconSound.setImageResource(R.drawable.icon_no_sound);
                        iconSound.setSelected(true);
                    }
                    AppConfigInfo appConfigInfo = SharedPreferenceUtils.getAppConfigInfo();
                    appConfigInfo.setVoiceAnounce(!iconSound.isSelected());
                    SharedPreferenceUtils.saveAppConfigInfo(appConfigInfo);
                    break;
                case R.id.iv_start:
                    switch (btnStatus) {
                        // The start sound plays before the checks. Starting needs at least one
                        // runner, and every runner ready. The server is asked first, and only on
                        // success does START_RUN go out and this device hand off to the run.
                        case STATUS_START:
                            //所有人已准备好，可以开跑，发送开跑指令
                            VoiceUtils.playStartRunVoice();
                            if (headImageViews.size() < 1) {
                                ToastUtils.show(RoomChatActivity.this, "开跑人数不够!");
                                return;
                            }
                            if (judgeCanStart()) {
                                api.teamGo(teamRoomInfo.getId(), new ApiCallBack() {
                                    @Override
                                    public void callSuccess(Object data) {
                                        String s = AppData.getInstance().getUserData().getNick() + " 发令开跑";
                                        String fromCity = "";
                                        if (SharedPreferenceUtils.getCurrentLocation() != null) {
                                            fromCity = SharedPreferenceUtils.getCurrentLocation().getCurCity();
                                        }
                                        sendMsg(teamRoomInfo.getId(), 1, s,
                                                false, Constant.START_RUN, null, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getNick(), teamRoomInfo.getColor(), fromCity);
                                        RunInfo runInfo = new RunInfo(5, "run_outdoor");
                                        runInfo.setAim_km(teamRoomInfo.getDistance());
                                        runInfo.setTeamRoomInfo(teamRoomInfo);
                                        AppData.getInstance().setRunInfo(runInfo);
                                        //组队跑
                                        onRunStartAnim();
                                    }

                                    @Override
                                    public void callFailed(String msg) {
                                        ToastUtils.show(RoomChatActivity.this, msg);
                                    }
                                });
                            } else {
                                ToastUtils.show(RoomChatActivity.this, "请提醒所有队员准备!");
                            }
                            break;
                        // Both member states are handled the same way here: the selected flag
                        // decides whether this tap readies or un-readies the user. btnStatus only
                        // records which way the last tap went.
                        case STATUS_READY:
                        case STATUS_CANCEL:
                            //切换准备状态
                            if (ivStart.isSelected()) {
                                // Un-ready: restores the large GIF button, broadcasts
                                // CANCEL_READY, clears this user's own tile, and plays the cancel
                                // sound.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivStart.getLayoutParams();
                                layoutParams.width = DensityUtils.dip2px(RoomChatActivity.this, 210);
                                layoutParams.height = DensityUtils.dip2px(RoomChatActivity.this, 65);
                                layoutParams.bottomMargin = DensityUtils.dip2px(RoomChatActivity.this, 20);
                                ivStart.setLayoutParams(layoutParams);
                                GlideUtils.loadGif(this, "file:///android_asset/gif/get_ready.gif", ivStart);
                                ivStart.setSelected(false);
                                btnStatus = STATUS_CANCEL;
                                String s = AppData.getInstance().getUserData().getNick() + " 取消准备";
                                String fromCity = "";
                                if (SharedPreferenceUtils.getCurrentLocation() != null) {
                                    fromCity = SharedPreferenceUtils.getCurrentLocation().getCurCity();
                                }
                                sendMsg(teamRoomInfo.getId(), 1, s,
                                        false, Constant.CANCEL_READY, null, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getNick(), teamRoomInfo.getColor(), fromCity);
                                cancelReadyRunner(AppData.getInstance().getUserData().getId());
                                VoiceUtils.playCancelReadyVoice();
                            } else {
                                // Ready: shrinks the button to 160 x 40 dp with a 30 dp bottom
                                // margin, swaps the GIF for a static image, broadcasts GET_READY
                                // in the room color, and marks this user's own tile.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivStart.getLayoutParams();
                                layoutParams.width = DensityUtils.dip2px(RoomChatActivity.this, 160);
                                layoutParams.height = DensityUtils.dip2px(RoomChatActivity.this, 40);
                                layoutParams.bottomMargin = DensityUtils.dip2px(RoomChatActivity.this, 30);
                                ivStart.setLayoutParams(layoutParams);
                                ivStart.clearAnimation();
                                ivStart.setImageResource(R.drawable.btn_start_run_ready);
                                ivStart.setSelected(true);
                                btnStatus = STATUS_READY;
                                String s = AppData.getInstance().getUserData().getNick() + " 准备好了";
                                String fromCity = "";
                                if (SharedPreferenceUtils.getCurrentLocation() != null) {
                                    fromCity = SharedPreferenceUtils.getCurrentLocation().getCurCity();
                                }
                                sendMsg(teamRoomInfo.getId(), 1, s,
                                        false, Constant.GET_READY, null, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getNick(), teamRoomInfo.getColor(), fromCity);
                                readyRunner(AppData.getInstance().getUserData().getId(), teamRoomInfo.getColor());
                                VoiceUtils.playReadyVoice();
                            }
                            // Runs after the toggle, so the server receives the new selected
                            // state. The outcome is not acted on.
                            api.readyTeam(teamRoomInfo.getId(), ivStart.isSelected(), new ApiCallBack() {
                                @Override
                                public void callSuccess(Object data) {

                                }

                                @Override
                                public void callFailed(String msg) {

                                }
                            });
                            break;
                        case STATUS_INVITE://邀请好友
                            if (inviteFriendDialog == null) {
                                inviteFriendDialog = InviteFriendDialog.getInstance(teamRoomInfo, tvTitle.getText().toString());
                                inviteFriendDialog.setInviteFriend(RoomChatActivity.this);
                            }
                            inviteFriendDialog.show(getSupportFragmentManager(), "inviteFriendDialog");
                            break;
                        // Reminds everyone at once. The message is flagged as voiced and addressed
                        // to "all", and members who are not yet ready speak it on receipt.
                        case STATUS_AWARE:
                            String fromAware = "";
                            if (SharedPreferenceUtils.getCurrentLocation() != null) {
                                fromAware = SharedPreferenceUtils.getCurrentLocation().getCurCity();
                            }
                            sendMsg(teamRoomInfo.getId(), 1, " 所有人请快点准备，马上开跑了",
                                    true, Constant.REMIND_READY_ALL, "all", AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getNick(), teamRoomInfo.getColor(), fromAware);
                            break;
                    }
                    break;
                case R.id.ll_click_chat:
                    showChatDialog();
                    break;
            }
        }
    }

    /**
     * Hides the main button while the text input dialog is open, and its dismiss callback shows it
     * again. A new dialog is created on each call.
     */
    public void showChatDialog() {
        ivStart.setVisibility(View.GONE);
        listView.setSelection(chatList.size() - 1);
        inputRoomTxtDialog = new InputRoomTxtDialog(this);
        inputRoomTxtDialog.setmOnTextSendListener(new InputRoomTxtDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean voice) {
                String fromCity = "";
                if (SharedPreferenceUtils.getCurrentLocation() != null) {
                    fromCity = SharedPreferenceUtils.getCurrentLocation().getCurCity();
                }
                // User chat goes out with position 0, while status messages use 1. A voiced
                // message is also spoken locally right away.
                sendMsg(teamRoomInfo.getId(), 0, msg,
                        voice, Constant.SEND_MESSAGE, null, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getNick(), teamRoomInfo.getColor(), fromCity);
                if (voice) {
                    SpeakUtil.speaking(msg, null);
                }
            }

            @Override
            public void dismiss() {
                ivStart.setVisibility(View.VISIBLE);
            }
        });
        inputRoomTxtDialog.show();
    }


    /**
     * Builds the custom payload and sends it to the room's chat room. teamId is only set when
     * positive, and blank optional fields are left unset. The message returned by the send is
     * appended to the chat at once, so the sender sees it without waiting for an event.
     */
    public void sendMsg(int teamId, int position, String text, boolean isVoice, int type, String toUserID, String fromUserID, String fromImage, String fromName, String fromColor, String city) {
        ChatRoomCustomMessage chatCustomMessage = new ChatRoomCustomMessage();
        chatCustomMessage.setPosition(position);
        chatCustomMessage.setText(text);
        chatCustomMessage.setType(type);
        chatCustomMessage.setVoice(isVoice);
        chatCustomMessage.setCity(city);
        if (teamId > 0) {
            chatCustomMessage.setTeamId(teamId);
        }
        if (!StringUtils.isBlank(toUserID)) {
            chatCustomMessage.setToUserID(toUserID);
        }
        if (!StringUtils.isBlank(fromUserID)) {
            chatCustomMessage.setFromUserID(fromUserID);
        }
        if (!StringUtils.isBlank(fromImage)) {
            chatCustomMessage.setFromUserImage(fromImage);
        }
        if (!StringUtils.isBlank(fromColor)) {
            chatCustomMessage.setFromUserColor(fromColor);
        }
        if (!StringUtils.isBlank(fromName)) {
            chatCustomMessage.setFromUserName(fromName);
        }
        Message message = JiGuangSetters.sendRoomCustomMessage(teamRoomInfo.getRoomId(), chatCustomMessage);
        chatList.add(message);
        roomChatAdapter.notifyDataSetChanged();
        listView.setSelection(chatList.size() - 1);
    }


    /**
     * 退出或解散房间
     */
    public void exitRoom() {
        // Asks for confirmation, with wording that depends on ownership. Cancelling only closes
        // the dialog.
        DialogUtils.showToastDialog(RoomChatActivity.this, isRoomOwner ? "确定解散队伍吗?" : "确定退出队伍吗?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isRoomOwner) {
                    String s = AppData.getInstance().getUserData().getNick() + " 解散队伍";
                    String fromCity = "";
                    if (SharedPreferenceUtils.getCurrentLocation() != null) {
                        fromCity = SharedPreferenceUtils.getCurrentLocation().getCurCity();
                    }
                    // The owner broadcasts FINISH_TEAM before deleting the team on the server, so
                    // members close their screens. The owner's screen closes whether the delete
                    // succeeds or fails; a failure also shows its message.
                    sendMsg(teamRoomInfo.getId(), 1, s,
                            false, Constant.FINISH_TEAM, null, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getNick(), teamRoomInfo.getColor(), fromCity);
                    api.deleteTeam(teamRoomInfo.getId(), new ApiCallBack() {
                        @Override
                        public void callSuccess(Object data) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void callFailed(String msg) {
                            ToastUtils.show(RoomChatActivity.this, msg);
                            finish();
                        }
                    });
                } else {
                    String s = AppData.getInstance().getUserData().getNick() + " 离开组队";
                    String fromCity = "";
                    if (SharedPreferenceUtils.getCurrentLocation() != null) {
                        fromCity = SharedPreferenceUtils.getCurrentLocation().getCurCity();
                    }
                    // A member broadcasts LEAVE_TEAM so the other devices drop its tile, then
                    // quits on the server. The screen closes on either outcome.
                    sendMsg(teamRoomInfo.getId(), 1, s,
                            false, Constant.LEAVE_TEAM, null, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getNick(), teamRoomInfo.getColor(), fromCity);
                    api.quitTeam(teamRoomInfo.getId(), true, new ApiCallBack() {
                        @Override
                        public void callSuccess(Object data) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void callFailed(String msg) {
                            ToastUtils.show(RoomChatActivity.this, msg);
                            finish();
                        }
                    });
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens the same confirmation as the exit buttons. The superclass handling is
            // skipped for this key, so the screen closes only through that dialog.
            exitRoom();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by AtHeadDialog with the chosen action for the tapped runner. Type 1 reminds that
     * runner and type 2 removes them; any other type does nothing.
     */
    @Override
    public void select(int type, String userAcount, String nickName) {
        String fromCity = "";
        if (SharedPreferenceUtils.getCurrentLocation() != null) {
            fromCity = SharedPreferenceUtils.getCurrentLocation().getCurCity();
        }
        switch (type) {
            case 1:
                String s = AppData.getInstance().getUserData().getNick() + "提醒" + nickName + " 请快点准备，马上开跑了";
                // Voiced reminder addressed to one account. Only the device whose user id matches
                // toUserID speaks it.
                sendMsg(teamRoomInfo.getId(), 1, s,
                        true, Constant.REMIND_READY, userAcount, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getNick(), teamRoomInfo.getColor(), fromCity);
                break;
            case 2:
                // Only the owner may remove someone. The OUT_TEAM broadcast closes the removed
                // user's screen, the local tile is dropped at once, and the server call's result
                // is not acted on.
                if (isRoomOwner) {
                    //如果是房主
                    String string = nickName + "已被移除房间";
                    sendMsg(teamRoomInfo.getId(), 1, string,
                            false, Constant.OUT_TEAM, userAcount, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getNick(), teamRoomInfo.getColor(), fromCity);
                    removeOneRunner(userAcount);
                    api.outTeam(userAcount, teamRoomInfo.getId(), new ApiCallBack() {
                        @Override
                        public void callSuccess(Object data) {

                        }

                        @Override
                        public void callFailed(String msg) {

                        }
                    });
                } else {
                    ToastUtils.show(RoomChatActivity.this, "您不是房主，不可以踢人哟~");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开跑之前的页面动画效果
     */
    private void onRunStartAnim() {
        //存下本次跑步信息
        SharedPreferenceUtils.saveRunInfo(AppData.getInstance().getRunInfo());
        // Expects AppData's run info to be set already, and both callers set it just before. The
        // info and a new record are saved, the run is started with the application context, the
        // spoken start plays, and this screen hands off to the running screen and closes.
        SharedPreferenceUtils.saveRunRecordData(new RunRecordData(AppData.getInstance().getRunInfo()));
        //开跑
        RunManager.start(RunningApplication.getInstance());
        TeamRunSpeakUtil.startRun();
        ViewJump.toTeamRunningActivity(RoomChatActivity.this, true);
        finish();
    }




    /**
     * 提示邀请跑友
     *
     * @param frameParentLayout FrameLayout父布局
     * @param showOnThisView    引导新手时，需要在这个View上显示文字和箭头
     * @param rect              showOnThisView 的 Rect
     * @param point             showOnThisView 的 Point
     * @param arrow_res         引导新手的箭头资源ID
     */
    public void showInviteGuideView(final View frameParentLayout, final View showOnThisView, final Rect rect, final Point point, int arrow_res) {

        // Guide overlay for the invite tile. The tile's look is copied into a bitmap so it can be
        // shown above a dimmed layer.
        Bitmap bitmap = ViewToImage.bitmap_getViewBackground(showOnThisView);
        if (frameParentLayout == null) {
            return;
        }
        ViewParent viewParent = frameParentLayout.getParent();
        // The overlay is attached to root's parent, and only when that parent is a FrameLayout;
        // otherwise nothing is shown.
        if (viewParent instanceof FrameLayout) {
            final FrameLayout frameParent = (FrameLayout) viewParent;

            final LinearLayout allLayout = new LinearLayout(this);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            allLayout.setLayoutParams(params);
            allLayout.setOrientation(LinearLayout.VERTICAL);
            // A half-transparent black layer fills the parent. Tapping anywhere on it removes the
            // overlay.
            allLayout.setBackgroundColor(Color.parseColor("#88000000"));
            allLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            allLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frameParent.removeView(allLayout);
                }
            });

            ImageView snapshotView = new ImageView(this);
            ViewGroup.LayoutParams params4 = new ViewGroup.LayoutParams(rect.width(), rect.height());
            snapshotView.setLayoutParams(params4);
            snapshotView.setImageBitmap(bitmap);

            Rect outRect = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(outRect);

            // Subtracting the top of the window's visible display frame moves the tile's global y
            // into the overlay's coordinates.
            snapshotView.setY(point.y - outRect.top);
            // The snapshot is shifted left of the captured x by two tile widths plus 10 dp.
            snapshotView.setX(point.x - 2 * rect.width() - DensityUtils.dip2px(this, 10));

            // Tapping the copy of the tile acts like tapping the real invite tile, then removes
            // the overlay.
            snapshotView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (inviteFriendDialog == null) {
                        inviteFriendDialog = InviteFriendDialog.getInstance(teamRoomInfo, tvTitle.getText().toString());
                        inviteFriendDialog.setInviteFriend(RoomChatActivity.this);
                    }
                    inviteFriendDialog.show(getSupportFragmentManager(), "inviteFriendDialog");
                    frameParent.removeView(allLayout);
                }
            });

            ViewGroup.LayoutParams params6 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView diver = new ImageView(this);
            diver.setLayoutParams(params6);
            diver.setBackgroundResource(arrow_res);

            diver.setY(point.y - rect.width() / 2);
            diver.setX(point.x - rect.width() / 2 - DensityUtils.dip2px(this, 20));

            TextView textView = new TextView(this);
            textView.setY(point.y - rect.width() / 2 + diver.getHeight() + DensityUtils.dip2px(this, 20));
            textView.setX(point.x - rect.width() / 2 - DensityUtils.dip2px(this, 20));
            textView.setText("跳过引导");
            textView.setTextColor(Color.parseColor("#EEBB1B"));

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.rightMargin = DensityUtils.dip2px(this, 20);
            textView.setLayoutParams(params1);
            // Skipping stores -1. Every later guide check needs a counter above 0 or more, so the
            // whole chain stops for good.
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    frameParent.removeView(allLayout);
                    SharedPreferenceUtils.setYinDaoNum(RoomChatActivity.this, -1);
                }
            });

            allLayout.addView(snapshotView);
            allLayout.addView(diver);
            allLayout.addView(textView);
            frameParent.addView(allLayout);
        }
    }

    @Override
    public void closeDialog() {
        // Second step of the guide chain, run when the invite dialog closes. A counter above 1
        // shows the sound-button guide and lowers the counter to 1.
        if (SharedPreferenceUtils.getYinDaoNum(RoomChatActivity.this) > 1) {
            Rect localVisibleRect = new Rect();
            Point globalOffset = new Point();
            iconSound.getGlobalVisibleRect(localVisibleRect, globalOffset);
            showVoiceGuideView(root, iconSound, localVisibleRect, globalOffset, R.mipmap.click_open_voice);
            SharedPreferenceUtils.setYinDaoNum(RoomChatActivity.this, 1);
        }
    }

    /**
     * 提示打开或关闭语音
     *
     * @param frameParentLayout FrameLayout父布局
     * @param showOnThisView    引导新手时，需要在这个View上显示文字和箭头
     * @param rect              showOnThisView 的 Rect
     * @param point             showOnThisView 的 Point
     * @param arrow_res         引导新手的箭头资源ID
     */
    public void showVoiceGuideView(final View frameParentLayout, final View showOnThisView, final Rect rect, final Point point, int arrow_res) {

        Bitmap bitmap = ViewToImage.bitmap_getViewBackground(showOnThisView);
        if (frameParentLayout == null) {
            return;
        }
        ViewParent viewParent = frameParentLayout.getParent();
        if (viewParent instanceof FrameLayout) {
            final FrameLayout frameParent = (FrameLayout) viewParent;

            final LinearLayout allLayout = new LinearLayout(this);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            allLayout.setLayoutParams(params);
            allLayout.setOrientation(LinearLayout.VERTICAL);
            allLayout.setBackgroundColor(Color.parseColor("#88000000"));
            allLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            allLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // Dismissing the sound guide moves straight on to the leave-team guide.
            allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frameParent.removeView(allLayout);
                    showLeaveTeam();
                }
            });

            ImageView snapshotView = new ImageView(this);
            ViewGroup.LayoutParams params4 = new ViewGroup.LayoutParams(rect.width(), rect.height());
            snapshotView.setLayoutParams(params4);
            snapshotView.setImageBitmap(bitmap);

            Rect outRect = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(outRect);

            snapshotView.setY(point.y - outRect.top);
            snapshotView.setX(point.x - 4 * rect.width());

            snapshotView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Tapping the copy toggles sound through the real button's click, so the
                    // setting is saved just as in onViewClicked, and then the chain continues.
                    iconSound.performClick();
                    frameParent.removeView(allLayout);
                    showLeaveTeam();
                }
            });


            ViewGroup.LayoutParams params6 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView diver = new ImageView(this);
            diver.setLayoutParams(params6);
            diver.setBackgroundResource(arrow_res);

            diver.setY(point.y - rect.width() / 2);
            diver.setX(point.x - 6 * rect.width());

            TextView textView = new TextView(this);
            textView.setY(point.y - rect.width() / 2 + diver.getHeight() + DensityUtils.dip2px(this, 20));
            textView.setX(point.x - 6 * rect.width());
            textView.setText("跳过引导");
            textView.setTextColor(Color.parseColor("#EEBB1B"));

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.rightMargin = DensityUtils.dip2px(this, 20);
            textView.setLayoutParams(params1);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    frameParent.removeView(allLayout);
                    SharedPreferenceUtils.setYinDaoNum(RoomChatActivity.this, -1);
                }
            });

            allLayout.addView(snapshotView);
            allLayout.addView(diver);
            allLayout.addView(textView);
            frameParent.addView(allLayout);
        }
    }


    /**
     * 提示解散或退出队伍
     */
    public void showLeaveTeam() {
        // Last step of the guide chain. A counter above 0 shows the leave-team guide and sets the
        // counter to 0, so no guide shows again.
        if (SharedPreferenceUtils.getYinDaoNum(RoomChatActivity.this) > 0) {
            Rect localVisibleRect = new Rect();
            Point globalOffset = new Point();
            llFinishTeam.getGlobalVisibleRect(localVisibleRect, globalOffset);
            showLeaveTeamGuideView(root, llFinishTeam, localVisibleRect, globalOffset, R.mipmap.click_leave_team);
            SharedPreferenceUtils.setYinDaoNum(RoomChatActivity.this, 0);
        }
    }

    /**
     * Guide overlay for the leave or disband control. It uses the same dimmed layout as the other
     * guides but does not continue the chain. Tapping the copy clicks the real control, which
     * opens the exit confirmation.
     */
    public void showLeaveTeamGuideView(final View frameParentLayout, final View showOnThisView, final Rect rect, final Point point, int arrow_res) {

        Bitmap bitmap = ViewToImage.bitmap_getViewBackground(showOnThisView);
        if (frameParentLayout == null) {
            return;
        }
        ViewParent viewParent = frameParentLayout.getParent();
        if (viewParent instanceof FrameLayout) {
            final FrameLayout frameParent = (FrameLayout) viewParent;

            final LinearLayout allLayout = new LinearLayout(this);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            allLayout.setLayoutParams(params);
            allLayout.setOrientation(LinearLayout.VERTICAL);
            allLayout.setBackgroundColor(Color.parseColor("#88000000"));
            allLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            allLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frameParent.removeView(allLayout);
                }
            });

            ImageView snapshotView = new ImageView(this);
            ViewGroup.LayoutParams params4 = new ViewGroup.LayoutParams(rect.width(), rect.height());
            snapshotView.setLayoutParams(params4);
            snapshotView.setImageBitmap(bitmap);

            Rect outRect = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(outRect);

            snapshotView.setY(point.y - outRect.top);
            snapshotView.setX(point.x - 1.5f * rect.width() - DensityUtils.dip2px(this, 20));

            snapshotView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    llFinishTeam.performClick();
                    frameParent.removeView(allLayout);
                }
            });


            ViewGroup.LayoutParams params6 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView diver = new ImageView(this);
            diver.setLayoutParams(params6);
            diver.setBackgroundResource(arrow_res);

            diver.setY(point.y - rect.width() / 2);
            diver.setX(point.x - 2 * rect.width());

            TextView textView = new TextView(this);
            textView.setY(point.y - rect.width() / 2 + diver.getHeight() + DensityUtils.dip2px(this, 20));
            textView.setX(point.x - 2 * rect.width());
            textView.setText("跳过引导");
            textView.setTextColor(Color.parseColor("#EEBB1B"));

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.rightMargin = DensityUtils.dip2px(this, 20);
            textView.setLayoutParams(params1);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    frameParent.removeView(allLayout);
                    SharedPreferenceUtils.setYinDaoNum(RoomChatActivity.this, -1);
                }
            });

            allLayout.addView(snapshotView);
            allLayout.addView(diver);
            allLayout.addView(textView);
            frameParent.addView(allLayout);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout used for this screen; the ButterKnife bindings in onCreate refer to its view ids.
        return R.layout.activity_room_chat;
    }


}
