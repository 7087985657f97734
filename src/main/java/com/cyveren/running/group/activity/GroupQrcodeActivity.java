/*
 * Shows a group's QR card and lets the user send the group's profile card to a contact. onCreate
 * inflates and binds the layout and sets the title. onResume then calls initLayout every time,
 * which reads the group id, number, name and image from the launching intent, fills the views, and
 * draws a QR bitmap of a URL ending in the group id. The share icon opens a contact picker for a
 * result, and onActivityResult sends a GroupProfileEntity through RongMessageSendHelper. The group
 * fields set by initLayout are shared with onActivityResult, which reads them when it builds the
 * message.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.core.runim.core.RongMessageSendHelper;
import com.cyveren.running.common.utils.QrCodeUtil;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.contactslist.activity.ContactsListActivity;
import com.cyveren.running.group.entity.GroupProfileEntity;

import io.rong.imlib.model.Conversation;

public class GroupQrcodeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView mTitleView;

    @Bind(R.id.back_action_image)
    ImageView backAcionView;

    @Bind(R.id.group_qrcode_avarta_img)
    ImageView avartaImgView;

    @Bind(R.id.group_qrcode_user_name)
    TextView mUserNameView;

    @Bind(R.id.group_qrcode_paopao_number)
    TextView mPaopaoRunCodeView;

    @Bind(R.id.group_qrcode_qrcode_img)
    ImageView qrcodeImgView;

    /**
     * Filled from intent extras in initLayout and read again in onActivityResult to build the
     * profile card. They are null when the extra is absent.
     */
    String groupId;
    String groupName;
    String groupImage;
    /**
     * Falls back to 0 when the launching intent carries no GROUP_NO extra.
     */
    int groupNo;

    /**
     * Request code passed to startActivityForResult in shareProfile, and matched in
     * onActivityResult.
     */
    private static final int SEND_PROFILE = 1;

    public static final String GROUP_NO = "group_no";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_IMAGE = "group_image";

    /**
     * Returns false because this screen handles no handler messages of its own.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Called from onResume, so the extras are re-read and the QR bitmap is regenerated each time
     * the screen returns to the foreground, including after the contact picker closes.
     */
    @Override
    protected void initLayout() {
        backAcionView.setOnClickListener(this);

        Intent intent = getIntent();
        // The group id arrives under the literal key "data" rather than one of the constants
        // below.
        groupId = intent.getStringExtra("data");
        groupNo = intent.getIntExtra(GROUP_NO, 0);
        groupName = intent.getStringExtra(GROUP_NAME);
        groupImage = intent.getStringExtra(GROUP_IMAGE);

        // The avatar is loaded only for a non-empty URL. Otherwise the image view keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(groupImage)) {
            Glide.with(this).load(groupImage).crossFade(1).into(avartaImgView);
        }
        mUserNameView.setText(groupName);
        // Replaces the "******" placeholder in the string resource with the group number. For
        // example, groupNo 1024 puts the text 1024 in that spot.
        mPaopaoRunCodeView.setText(getString(R.string.Group_runcode_sample).replace("******", groupNo + ""));

        String codeUrl = "http://qrcode.example/r?a=g&id=" + groupId;
        // The QR image is 170 dp square, converted to pixels so that it keeps the same physical
        // size at every screen density.
        int imageLength = ScreenUtils.dp2px(this, 170.0f);

        Bitmap bm = QrCodeUtil.createQrCode(codeUrl, imageLength, imageLength);
        // createQrCode may return null. In that case the image view is left unchanged.
        if (bm != null) {
            qrcodeImgView.setImageBitmap(bm);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or a result without data, sends nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case SEND_PROFILE:
                // The picker returns the chosen id under "data" and its kind under "contact_type".
                // A missing kind defaults to 0.
                String userID = data.getStringExtra("data");
                int entityType = data.getIntExtra("contact_type", 0);
                // Sending is skipped only when all three group fields are null. Any one of them
                // being set is enough to build the card.
                if (groupId == null && groupName == null && groupImage == null) {
                    return;
                }
                GroupProfileEntity message = new GroupProfileEntity(groupId, groupImage, groupName);
                // Kind 2 is sent as a private conversation and kind 0 as a group conversation. Any
                // other kind sends nothing and shows no toast.
                if (entityType == 2) {
                    RongMessageSendHelper.sendGroupProfile(userID, Conversation.ConversationType.PRIVATE, message);
                    ToastUtils.getInstance().show("已发送");
                } else if (entityType == 0 || entityType == 2) {
                    RongMessageSendHelper.sendGroupProfile(userID, Conversation.ConversationType.GROUP, message);
                    ToastUtils.getInstance().show("已发送");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener in initLayout. Other ids fall
        // through to default.
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qrcode);
        // Binding must come before setText, because mTitleView stays null until ButterKnife fills
        // it.
        ButterKnife.bind(this);
        mTitleView.setText(getString(R.string.group_qr));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate has bound the views, so initLayout can use them safely.
        initLayout();
    }

    /**
     * Opens ContactsListActivity with a "type" extra of 2. The chosen contact comes back to
     * onActivityResult under SEND_PROFILE.
     */
    @NonNull
    @OnClick(R.id.group_qrcode_share_icon)
    protected void shareProfile() {
        Intent intent = new Intent(GroupQrcodeActivity.this, ContactsListActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, SEND_PROFILE);
    }

}
