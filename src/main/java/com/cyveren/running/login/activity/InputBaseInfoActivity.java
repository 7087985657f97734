/*
 * Collects a user's profile (avatar, nickname, sex, birthday, height and weight), stores it in the
 * local database, sends it to the server, and then opens the home screen. onCreate binds the
 * views, loads the current user, works out whether this is a third-party login, and calls
 * initLayout to prefill known values and build the device remark. onClick opens pickers whose
 * callbacks write into the labels. A picked avatar comes back through onActivityResult and is
 * uploaded, and a successful upload replaces avartImgPath with its hosted address. onComplete
 * validates the input, while setDefaultInfo uses fixed values. Both save through saveDbUserInfo
 * and call uploadBaseInfo, whose success marks the profile complete and moves on to the home
 * screen.
 */
package com.cyveren.running.login.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.upload.ImageUploader;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.FvcScopeData;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.TextLengthUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.timepicker.TimeSelector;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.LoginService;
import com.cyveren.running.login.entity.InputBaseInfoRequestEntity;
import com.cyveren.running.login.fragment.DataWheelSetFragment;

import java.util.ArrayList;

public class InputBaseInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to ImagePicker.pick and matched in onActivityResult. Results arriving
     * with any other code are ignored.
     */
    public static final int ADD_IMAGE_REQUEST = 1;
    /**
     * HEIGHT_TYPE and WEIGHT_TYPE choose the dialog title, option list and target label in
     * showChooseWheelDialog.
     */
    private static final int HEIGHT_TYPE = 0;
    private static final int WEIGHT_TYPE = 1;
    @Bind(R.id.avarta_img)
    ImageView mAvartaImg;
    @Bind(R.id.user_name_input)
    EditText mUserNameEdit;
    @Bind(R.id.sex_male)
    TextView mSexMaleTv;
    @Bind(R.id.sex_female)
    TextView mSexFemaleTv;
    @Bind(R.id.birthday_layout)
    RelativeLayout mBirthdayLayout;
    @Bind(R.id.body_height_layout)
    RelativeLayout mBodyHeightLayout;
    @Bind(R.id.body_weight_layout)
    RelativeLayout mBodyWeightLayout;
    @Bind(R.id.select_height)
    TextView mBodyHeightTv;
    @Bind(R.id.select_weight)
    TextView mBodyWeightTv;
    @Bind(R.id.select_birthday)
    TextView mBirthDayView;
    private TimeSelector mTimeSelector;
    /**
     * The option text chosen from these lists is shown as-is. onComplete later extracts the number
     * with FvcScopeData.parseValue, stripping the "CM" or "Kg" unit.
     */
    private ArrayList<String> mBodyHeightScope = FvcScopeData.getHeightScope();
    private ArrayList<String> mBodyWeightScope = FvcScopeData.getWeightScope();
    private UserInfoEntity mUserInfoEntity;
    /**
     * Holds, in turn, the account's existing image, then a local picked path, then the hosted
     * address once an upload succeeds. onComplete checks which of these it holds.
     */
    private String avartImgPath;
    private boolean isThirdLogin = false;//默认不是第三方登录
    private LoginService service;

    /**
     * 保存一些其他的手机信息
     */
    private StringBuffer mRemark = new StringBuffer();


    @Override
    public boolean handleMessage(Message msg) {
        // Returns false, so no message is treated as handled here.
        return false;
    }

    @Override
    protected void initLayout() {
        mAvartaImg.setOnClickListener(this);
        mSexMaleTv.setOnClickListener(this);
        mSexFemaleTv.setOnClickListener(this);
        mBirthdayLayout.setOnClickListener(this);
        mBodyHeightLayout.setOnClickListener(this);
        mBodyWeightLayout.setOnClickListener(this);

        // Male is the default. The sex sent is derived only from this view's activated state: 1 if
        // activated, otherwise 0.
        mSexMaleTv.setActivated(true);
        // mUserInfoEntity is assigned in onCreate before initLayout runs, so an existing avatar
        // and nickname can be shown.
        if (mUserInfoEntity != null) {
            avartImgPath = mUserInfoEntity.getImage();
            String nickName = mUserInfoEntity.getNick();
            if (avartImgPath != null) {
                Glide.with(this).load(avartImgPath).into(mAvartaImg);
            }
            if (nickName != null) {
                mUserNameEdit.setText(nickName);
            }
        }

        // The remark becomes "MODEL,RELEASE,versionName". If the package lookup throws, it ends
        // with the trailing comma and no version.
        mRemark.append(Build.MODEL).append(",").append(Build.VERSION.RELEASE).append(",");
        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (pinfo != null) {
                mRemark.append(pinfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or missing data leaves the current avatar unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ADD_IMAGE_REQUEST:
                    ArrayList<String> selectedImages = data.getStringArrayListExtra("select_result");
                    if (selectedImages != null && selectedImages.size() > 0) {
                        // Only the first selected image is used.
                        avartImgPath = selectedImages.get(0);
                        Glide.with(this).load(avartImgPath).into(mAvartaImg);
                        // The upload starts at once. Until its callback replaces the path,
                        // avartImgPath is a local path that onComplete rejects.
                        uploadAvarta("basic/user/personCompelete", avartImgPath);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avarta_img:
                ImagePicker.pick(this, ADD_IMAGE_REQUEST);
                break;
            case R.id.sex_male:
                mSexMaleTv.setActivated(true);
                mSexFemaleTv.setActivated(false);
                break;
            case R.id.sex_female:
                mSexMaleTv.setActivated(false);
                mSexFemaleTv.setActivated(true);
                break;
            case R.id.birthday_layout:
                // A new selector is built on each click, limited to dates between 1920-1-1 and
                // now. The callback reformats the picked time into the displayed date pattern,
                // which onComplete converts back.
                mTimeSelector = new TimeSelector(this, new TimeSelector.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        mBirthDayView.setText(DateUtils.convertFormat(time, "yyyy-MM-dd hh:mm", "yyyy年MM月dd日"));
                    }
                }, "1920-1-1 00:00", DateUtils.getCurrentTime());
                mTimeSelector.setMode(TimeSelector.MODE.YMD);
                mTimeSelector.setItemSize(70);
                mTimeSelector.show();
                break;
            case R.id.body_height_layout:
                showChooseWheelDialog(HEIGHT_TYPE);
                break;
            case R.id.body_weight_layout:
                showChooseWheelDialog(WEIGHT_TYPE);
                break;
        }

    }

    /**
     * 完善信息完成
     */
    public void onComplete(View view) {
        String nickName = mUserNameEdit.getText().toString();
        String birthDay = mBirthDayView.getText().toString();
        String userHeight = mBodyHeightTv.getText().toString();
        String userWeight = mBodyWeightTv.getText().toString();
        // Checks run in order and the first failure shows its toast and stops. The avatar must
        // carry the upload host prefix, which only a finished upload sets. A failed or
        // still-running upload therefore blocks submission; only a third-party login's original
        // avatar is exempt.
        if (TextUtils.isEmpty(avartImgPath)) {
            ToastUtils.getInstance().show(getString(R.string.upload_ava));
        } else if (!avartImgPath.contains("http://avatar-images.running-app.example/")
                && !(isThirdLogin && avartImgPath.equals(mUserInfoEntity.getImage()))) {//排除第三方登录
            ToastUtils.getInstance().show(getString(R.string.upload_ava_no));
        } else if (TextUtils.isEmpty(nickName)) {
            ToastUtils.getInstance().show(getString(R.string.input_name));
            mUserNameEdit.requestFocus();
        } else if (nickName.length() - TextLengthUtils.countWideChars(nickName) + TextLengthUtils.countWideChars(nickName) * 2 > 32) {//宽字符按两个字符计算
            ToastUtils.getInstance().show(getString(R.string.max_num));
        } else if (TextUtils.isEmpty(birthDay)) {
            ToastUtils.getInstance().show(getString(R.string.set_birth));
            mBirthDayView.requestFocus();
        } else if (TextUtils.isEmpty(userHeight)) {
            ToastUtils.getInstance().show(getString(R.string.please_set_height));
            mBodyHeightTv.requestFocus();
        } else if (TextUtils.isEmpty(userWeight)) {
            ToastUtils.getInstance().show(getString(R.string.please_set_weight));
            mBodyWeightTv.requestFocus();
        } else {
            InputBaseInfoRequestEntity user = new InputBaseInfoRequestEntity();
            user.setAccountId(UserManager.getCurrentUser().getId());
            // Converts the displayed date back into the server's date-time pattern.
            user.setAge(DateUtils.convertFormat(getText(mBirthDayView),
                    "yyyy年MM月dd日", "yyyy-MM-dd HH:mm:ss"));
            user.setHeight(FvcScopeData.parseValue(getText(mBodyHeightTv), "CM"));
            user.setWeight(FvcScopeData.parseValue(getText(mBodyWeightTv), "Kg"));
            user.setImage(avartImgPath);
            user.setSex(mSexMaleTv.isActivated() ? 1 : 0);
            // Vital capacity is always sent as 1500. Neither form path offers a field for it.
            user.setVitalcapacity(1500);
            user.setNick(mUserNameEdit.getText().toString().trim());
            user.setRemark(mRemark.toString());
            // Saved locally before the request, so the database keeps these values even if the
            // request then fails.
            saveDbUserInfo(user);
            //把设置的个人信息上传至服务器
            HttpRequest request = new HttpRequest(user);
            String url = URLConstants.BASE_URL + "/basic/user/personCompelete";
            request.setUrl(url);
            uploadBaseInfo(request);
        }
    }

    /**
     * 保存个人数据到数据库
     */
    private void saveDbUserInfo(InputBaseInfoRequestEntity user) {
        // Copies the submitted values onto the entity loaded in onCreate and saves it. The remark
        // is not copied.
        mUserInfoEntity.setAge(user.getAge());
        mUserInfoEntity.setHeight(user.getHeight());
        mUserInfoEntity.setWeight(user.getWeight());
        mUserInfoEntity.setImage(user.getImage());
        mUserInfoEntity.setSex(user.getSex());
        mUserInfoEntity.setVitalcapacity(user.getVitalcapacity());
        mUserInfoEntity.setNick(user.getNick());
        UserInfoDao.save(mUserInfoEntity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registation);
        ButterKnife.bind(this);
        mUserInfoEntity = UserManager.getCurrentUser();
        isThirdLogin = mUserInfoEntity.getType() > 0;//大于0为第三方登录
        service = new LoginService(this);
        initLayout();
    }

    /**
     * 设置默认的个人信息
     */
    public void setDefaultInfo(View view) {
        InputBaseInfoRequestEntity user = new InputBaseInfoRequestEntity();
        user.setAccountId(UserManager.getCurrentUser().getId());
        // Fixed defaults used when the user skips the form. No validation runs on this path.
        user.setAge("1990-01-01 00:00:00");
        user.setHeight(170);
        user.setWeight(50);
        user.setImage("http://www.running-app.example/images/default_photo.png");
        user.setSex(1);
        user.setVitalcapacity(1500);
        // Concatenating with "" turns the running code into the nickname string.
        user.setNick(UserManager.getCurrentUser().getRunningcode() + "");
        user.setRemark(mRemark.toString());
        saveDbUserInfo(user);
        //把设置的个人信息上传至服务器
        HttpRequest request = new HttpRequest(user);
        String url = URLConstants.BASE_URL + "/basic/user/personCompelete";
        request.setUrl(url);
        uploadBaseInfo(request);
    }

    /**
     * 跳转到首页
     */
    public void toHomePage(View view) {
        Intent intent = new Intent(this, MainHomeActivity.class);
        startActivity(intent);
        // finish removes this screen, so Back from the home screen does not return here.
        finish();
    }

    private void setHeightScopeVisible(LinearLayout view, boolean isVisible) {
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(this, isVisible ? 175.0F : 0.0F)));
    }

    private void showChooseWheelDialog(final int type) {
        // Any type other than WEIGHT_TYPE gets the height title and list.
        DataWheelSetFragment wheelSetFragment = DataWheelSetFragment.newInstance(
                type == WEIGHT_TYPE ? getString(R.string.set_weight) : getString(R.string.set_height),
                type == WEIGHT_TYPE ? mBodyWeightScope : mBodyHeightScope, type == WEIGHT_TYPE ? 15 : 30);
        wheelSetFragment.setDelegate(new DataWheelSetFragment.OnSelectListener() {
            @Override
            public void onSelected(int position, String item) {
                // The chosen item text goes straight into the matching label. onComplete later
                // checks only that the label is non-empty.
                if (type == WEIGHT_TYPE) {
                    mBodyWeightTv.setText(item);
                } else if (type == HEIGHT_TYPE) {
                    mBodyHeightTv.setText(item);
                }
            }
        });
        wheelSetFragment.show(getSupportFragmentManager(), "show choose dialog");
    }


    /**
     * 上传个人信息
     */
    public void uploadBaseInfo(HttpRequest request) {
        // The dialog stays up until one of the callbacks hides it.
        showDialog();
        service.completeBaseInfo(request, new ResultCallback() {
            public void handleSuccess(KVEntry data) {
                // Re-reads the user from the database by id, sets the complete flag and saves
                // again, then leaves for the home screen.
                UserInfoEntity userInfoEntity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
                userInfoEntity.setCompelete(true);
                UserInfoDao.save(userInfoEntity);
                hideDialog();
                toHomePage(null);
            }

            @Override
            public void onFailed(String errorCode) {
                // On failure only the dialog is hidden. The user stays on this screen with the
                // locally saved values and can submit again.
                hideDialog();
            }

            @Override
            public void onSuccess(Object data) {
                // The result is cast to KVEntry before handling, so a payload of another type
                // would throw here.
                handleSuccess((KVEntry) data);
            }
        });
    }


    /**
     * 上传头像
     */
    private void uploadAvarta(String version, String filePath) {
        showDialog();
        ImageUploader.upload(version,
                RunningApplication.getInstance().getLoginUserId(), filePath, new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The hosted address is built from the object key. Only this form passes
                        // the prefix check in onComplete.
                        avartImgPath = "http://avatar-images.running-app.example/" + request.getObjectKey();
                        hideDialog();
                    }

                    @Override
                    public void onFailure() {
                        // On failure avartImgPath keeps the local path, so submission is blocked
                        // until another upload succeeds.
                        hideDialog();
                    }

                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                    }
                });
    }

}
