/*
 * Settings screen for a one-to-one chat with the user whose id arrives in the "user_id" intent
 * extra. initView opens the local JMessage conversation with that user and registers this activity
 * on three toggles: do-not-disturb, pin and blacklist. It then loads the profile and any remark
 * from the app server and reads the toggle states from JMessage. Row clicks open a remark
 * InputDialog, whose text comes back through getInput, a background chooser, whose picked image
 * comes back through onActivityResult and is broadcast to ChatActivity, the user's profile, or a
 * clear-history confirmation that sets mDeleteMsg. onBackPressed hands that flag back to the
 * caller.
 */
package com.cyveren.running.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.GetNoDisurbListCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.ConversationPerson;
import com.cyveren.running.bean.ConversationPersonResp;
import com.cyveren.running.bean.SignRemarkResp;
import com.cyveren.running.chat.activity.ChatActivity;
import com.cyveren.running.chat.common.JiGuangSetters;
import com.cyveren.running.chat.utils.ToastUtil;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.PictureSelectorUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.widget.ChatBgSetDialog;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.InputDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话设置
 */
public class ChatSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, InputDialog.InputListener {
    /**
     * The bound fields are assigned and nulled directly by ChatSetActivity_ViewBinding in the same
     * package, so they cannot be private.
     */
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.chat_set_avarta_img)
    CircleImageView chatSetAvartaImg;
    @BindView(R.id.chat_set_paopao_number)
    ImageView chatSetPaopaoNumber;
    @BindView(R.id.chat_set_user_name)
    TextView chatSetUserName;
    @BindView(R.id.chat_set_info_layout)
    LinearLayout chatSetInfoLayout;
    @BindView(R.id.chat_set_profile_layout)
    RelativeLayout chatSetProfileLayout;
    @BindView(R.id.chat_set_alias)
    RelativeLayout chatSetAlias;
    @BindView(R.id.chat_set_msg_push_toggle)
    CheckBox chatSetMsgPushToggle;
    @BindView(R.id.chat_set_msg_push_layout)
    RelativeLayout chatSetMsgPushLayout;
    @BindView(R.id.chat_set_stick_toggle)
    CheckBox chatSetStickToggle;
    @BindView(R.id.chat_set_stick_layout)
    RelativeLayout chatSetStickLayout;
    @BindView(R.id.chat_set_record_layout)
    RelativeLayout chatSetRecordLayout;
    @BindView(R.id.chat_set_shield_toggle)
    CheckBox chatSetShieldToggle;
    @BindView(R.id.chat_set_shield)
    RelativeLayout chatSetShield;
    @BindView(R.id.tv_remark_name)
    TextView tvRemarkName;
    /**
     * Peer's JMessage user name; it is also the value written into the conversation extra to mark
     * the chat as pinned.
     */
    String userId;
    Conversation conv;
    private Dialog mDialog;
    /**
     * Stays null until getUserInfo gets code 1, which is why the alias and profile clicks check
     * it.
     */
    private ConversationPerson userInfo = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_set;
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("user_id");
        conv = JMessageClient.getSingleConversation(userId, "");

        // Listeners are attached before the status checks below, so when a check restores a toggle
        // with setChecked(true), onCheckedChanged also runs and sends that same state back to
        // JMessage.
        chatSetMsgPushToggle.setOnCheckedChangeListener(this);
        chatSetStickToggle.setOnCheckedChangeListener(this);
        chatSetShieldToggle.setOnCheckedChangeListener(this);

        getUserInfo(userId);
        checkMessageStatus();
        checkTopStatus();
        checkShieldStatus();
    }

    /**
     * 根据userId获取用户信息
     *
     * @param userId
     */
    public void getUserInfo(String userId) {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callback can touch views; only code 1 counts as success.
        RetrofitClient.getInstance().getApi().getPersonalInfoByConversation(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<ConversationPersonResp>>() {
                    @Override
                    public void accept(BaseObjectBean<ConversationPersonResp> basePersonInfoResponse) {
                        if (basePersonInfoResponse.getCode() == 1) {
                            ChatSetActivity.this.userInfo = basePersonInfoResponse.getData().getUser();
                            GlideUtils.loadCircleImage(ChatSetActivity.this, userInfo.getImage(),
                                    chatSetAvartaImg, R.drawable.default_photo);
                            chatSetUserName.setText(userInfo.getNick());

                            // A blank cname leaves the remark label in whatever visibility the
                            // layout gave it.
                            if (!StringUtils.isBlank(basePersonInfoResponse.getData().getCname())) {
                                tvRemarkName.setVisibility(View.VISIBLE);
                                tvRemarkName.setText(basePersonInfoResponse.getData().getCname());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network errors are swallowed, so a failed load leaves the avatar, name and
                    // remark untouched.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 设置用户备注
     *
     * @param userId
     */
    public void signRemark(String userId, String remark) {
        // Errors show a toast. The label is updated only after the server accepts the remark.
        final String savedRemark = remark;
        RetrofitClient.getInstance().getApi().signRemark(userId, remark, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<SignRemarkResp>>() {
                    @Override
                    public void accept(BaseObjectBean<SignRemarkResp> resp) {
                        // A response with a code other than 1 neither shows the new remark nor
                        // raises the failure toast.
                        if (resp.getCode() == 1) {
                            tvRemarkName.setVisibility(View.VISIBLE);
                            tvRemarkName.setText(savedRemark);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortToast(ChatSetActivity.this, "备注保存失败");
                    }
                });
    }

    @OnClick({R.id.back_icon, R.id.chat_set_profile_layout,
            R.id.chat_set_bg, R.id.chat_set_record_layout, R.id.chat_set_alias})
    public void onViewClicked(View view) {
        // When isNotFastDoubleClick() returns false the click is dropped, on top of the debouncing
        // already done by the binding's listeners.
        if (!FastDoubleClickTools.isNotFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_icon:
                onBackPressed();
                break;
            case R.id.chat_set_alias:
                // Prefills the dialog with the remark when one is shown, otherwise with the server
                // nickname, or with "" if the profile has not loaded yet.
                if (tvRemarkName.getVisibility() == View.VISIBLE) {
                    new InputDialog(ChatSetActivity.this, tvRemarkName.getText().toString().trim(), 1, this).show();
                } else {
                    new InputDialog(ChatSetActivity.this, userInfo != null ? userInfo.getNick() : "", 1, this).show();
                }

                break;
            case R.id.chat_set_bg:
                ChatBgSetDialog chatBgSetDialog = new ChatBgSetDialog();
                chatBgSetDialog.setSelectPosition(new ChatBgSetDialog.SelectPosition() {
                    @Override
                    public void select(int index) {
                        // Choice 0 opens an image picker whose picked media onActivityResult
                        // handles under request code 188; choice 1 stores an empty background for
                        // this userId and broadcasts RECOVERY_BACKGROUND.
                        if (index == 0) {
                            PictureSelectorUtils.pickOneConversationImage(ChatSetActivity.this);
                        } else if (index == 1) {
                            SharedPreferenceUtils.setTalkBg(ChatSetActivity.this, userId, "");
                            Intent changeBG = new Intent(ChatActivity.RECOVERY_BACKGROUND);
                            sendBroadcast(changeBG);
                        }
                    }
                });
                chatBgSetDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.chat_set_profile_layout:
                // Before the profile loads, null nick and image are passed and only userId
                // identifies the user.
                if (userInfo != null) {
                    ViewJump.toOtherUserInfoActivity(this, userId, userInfo.getNick(), userInfo.getImage());
                } else {
                    ViewJump.toOtherUserInfoActivity(this, userId, null, null);
                }
                break;
            case R.id.chat_set_record_layout:
                DialogUtils.showToastDialog(ChatSetActivity.this, "确定清除聊天记录吗?", "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Messages are deleted and the flag is set only when a
                                // conversation exists, but the success toast shows either way.
                                if (conv != null) {
                                    conv.deleteAllMessage();
                                    mDeleteMsg = true;
                                }
                                ToastUtil.shortToast(ChatSetActivity.this, "清空成功!");
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }

    /**
     * toggle按钮监听
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chat_set_msg_push_toggle:
                // Requires conv to be non-null and its target to be a UserInfo; the setNoDisturb
                // results are ignored, so a failed call leaves the toggle as the user set it.
                UserInfo info = (UserInfo) conv.getTargetInfo();
                if (isChecked) {
                    info.setNoDisturb(1, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                        }
                    });
                } else {
                    info.setNoDisturb(0, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                        }
                    });
                }
                break;
            case R.id.chat_set_stick_toggle:
                // Pinning writes the peer id as the conversation extra and unpinning writes "",
                // and checkTopStatus treats any non-empty extra as pinned.
                if (isChecked) {
                    conv.updateConversationExtra(userId);
                } else {
                    conv.updateConversationExtra("");
                }
                break;
            case R.id.chat_set_shield_toggle:
                // The blacklist calls take a list, so a one-element list holding the peer id is
                // built, and their results are ignored.
                List<String> strings = new ArrayList<>();
                strings.add(userId);
                if (isChecked) {
                    JMessageClient.addUsersToBlacklist(strings, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {

                        }
                    });
                } else {
                    JMessageClient.delUsersFromBlacklist(strings, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                        }
                    });
                }
                break;
        }
    }

    /**
     * 判断是否为免打扰
     */
    public void checkMessageStatus() {
        // Looks for the peer's user name in the do-not-disturb list and can only turn the toggle
        // on; a null or empty list, or no match, leaves it in its initial state.
        JMessageClient.getNoDisturblist(new GetNoDisurbListCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList,
                                  List<GroupInfo> groupInfoList) {
                if (userInfoList != null && userInfoList.size() > 0) {
                    for (int i = 0; i < userInfoList.size(); i++) {
                        if (userInfoList.get(i).getUserName().equals(userId)) {
                            chatSetMsgPushToggle.setChecked(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * 是否是置顶
     */
    public void checkTopStatus() {
        // Reads the extra from a freshly fetched conversation rather than conv, and calls getExtra
        // on it without a null check.
        Conversation conversation = JMessageClient.getSingleConversation(userId, "");
        if (!TextUtils.isEmpty(conversation.getExtra())) {
            chatSetStickToggle.setChecked(true);
        } else {
            chatSetStickToggle.setChecked(false);
        }
    }

    /**
     * 判断是否屏蔽
     */
    public void checkShieldStatus() {
        // Same scan as checkMessageStatus, but over the blacklist; the responseCode is ignored.
        JMessageClient.getBlacklist(new GetBlacklistCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList) {
                if (userInfoList != null && userInfoList.size() > 0) {
                    for (int i = 0; i < userInfoList.size(); i++) {
                        if (userInfoList.get(i).getUserName().equals(userId)) {
                            chatSetShieldToggle.setChecked(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getInput(String remark) {
        UserInfo info = (UserInfo) conv.getTargetInfo();
        if (StringUtils.isBlank(remark)) {
            remark = info.getNickname();
        }
        signRemark(userId, remark);

        // Runs after signRemark, so with no logged-in user the server still receives the remark
        // while the JMessage extra is skipped.
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo == null) {
            return;
        }
        myInfo.setUserExtras("noteName" + userId, remark);
        // Field.all pushes the whole own-user record so the new extra is saved; the outcome is not
        // checked.
        JMessageClient.updateMyInfo(UserInfo.Field.all, myInfo, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 188 is handled; the first item's compressed path is
        // broadcast with the peer id as "acid", and an empty result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> images;
                    images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() > 0) {
                        String compressPath = images.get(0).getCompressPath();
                        Intent changeBG = new Intent(ChatActivity.CHANGE_BACKGROUND);
                        changeBG.putExtra("acid", userId);
                        changeBG.putExtra("filePath", compressPath);
                        sendBroadcast(changeBG);
                    }
                    break;
            }
        }
    }

    /**
     * 删除标志
     */
    private boolean mDeleteMsg;

    public boolean getDeleteFlag() {
        return mDeleteMsg;
    }

    @Override
    public void onBackPressed() {
        // The result must be set before finish so that it reaches the calling activity.
        Intent intent = new Intent();
        // Returns whether history was cleared here, under RESULT_CODE_CHAT_DETAIL.
        intent.putExtra("deleteMsg", getDeleteFlag());
        setResult(JiGuangSetters.RESULT_CODE_CHAT_DETAIL, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
