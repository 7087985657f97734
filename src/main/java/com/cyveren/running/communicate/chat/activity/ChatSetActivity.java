/*
 * Shows the settings for a private chat with one user: a profile summary, a remark name,
 * do-not-disturb, pin-to-top and blacklist toggles, the chat image history, clearing of records,
 * and complaints. onCreate binds the views, reads the peer id in initLayout, and creates a
 * ChatSetController with this activity as its ChatSetView. It then loads the profile and asks
 * RongIM for the three toggle states. The controller reports back through onLoadSuccess and
 * onSetRemarkSuccess, which refresh mUserEntity and the screen. Toggle changes are written through
 * ConversationSettings, and remark changes go back to the caller as a result Intent with the
 * REMARK extra.
 */
package com.cyveren.running.communicate.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.cache.RongIMUserCache;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.fragment.CommonListBottomSheet;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.communicate.chat.view.ChatSetView;
import com.cyveren.running.communicate.chat.utils.ConversationSettings;
import com.cyveren.running.communicate.chat.controllers.ChatSetController;
import com.cyveren.running.communicate.chat.entity.RongIMUser;
import com.cyveren.running.communicate.chat.fragment.ChatSetRemarkDialog;
import com.cyveren.running.group.fragment.DeleteGroupChatRecordFragment;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ChatSetActivity extends WithCommonBarActivity implements CompoundButton.OnCheckedChangeListener, ChatSetView {

    /**
     * Request code for OtherHomePageActivity; onActivityResult reacts only to this code.
     */
    public static final int VIEW_HOMEPAGE = 256;
    /**
     * Boolean extra read from the home page's result; when it is false, the remark display is
     * cleared.
     */
    public static final String CONCERN = "concern";
    /**
     * Extra key for the remark text this activity hands back to its caller through setResult.
     */
    public static final String REMARK = "remark";
    @Bind(R.id.chat_set_profile_layout)
    RelativeLayout mProfileLayout;
    @Bind(R.id.chat_set_avarta_img)
    CircleImageView mHeadImage;
    @Bind(R.id.chat_set_user_name)
    TextView mUserName;
    @Bind(R.id.chat_set_age)
    TextView mUserAge;
    @Bind(R.id.chat_set_level_number)
    TextView mUserLevel;
    @Bind(R.id.chat_set_nick)
    TextView mUserNick;
    @Bind(R.id.chat_set_alias)
    RelativeLayout mAliasLayout;
    @Bind(R.id.chat_set_msg_push_toggle)
    CompoundButton mMessagePushToggle;
    @Bind(R.id.chat_set_stick_toggle)
    CompoundButton mStickToggle;
    @Bind(R.id.chat_set_image_layout)
    RelativeLayout mChatImageLayout;
    @Bind(R.id.chat_set_record_layout)
    RelativeLayout mChatRecordLayout;
    @Bind(R.id.chat_set_shield_toggle)
    CompoundButton mShieldToggle;
    @Bind(R.id.chat_set_complain)
    RelativeLayout mComplainLayout;

    /**
     * Created in onCreate after initLayout, so userId is already set when loadData first runs.
     */
    private ChatSetController controller;

    /**
     * Latest profile from the controller. It is null until the first onLoadSuccess, and it is read
     * by onActivityResult, toSetAlias, updateRemark and onSetRemarkSuccess.
     */
    private UserInfoEntity mUserEntity;

    String userId;
    /**
     * Remark text given to the remark dialog. It is overwritten only when the profile has a
     * non-empty cname, so an emptied remark leaves the earlier value in place.
     */
    String cname;

    public void checkMessageStatus() {
        // The call is asynchronous, so the toggle is set later in onSuccess; an error leaves it in
        // its layout state.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userId,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }

                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        if (conversationNotificationStatus != null) {
                            // Checked means DO_NOT_DISTURB, and any other status unchecks it. The
                            // listener is already registered, so a change of state here also runs
                            // onCheckedChanged, which writes the same status back.
                            mMessagePushToggle.setChecked(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                        }
                    }
                });

    }

    public void checkShieldStatus() {
        RongIM.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                // The toggle is checked only when the status value is 0; any other value unchecks
                // it.
                mShieldToggle.setChecked(blacklistStatus.getValue() == 0);
            }
        });
    }

    public void checkTopStatus() {
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    // The pinned state comes from the conversation's isTop flag; a null
                    // conversation leaves the toggle unchanged.
                    mStickToggle.setChecked(conversation.isTop());
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message, because this screen handles none.
        return false;
    }

    @Override
    protected void initLayout() {
        // userId must be read here, before onCreate builds the controller and runs loadData and
        // the three check calls, all of which use it.
        userId = getIntent().getStringExtra("key_userId");
        // The listeners are registered before the status callbacks arrive, so their setChecked
        // calls also reach onCheckedChanged.
        mMessagePushToggle.setOnCheckedChangeListener(this);
        mStickToggle.setOnCheckedChangeListener(this);
        mShieldToggle.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both RESULT_OK and a non-null Intent are required; a home page that closes without a
        // result changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case VIEW_HOMEPAGE:
                    boolean concern = data.getBooleanExtra(CONCERN, false);
                    // On concern false, the title falls back to the nickname, the nickname line
                    // and the alias row are hidden, and an empty REMARK is set as this activity's
                    // result.
                    if (!concern) {
                        mUserName.setText(mUserEntity.getNick());
                        mUserNick.setVisibility(View.GONE);
                        mAliasLayout.setVisibility(View.GONE);
                        Intent bData = new Intent();
                        bData.putExtra(REMARK, "");
                        setResult(RESULT_OK, bData);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle maps its checked state to one ConversationSettings call. The push toggle
        // sets DO_NOT_DISTURB when checked and NOTIFY when unchecked. The stick toggle passes its
        // state to setTop. The shield toggle adds the user to the blacklist or removes them from
        // it.
        switch (buttonView.getId()) {
            case R.id.chat_set_msg_push_toggle: //消息免打扰
                if (isChecked) {
                    ConversationSettings.setNotificationStatus(Conversation.ConversationType.PRIVATE, userId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                } else {
                    ConversationSettings.setNotificationStatus(Conversation.ConversationType.PRIVATE, userId, Conversation.ConversationNotificationStatus.NOTIFY);
                }
                break;
            case R.id.chat_set_stick_toggle: //置顶聊天
                if (isChecked) {
                    ConversationSettings.setTop(Conversation.ConversationType.PRIVATE, userId, true);
                } else {
                    ConversationSettings.setTop(Conversation.ConversationType.PRIVATE, userId, false);
                }
                break;
            case R.id.chat_set_shield_toggle: //加入黑名单
                if (isChecked) {
                    ConversationSettings.addToBlacklist(userId);
                } else {
                    ConversationSettings.removeFromBlacklist(userId);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_set);
        // The order matters: the views must be bound before initLayout attaches listeners, and
        // initLayout must set userId before the controller loads data.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.chat_set));
        initLayout();
        controller = new ChatSetController(this, this);
        loadData();
        checkMessageStatus();
        checkTopStatus();
        checkShieldStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller was given this activity as both context and view; it is released only if
        // onCreate got far enough to create it.
        if (controller != null) {
            controller.release();
        }
    }

    private void loadData() {
        controller.loadUserInfo(userId);
    }

    @Override
    public void onLoadSuccess(UserInfoEntity userEntity) {
        // The profile is stored before updateUI, which does nothing while mUserEntity is null.
        mUserEntity = userEntity;
        updateUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, for example after the home page.
        // On first start, this load follows the one in onCreate.
        loadData();
    }

    @Override
    public void onSetRemarkSuccess() {
        // Closes the progress dialog that updateRemark opened.
        hideDialog();
        ToastUtils.getInstance().show("设置备注成功");
        loadData();
        Intent data = new Intent();
        // updateRemark already put the new text into mUserEntity, so the caller gets the new
        // remark even before the reload finishes.
        data.putExtra(REMARK, mUserEntity.getCname());
        setResult(RESULT_OK, data);
    }

    /**
     * 清除聊天记录
     */
    @OnClick(R.id.chat_set_record_layout)
    public void toClearChatRecord() {
        DeleteGroupChatRecordFragment fragment = DeleteGroupChatRecordFragment.getInstance(0);
        fragment.setOnSelectedDelegate(new DeleteGroupChatRecordFragment.ClearRecordCallback() {
            @Override
            public void onSelected(int type, String title) {
                // Only a selection reported with type 1 clears the private conversation's
                // messages; any other type does nothing.
                if (type == 1) {
                    ConversationSettings.clearMessages(Conversation.ConversationType.PRIVATE, userId);
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "show fragment");
    }

    /**
     * 投诉
     */
    @OnClick(R.id.chat_set_complain)
    public void toComplain() {
        final CommonListBottomSheet sheet = CommonListBottomSheet.getInstance(
                getResources().getStringArray(R.array.complaints_items));
        sheet.setmDelegate(new CommonListBottomSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos, String title) {
                // Sends the chosen position and its title from complaints_items to the controller,
                // then closes the sheet.
                controller.complain(userId, pos, title);
                sheet.dismiss();
            }
        });
        sheet.show(getSupportFragmentManager(), "show complaints dialog");
    }

    /**
     * 查看个人主页
     */
    @OnClick(R.id.chat_set_profile_layout)
    public void toPersonHome() {
        Intent intent = new Intent(this, OtherHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_userId", userId);
        intent.putExtras(bundle);
        // Started for a result so that onActivityResult can update the name shown here when the
        // home page reports back.
        startActivityForResult(intent, VIEW_HOMEPAGE);
    }

    /**
     * 设置备注名
     */
    @OnClick(R.id.chat_set_alias)
    public void toSetAlias() {
        // An empty cname keeps whatever the field held before, which is null if no remark was ever
        // seen.
        if (!TextUtils.isEmpty(mUserEntity.getCname())) {
            cname = mUserEntity.getCname();
        }
        final ChatSetRemarkDialog dialog = ChatSetRemarkDialog.getInstance(cname);
        dialog.setCallBack(new ChatSetRemarkDialog.RemarkCallback() {
            @Override
            public void onConfirm(String text) {
                // Confirm hands the text to updateRemark; only cancel dismisses the dialog here.
                updateRemark(text);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "show remark dialog");
    }

    /**
     * 查看聊天图片
     */
    @OnClick(R.id.chat_set_image_layout)
    public void toViewChatImage() {
        Intent intent = new Intent(this, ChatImageRecordActivity.class);
        // Sent under "data", the key that ChatImageRecordActivity.initLayout reads.
        intent.putExtra("data", userId);
        startActivity(intent);
    }

    /**
     * 更新ui
     */
    public void updateUI() {
        if (mUserEntity != null) {
            // A getVip value of exactly 1 maps to 1; every other value maps to 0.
            mHeadImage.setVip(mUserEntity.getVip() == 1 ? 1 : 0);
            if (!TextUtils.isEmpty(mUserEntity.getImage())) {
                // An empty image string falls back to a fixed default photo URL.
                Glide.with(this).load(mUserEntity.getImage()).into(mHeadImage);
            } else {
                Glide.with(this).load("http://www.photos.example/default/default_photo.png").into(mHeadImage);
            }

            // The alias row is made visible only for friend values 1 or 3, and nothing here hides
            // it again; only onActivityResult does.
            if (mUserEntity.getFriend() == 1 || mUserEntity.getFriend() == 3) {
                mAliasLayout.setVisibility(View.VISIBLE);
            }
            // With a remark, the remark becomes the title and the nickname moves to the second
            // line behind a label. Without a remark, the nickname is the title and the second line
            // is hidden.
            if(TextUtils.isEmpty(mUserEntity.getCname())) {
                mUserName.setText(mUserEntity.getNick());
                mUserNick.setVisibility(View.GONE);
            } else {
                mUserName.setText(mUserEntity.getCname());
                mUserNick.setVisibility(View.VISIBLE);
                mUserNick.setText("昵称：" + mUserEntity.getNick());
            }
            int gender = mUserEntity.getSex();
            // The age field is a date-time string that is passed with the yyyy-MM-dd HH:mm:ss
            // pattern to DateUtils.calculateAge, and the returned number is shown.
            mUserAge.setText(String.valueOf(DateUtils.calculateAge(mUserEntity.getAge(), "yyyy-MM-dd HH:mm:ss")));
            // A sex value of 0 picks the female icon and background; every other value picks the
            // male ones.
            mUserAge.setCompoundDrawablesWithIntrinsicBounds(gender == 0 ?
                    R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);
            mUserAge.setBackgroundResource(gender == 0 ?
                    R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);
            // The level is shown as "Lv." followed by the number, so 5 becomes Lv.5.
            mUserLevel.setText("Lv." + String.valueOf(mUserEntity.getLv()));
        }
    }

    /**
     * 更新备注
     *
     * @param text 备注名
     */
    public void updateRemark(String text) {
        // The progress dialog opened here is closed by hideDialog in onSetRemarkSuccess.
        showDialog();
        // The entity is changed at once, so onSetRemarkSuccess can return the new text before
        // loadData refreshes the profile.
        mUserEntity.setCname(text);
        // The cache record stores the new text through setNick, the profile nickname through
        // setRemark, and the current user's id as its owner.
        RongIMUser imUser = new RongIMUser();
        imUser.setId(mUserEntity.getId());
        imUser.setImage(mUserEntity.getImage());
        imUser.setNick(text);
        imUser.setOwnId(UserManager.getCurrentUser().getId());
        imUser.setRemark(mUserEntity.getNick());
        // update the locally stored user if present, otherwise insert it
        RongIMUserCache.put(imUser);
        // RongIM's user info cache gets the new text as the display name, and an image Uri only
        // when the record has an image string.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(imUser.getId(), text,
                imUser.getImage() == null ? null : Uri.parse(imUser.getImage())));
        // The remark is saved through the controller last; its success comes back through
        // onSetRemarkSuccess.
        controller.saveRemark(userId, text);
    }

}
