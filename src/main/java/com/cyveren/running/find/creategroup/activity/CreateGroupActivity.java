/*
 * Collects what a new group needs (avatar, name, join type and location) and submits it through
 * CreateGroupController. Picking an avatar starts an upload right away, the join type comes from a
 * dialog fragment, and the location comes back as extras from a chooser activity; each is kept in
 * a field until submit. Submit disables its button, validates the inputs, copies them into the
 * shared mRequest and hands it to the controller. A failure re-enables the button; success posts a
 * notice to the new group chat, opens the group's info screen and closes this one.
 */
package com.cyveren.running.find.creategroup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.upload.ImageUploader;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.creategroup.controller.CreateGroupController;
import com.cyveren.running.find.creategroup.controller.CreateGroupView;
import com.cyveren.running.find.creategroup.entity.CreateGroupRequest;
import com.cyveren.running.find.creategroup.fragment.AddGroupTypeChooseFragment;
import com.cyveren.running.group.activity.GroupInfoActivity;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;

public class CreateGroupActivity extends WithCommonBarActivity implements
        TextWatcher, CreateGroupView {

    @Bind(R.id.add_img)
    CircleImageView mImage;
    @Bind(R.id.input_name_edit)
    EditText mNameView;
    @Bind(R.id.add_type_label)
    TextView mTypeView;
    @Bind(R.id.address_label)
    TextView mAddressLabel;
    @Bind(R.id.submit)
    Button submitBtn;
    @Bind(R.id.alia_label)
    TextView mAliaView;
    private CreateGroupController mController;
    /**
     * Request codes matched in onActivityResult: 1 for the image picker, 2 for the location
     * chooser.
     */
    public final static int ADD_IMAGE_REQUEST = 1;
    public final static int SELECT_ADDRESS = 2;
    private String mAvartImgPath;
    private String mAddress;
    private double mLongitude;
    private double mLatitude;
    /**
     * Sent as joinway; it stays 0 until the user picks a type in the dialog, which is also given
     * this value as its current choice.
     */
    private int mAddType = 0;
    private String mUserId;
    private String mCity;
    private String mProvince;
    private String mArea;
    private String mAlia;
    /**
     * One request object reused across submit attempts; each validation pass overwrites its fields
     * before createGroup.
     */
    private CreateGroupRequest mRequest = new CreateGroupRequest();

    @OnClick({R.id.add_img, R.id.add_type_layout, R.id.address_layout, R.id.submit})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.add_img:
                ImagePicker.pick(this, ADD_IMAGE_REQUEST);
                break;
            case R.id.add_type_layout:
                selectAddType();
                break;
            case R.id.address_layout:
                Intent intent = new Intent(this, CreateGroupChooseLocationActivity.class);
                startActivityForResult(intent, SELECT_ADDRESS);
                break;
            case R.id.submit:
                // Disabled first so repeat taps can't resubmit; every validation failure in
                // invalide turns it back on, as does createFailed, while success finishes the
                // activity.
                submitBtn.setEnabled(false);
                invalide();
                break;
            default:
        }
    }

    /**
     * Checks run in the order avatar, name, address and stop at the first failure with a toast;
     * mRequest fields are filled as each check passes, so a later failure leaves the earlier
     * fields set.
     */
    private void invalide() {
        if (TextUtils.isEmpty(mAvartImgPath)) {
            ToastUtils.getInstance().show("请上传群头像");
            submitBtn.setEnabled(true);
        } else {
            // Holds the local file path after picking, then the remote URL once the upload
            // succeeds; a failed upload clears it. The request gets whichever is set at submit
            // time.
            mRequest.setImg(mAvartImgPath);
            String name = mNameView.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.getInstance().show("请输入群名字");
                submitBtn.setEnabled(true);
            } else if (name.length() < 2) {
                ToastUtils.getInstance().show("群名字2~10个字符");
                submitBtn.setEnabled(true);
            } else {
                mRequest.setName(name);
                if (TextUtils.isEmpty(mAddress)) {
                    ToastUtils.getInstance().show("请选择群位置");
                    submitBtn.setEnabled(true);
                } else {
                    mRequest.setAddress(mAddress);
                    mRequest.setLatitude(mLatitude);
                    mRequest.setLongitude(mLongitude);
                    mRequest.setJoinway(mAddType);
                    mRequest.setOnwer(mUserId);
                    mRequest.setCity(mCity);
                    mRequest.setProvince(mProvince);
                    mRequest.setArea(mArea);
                    mRequest.setAlias(mAlia);
                    // The outcome returns through createSuccess or createFailed, which this
                    // activity implements for CreateGroupView.
                    mController.createGroup(mRequest);
                }

            }
        }
    }

    /**
     * 选择加入方式
     */
    private void selectAddType() {
        // Passing mAddType lets the dialog open on the current choice; the delegate stores the
        // picked type and shows its name.
        AddGroupTypeChooseFragment fragment = AddGroupTypeChooseFragment.getInstance(mAddType);
        fragment.setOnSelectedDelegate(new AddGroupTypeChooseFragment.OnSelectedDelegate() {
            @Override
            public void onTypeSelected(int type, String name) {
                mAddType = type;
                mTypeView.setText(name);
            }
        });
        fragment.show(getSupportFragmentManager(), "show fragment");
    }

    /**
     * 上传头像
     */
    private void uploadAvarta(String key, String path) {
        // The dialog stays up until either callback hides it; progress reports are ignored.
        showDialog();
        ImageUploader.upload(key, mUserId, path, new ImageUploader.UploadCallback() {
            @Override
            public void onProgress(final PutObjectRequest request,
                                         final long currentSize, final long totalSize) {
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Built from the object key carried on the request, not from the local path.
                mAvartImgPath = "http://images.example/" + request.getObjectKey();
                hideDialog();
            }

            @Override
            public void onFailure() {
                mAvartImgPath = null;
                hideDialog();
            }
        });
    }

    /**
     * Returns false for every message, so nothing is handled here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initLayout() {
        // Watching the name field is what enforces the 10-character cap in onTextChanged.
        mNameView.addTextChangedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are ignored, keeping the previous avatar or location.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ADD_IMAGE_REQUEST:
                    // Only the first picked path is used; a null or empty list leaves the avatar
                    // unchanged.
                    ArrayList<String> imgs = data.getStringArrayListExtra("select_result");
                    if (imgs != null && imgs.size() > 0) {
                        mAvartImgPath = imgs.get(0);
                        Glide.with(this)
                                .load(mAvartImgPath)
                                .into(mImage);
                        // The preview loads from the local file at once while the upload runs with
                        // group/save/ as its key.
                        uploadAvarta("group/save/", mAvartImgPath);
                    }
                    break;
                case SELECT_ADDRESS:
                    mAddress = data.getStringExtra("address");
                    // Missing coordinates fall back to 0.0 instead of failing; only mAddress is
                    // checked at submit.
                    mLongitude = data.getDoubleExtra("longtitude", 0.0);
                    mLatitude = data.getDoubleExtra("latitude", 0.0);
                    mCity = data.getStringExtra("city");
                    mProvince = data.getStringExtra("province");
                    mArea = data.getStringExtra("area");
                    mAlia = data.getStringExtra("alia");
                    // The label joins province, city, area and address with no separator between
                    // them.
                    mAddressLabel.setText(mProvince + mCity + mArea + mAddress);
                    mAliaView.setText(mAlia);
                default:
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        setToolbarTitle("创建群");
        // Receives this activity for both constructor arguments and is released in onDestroy.
        mController = new CreateGroupController(this, this);
        // The user id is read once here and then serves as both the upload owner and the group
        // owner.
        mUserId = UserManager.getCurrentUser().getId();
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released before unbind, which nulls the bound view fields.
        mController.release();
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trims text past 10 characters: typing an 11th character into a 10-character name sets
        // the first 10 back, moves the cursor to the end and shows a toast; the setText call
        // re-enters this method with length 10, so it doesn't repeat.
        if (s.length() > 10) {
            CharSequence truncated = s.subSequence(0, 10);
            mNameView.setText(truncated);
            mNameView.setSelection(truncated.length());
            ToastUtils.getInstance().show("群名称2~10个字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void createSuccess(String groupId) {
        // The notice is sent without waiting and its callbacks do nothing, so the screen change
        // below happens whether or not it arrives.
        sendOwnerMessage(groupId);
        Intent intent = new Intent(CreateGroupActivity.this, GroupInfoActivity.class);
        // GroupInfoActivity gets the new id plus two true flags under data and is_join.
        intent.putExtra("group_id", groupId);
        intent.putExtra("data", true);
        intent.putExtra("is_join", true);
        startActivity(intent);
        finish();
    }

    /**
     * 发送群主消息
     */
    public void sendOwnerMessage(String groupId) {
        // The text is the trimmed name followed by a fixed creation notice, and the same string is
        // also passed as both push content and push data.
        String informationStr = mNameView.getText().toString().trim() + "群创建成功，快来邀请好友加入吧";
        InformationNotificationMessage informationMessage = InformationNotificationMessage.obtain(informationStr);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId, informationMessage, informationStr, informationStr, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    @Override
    public void createFailed(String msg) {
        ToastUtils.getInstance().show(msg);
        // Re-enabled so the user can retry; mRequest keeps its last fields and is refilled on the
        // next submit.
        submitBtn.setEnabled(true);
    }

}
