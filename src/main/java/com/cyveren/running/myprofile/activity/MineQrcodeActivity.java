/*
 * Shows the signed-in user's avatar, nickname, running code and a QR code built from a profile
 * link, and lets the user send their profile card as a chat message. onResume reloads the locally
 * stored user record through initLayout every time the screen comes back. The share icon opens a
 * contact picker under request code SEND_PROFILE. onActivityResult then appends the chosen friend
 * and group ids to Ids and groupIds and calls sendMessage, which sends one profile message per id
 * through RongIM. The send callbacks clear those id lists.
 */
package com.cyveren.running.myprofile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.QrCodeUtil;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.contactslist.activity.MutiSelectContactsListActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import io.rong.imkit.PPProfileEntity;
import io.rong.imkit.PPProfileMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MineQrcodeActivity extends WithCommonBarActivity {

    @Bind(R.id.qrcode_img)
    ImageView qrcodeImgView;
    @Bind(R.id.avarta_img)
    ImageView avartaImg;
    @Bind(R.id.user_name)
    TextView mUserNameView;
    @Bind(R.id.paopao_number)
    TextView mPaopaoRunCodeView;

    /**
     * Request code passed to the contact picker and matched again in onActivityResult.
     */
    private static final int SEND_PROFILE = 1;

    /**
     * Filled by initLayout from the local database and read later by sendMessage to build the
     * profile card.
     */
    private UserInfoEntity mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_qrcode);
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.my_qrcode));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because this runs on every resume, the header and QR code are rebuilt from the current
        // local record each time the screen reappears, not only once in onCreate.
        initLayout();
    }

    @Override
    protected void initLayout() {
        String accountId = UserManager.getCurrentUser().getId();
        // The record is read from local storage by the current account id, not fetched from the
        // server. When it is null, the whole block below is skipped and no field or QR code is
        // filled in.
        mUserInfo = UserInfoDao.getUserInfo(accountId);

        if (mUserInfo != null) {
            String image = mUserInfo.getImage();
            // An empty or null image URL skips loading, so the avatar view keeps whatever its
            // layout shows.
            if (!TextUtils.isEmpty(image)) {
                RequestManager imageLoader = com.bumptech.glide.Glide.with(this);
                imageLoader.load(image).
                        crossFade(1).
                        into(avartaImg);
            }
            mUserNameView.setText(mUserInfo.getNick());
            // The string resource contains the placeholder "******", which is replaced with the
            // running code turned into text. For example, a template "code ******" and a running
            // code of 12345 give "code 12345".
            mPaopaoRunCodeView.setText(getString(R.string.my_runcode_sample).replace("******", mUserInfo.getRunningcode() + ""));

            // The QR code encodes a link that carries the current account id.
            String url = "http://runner.example/r?a=u&id=" + accountId;
            // The code is a square whose side is 170dp converted to pixels for the current screen.
            int qrcodeSize = ScreenUtils.dp2px(this, 170.0F);
            Bitmap qrcode = QrCodeUtil.createQrCode(url, qrcodeSize, qrcodeSize);
            // If QR creation returns null, the image view keeps its previous content.
            if (qrcode != null) {
                qrcodeImgView.setImageBitmap(qrcode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a result with no Intent is ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case SEND_PROFILE:
                    // The picker is expected to return serializable lists under "groups" and
                    // "friends". Their ids are appended to the existing lists, not swapped in, so
                    // ids still pending from an earlier pick stay until a send callback clears
                    // them.
                    List<GroupInfo> list = (List<GroupInfo>) data.getSerializableExtra("groups");
                    for (int i = 0; i < list.size(); i++) {
                        groupIds.add(list.get(i).getId());
                    }
                    List<OtherUserInfoEntity> Idslist = (List<OtherUserInfoEntity>) data.getSerializableExtra("friends");
                    for (int j = 0; j < Idslist.size(); j++) {
                        Ids.add(Idslist.get(j).getId());
                    }
                    sendMessage();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message, meaning this screen handles none itself.
        return false;
    }

    @NonNull
    @OnClick(R.id.share_icon)
    protected void shareProfile() {
        Intent intent = new Intent(MineQrcodeActivity.this, MutiSelectContactsListActivity.class);
        intent.putExtra("need", true);
        startActivityForResult(intent, SEND_PROFILE);
        // Passing 0 for both animations turns off the transition when the picker opens.
        overridePendingTransition(0, 0);

    }

    /**
     * Pending friend ids for private messages. They are filled by onActivityResult, read by
     * sendMessage and emptied by the send callbacks.
     */
    List<String> Ids = new ArrayList<>();
    /**
     * Pending group ids, handled the same way as Ids but sent as group messages.
     */
    List<String> groupIds = new ArrayList<>();

    public void sendMessage() {
        // Nothing is sent when neither list holds an id.
        if (Ids.size() != 0 || groupIds.size() != 0) {
            if (Ids.size() > 0) {
                for (int i = 0; i < Ids.size(); i++) {
                    // Each message carries the same card, built from the id, image and nickname in
                    // mUserInfo and serialized to JSON with Gson as the message content.
                    final PPProfileEntity profileEntity = new PPProfileEntity(mUserInfo.getId(), mUserInfo.getImage(), mUserInfo.getNick());
                    String object = new Gson().toJson(profileEntity);
                    PPProfileMessage profileMessage = PPProfileMessage.obtain(object);
                    io.rong.imlib.model.Message privateMessage = io.rong.imlib.model.Message.obtain(Ids.get(i), Conversation.ConversationType.PRIVATE, profileMessage);
                    // The card goes to a private conversation with this friend id. The text passed
                    // with it is the nickname followed by a fixed suffix.
                    RongIM.getInstance().sendMessage(privateMessage, profileEntity.getNick() + "的名片", null, new IRongCallback.ISendMediaMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {

                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            // A single success clears the whole friend list, not just this
                            // recipient. A success or failure toast appears for each message that
                            // reports back.
                            Ids.clear();
                            ToastUtils.getInstance().show("发送成功");
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            Ids.clear();
                            ToastUtils.getInstance().show("发送失败");
                        }

                        @Override
                        public void onCanceled(io.rong.imlib.model.Message message) {

                        }

                        @Override
                        public void onProgress(io.rong.imlib.model.Message message, int i) {

                        }
                    });
                }
            }
            // Groups follow the same path as friends, using the GROUP conversation type. Their
            // callbacks clear groupIds instead.
            if (groupIds.size() > 0) {
                for (int i = 0; i < groupIds.size(); i++) {
                    final PPProfileEntity profileEntity = new PPProfileEntity(mUserInfo.getId(), mUserInfo.getImage(), mUserInfo.getNick());
                    String object = new Gson().toJson(profileEntity);
                    PPProfileMessage profileMessage = PPProfileMessage.obtain(object);
                    io.rong.imlib.model.Message groupMessage = io.rong.imlib.model.Message.obtain(groupIds.get(i), Conversation.ConversationType.GROUP, profileMessage);
                    RongIM.getInstance().sendMessage(groupMessage, profileEntity.getNick() + "的名片", null, new IRongCallback.ISendMediaMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {

                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            groupIds.clear();
                            ToastUtils.getInstance().show("发送成功");
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            groupIds.clear();
                            ToastUtils.getInstance().show("发送失败");
                        }

                        @Override
                        public void onCanceled(io.rong.imlib.model.Message message) {

                        }

                        @Override
                        public void onProgress(io.rong.imlib.model.Message message, int i) {

                        }
                    });
                }
            }
        }
    }
}
