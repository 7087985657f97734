/*
 * Shows and edits the signed-in user's own profile: avatar, background, nick, signature, number,
 * birthday, address, sex, and height/weight with BMI. On create it attaches the pull-to-zoom
 * header, zoom and content views and binds the fields. It then shows the locally stored profile
 * and replaces it with the server copy, which it writes back to the local store. Some edits open
 * another screen and apply its "data" result in onActivityResult; others open a picker dialog
 * whose choice goes straight to modifyUserInfo. Picked images are previewed locally and uploaded,
 * and the upload callback posts a message whose handler saves the hosted URL as image or
 * background.
 */
package com.cyveren.running.myprofile.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.ModifyEditInfoActivity;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.upload.ImageUploader;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.common.widget.listdialog.ListDialog;
import com.cyveren.running.common.widget.scalescrollview.PullToZoomScrollViewEx;
import com.cyveren.running.common.widget.timepicker.TimeSelector;
import com.cyveren.running.find.videolive.manager.ChatRoomManager;
import com.cyveren.running.login.fragment.FVCSetFragment;
import com.cyveren.running.myprofile.fragment.WeightHeightSetFragment;
import com.cyveren.running.myprofile.service.ProfileService;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 描述 个人资料中的完善资料
 */
public class MyInfomationActivity extends WithCommonBarActivity {


    /**
     * 去修改地址
     */
    private static final int MODIFY_ADDRESS_REQUEST = 1;

    /**
     * Request code for picking a new avatar; it also travels in arg1 of the upload-success
     * message, so handleMessage knows which field to save.
     */
    public static final int ADD_IMAGE_REQUEST = 2;

    /**
     * Request code for picking a new background; handled like the avatar, but the URL is saved
     * under the background key.
     */
    public static final int MODIFY_PHOTO_BG_REQUEST = 5;

    /**
     * Request code whose returned text is parsed and saved as vital capacity in onActivityResult.
     */
    public static final int ADD_FVC_REQUEST = 3;

    /**
     * Request code for the nick edit screen; its result is shown and the chat room user info is
     * refreshed.
     */
    public static final int MODIFY_NAME_REQUEST = 7;

    /**
     * Message what posted by uploadAvarta on success; obj holds the hosted URL and arg1 the
     * request code.
     */
    public static final int UPLOAD_IMG_SUCCESS = 4;

    /**
     * Message what posted by uploadAvarta when the upload fails.
     */
    public static final int UPLOAD_IMG_FAILED = 8;

    /**
     * Request code for the signature edit screen; only the returned text is shown here.
     */
    public static final int MODIFY_SINATURE_REQUST = 6;

    @Bind(R.id.avarta_img)
    CircleImageView avartView;//头像

    @Bind(R.id.avarta_img_bg)
    ImageView mAvartaBgView;//头像背景

    @Bind(R.id.username_tv)
    TextView mUserNameView;//用户名

    @Bind(R.id.special_sinature_tv)
    TextView mSinatureView;//个性签名

    @Bind(R.id.paopao_number_tv)
    TextView mRunningCodeView;//用户号

    @Bind(R.id.birthday_tv)
    TextView mBirthDayView;//出生日期

    @Bind(R.id.address_tv)
    TextView mAddressView;//地址

    @Bind(R.id.sex_tv)
    TextView mSexView;//性别

    @Bind(R.id.height_weight_tv)
    TextView mHeightWeightView;//身高体重

    /**
     * Replaced with a new selector on every modifyBirthDay call.
     */
    private TimeSelector mTimeSelector;

    /**
     * Latest profile: the locally stored copy first, then the server copy; it stays null when
     * neither exists, which updateUI and the image code check for.
     */
    private UserInfoEntity mUserEntity;

    /**
     * Set in initLayout, which must run before loadViewForCode uses it.
     */
    private PullToZoomScrollViewEx mScrollView;

    /**
     * Created in onCreate before initData, which uses it for the first request.
     */
    private ProfileService service;


    /**
     * Height is taken in centimetres, so weight*10000/height² gives kg per square metre. For
     * example, 70 kg at 175 cm gives 700000/30625 ≈ 22.86, which NumberFormatUtils then formats
     * with 1,1. A zero height returns BMI:0 so no division by zero happens. Height and weight
     * print as raw doubles, e.g. 175.0/70.0kg.
     */
    private String getHeightWeightStr(double height,double weight){
        if (height==0){
            return "BMI:0" + "   " + height + "/" + weight + "kg";
        }
        double bmi =  weight * 10000 /(height * height);
        return "BMI:" + NumberFormatUtils.format(bmi,1,1) + "   " + height + "/" + weight + "kg";
    }

    private void initData(){
        // Shows the stored copy at once, so the screen is filled before the request returns;
        // updateUI does nothing if no copy is stored.
        String userId = UserManager.getCurrentUser().getId();
        mUserEntity = UserInfoDao.getUserInfo(userId);
        updateUI();
        RequestParams params = new RequestParams();
        params.put("accountId",userId);
        params.put("ownId",userId);//自己的个人信息
        // A failed request leaves the stored copy on screen.
        service.getUser(URLConstants.BASE_URL + "/basic/user/getUser",params,new ResultCallback() {
            public void onUserLoaded(UserInfoEntity entity){
                if(entity!=null){
                    mUserEntity = entity;
                    updateUI();
                    // Inserts or updates, so the next visit starts from this copy.
                    if(UserInfoDao.exists(mUserEntity.getId())){
                        UserInfoDao.update(mUserEntity);
                    }else {
                        UserInfoDao.insert(mUserEntity);
                    }
                    // Pushes the new nick and avatar into the RongIM user cache, using a default
                    // photo URL when the image is empty.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(mUserEntity.getId(),
                            mUserEntity.getNick(), Uri.parse(TextUtils.isEmpty(entity.getImage()) ? "http://www.app-host.example/static/default_photo.png" : entity.getImage())));
                }
            }

            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onSuccess(Object result) {
                // Casts the untyped result to a profile before handing it on.
                onUserLoaded((UserInfoEntity) result);
            }
        });
    }

    /**
     * 加载可下拉缩放的头部、背景图与内容视图
     */
    private void loadViewForCode() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.myinfomation_header_layout, null, false);
        View imgView = LayoutInflater.from(this).inflate(R.layout.myinfomation_zoom_img_layout, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.myinfomation_content_layout, null, false);
        mScrollView.setHeaderView(headerView);
        mScrollView.setZoomView(imgView);
        mScrollView.setScrollContentView(contentView);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int screenWidth = localDisplayMetrics.widthPixels;
        // The header is 16:9 of the screen width; for example, 1080 px wide gives 9 × 67.5 =
        // 607.5, truncated to 607 px.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth, (int) (9.0F * (screenWidth / 16.0F)));
        mScrollView.setHeaderLayoutParams(headerParams);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case UPLOAD_IMG_SUCCESS:
                // obj and arg1 come from the success callback in uploadAvarta.
                String path = (String)msg.obj;
                int requestCode = msg.arg1;
                if (requestCode == ADD_IMAGE_REQUEST){
                    // Shows the hosted avatar, and rebuilds the blurred background from it only
                    // when no background is stored or the profile isn't loaded.
                    setAvartView(path,mUserEntity==null|| TextUtils.isEmpty(mUserEntity.getBackground()));
                    // A non-empty data string with a null extra makes modifyUserInfo send the URL
                    // under the single key.
                    modifyUserInfo(path,null,new String[]{"image"});
                }else if (requestCode == MODIFY_PHOTO_BG_REQUEST){
                    modifyUserInfo(path,null,new String[]{"background"});
                }
                break;
            case UPLOAD_IMG_FAILED:
                // The picked picture shown before the upload gives way to the saved ones.
                if (mUserEntity != null){
                    setAvartView(mUserEntity.getImage(),TextUtils.isEmpty(mUserEntity.getBackground()));
                    if (!TextUtils.isEmpty(mUserEntity.getBackground())){
                        Glide.with(MyInfomationActivity.this).load(mUserEntity.getBackground()).into(mAvartaBgView);
                    }
                }
                ToastUtils.getInstance().show("图片上传失败，请重试");
                break;


        }
        // Every message counts as handled, including unknown what values.
        return true;
    }

    /**
     * 修改地址
     * @param view
     */
    public void modifyAddress(View view){
        // The address screen returns the new text in its data extra, and onActivityResult only
        // displays it.
        startActivityForResult(new Intent(this,ModifyAddressActivity.class),MODIFY_ADDRESS_REQUEST);
    }

    /**
     * 修改出生日期
     * @param view
     */
    public void modifyBirthDay(View view){
        // Dates run from 1920-1-1 to now. The shown date drops the time, while the saved value
        // keeps the time and goes under the key age.
        mTimeSelector = new TimeSelector(this, new TimeSelector.TimeSelectListener() {
            @Override
            public void onTimeSelected(String time) {
                mBirthDayView.setText(DateUtils.convertFormat(time, "yyyy-MM-dd hh:mm", "yyyy-MM-dd"));
                modifyUserInfo(DateUtils.convertFormat(time, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"), null, new String[]{"age"});
            }
        },"1920-1-1 00:00",DateUtils.getCurrentTime());
        mTimeSelector.setMode(TimeSelector.MODE.YMD);
        mTimeSelector.setItemSize(70);
        mTimeSelector.show();
    }

    /**
     * 修改肺活量
     *
     * @param view
     */
    public void modifyFVC(View view) {
        FVCSetFragment heightWeightSetFragment = FVCSetFragment.newInstance();
        heightWeightSetFragment.setDelegate(new FVCSetFragment.CompleteListener() {
            @Override
            public void onComplete(String heightStr) {
                // Empty data with a one-element extra sends the parsed integer under
                // vitalcapacity.
                modifyUserInfo("", new Number[]{Integer.valueOf(heightStr)}, new String[]{"vitalcapacity"});
            }
        });
        heightWeightSetFragment.show(getSupportFragmentManager(),"set the fvc");
    }

    /**
     * 修改你的昵称
     * @param view
     */
    public void modifyNickName(View view){
        Intent intent = new Intent(this, ModifyEditInfoActivity.class);
        Bundle bundle = new Bundle();
        // The bundle gives the edit screen a title, a hint, the current trimmed nick, a limit of
        // 32, the key nick and the save endpoint; the result comes back under MODIFY_NAME_REQUEST.
        bundle.putString("TITLE",getString(R.string.modify_nick_name));
        bundle.putString("TIPS",getString(R.string.modify_nick_name_tips));
        bundle.putString("VALUE",mUserNameView.getText().toString().trim());
        bundle.putInt("LIMIT",32);
        bundle.putString("REQUEST_KEY","nick");
        bundle.putString("URL",URLConstants.BASE_URL + "/basic/user/personCompelete");
        intent.putExtras(bundle);
        startActivityForResult(intent,MODIFY_NAME_REQUEST);
    }

    /**
     * 修改背景图
     * @param view
     */
    public void modifyPhotoBackground(View view){
        // The picked image comes back to onActivityResult under this request code.
        ImagePicker.pick(this,MODIFY_PHOTO_BG_REQUEST);
    }

    /**
     * 修改头像
     * @param view
     */
    public void modifyPhotoImage(View view){
        ImagePicker.pick(this,ADD_IMAGE_REQUEST);
    }

    public void modifySex(View view){
        new ListDialog(this, getString(R.string.choose_sex), new String[]{getString(R.string.sex_male), getString(R.string.sex_female)},
                new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onSelect(int position, String name) {
                        // Position 0 is male and is saved as 1, any other position as 0; this
                        // matches updateUI, which shows male only for 1.
                        if (position == 0) {
                            modifyUserInfo("",new Number[]{1},new String[]{"sex"});
                        } else {
                            modifyUserInfo("",new Number[]{0},new String[]{"sex"});
                        }
                        // The label changes right away, without waiting for the request to finish.
                        mSexView.setText(name);
                    }
                }).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_infomation);
        // Order matters. initLayout sets mScrollView, loadViewForCode attaches the inflated views,
        // and only then does bind look up ids, throwing on any required id it can't find. service
        // must exist before initData runs.
        initLayout();
        loadViewForCode();
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.myself_infomation));
        service = new ProfileService(this);
        initData();
    }

    @Override
    protected void initLayout(){
        mScrollView = (PullToZoomScrollViewEx)findViewById(R.id.scroll_view);
    }

    /**
     * 修改个性签名
     *
     * @param view
     */
    public void modifySignature(View view) {
        Intent intent = new Intent(this, ModifyEditInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE",getString(R.string.modify_signature));
        bundle.putString("TIPS",getString(R.string.modify_signature_tips));
        bundle.putString("VALUE",mSinatureView.getText().toString().trim());
        // Same hand-off as the nick edit, with a limit of 60 and the key signature.
        bundle.putInt("LIMIT",60);
        bundle.putString("REQUEST_KEY","signature");
        bundle.putString("URL",URLConstants.BASE_URL + "/basic/user/personCompelete");
        intent.putExtras(bundle);
        startActivityForResult(intent,MODIFY_SINATURE_REQUST);
    }



    /**
     * 修改身高体重
     *
     * @param view
     */
    public void modifyWeightHeight(View view) {
        WeightHeightSetFragment heightWeightSetFragment = WeightHeightSetFragment.newInstance();
        heightWeightSetFragment.setDelegate(new WeightHeightSetFragment.OnHeightWeightSetListener() {
            @Override
            public void onWeightHeightSelected(double weight, double height) {
               Log.e("height",""+weight);
                Log.e("height",""+height);
                // Shown before the save request runs; the listener gives weight first, while
                // getHeightWeightStr takes height first.
                mHeightWeightView.setText(getHeightWeightStr(height, weight));
                // Two values and two keys, paired by position into weight and height.
                modifyUserInfo("", new Number[]{weight, height}, new String[]{"weight", "height"});
            }
        });
        heightWeightSetFragment.show(getSupportFragmentManager(),"set the weight and height");
    }



    /**
     * Sends one profile change for the current account. Either a non-empty string goes under the
     * first key, or numbers are paired with keys by index.
     */
    private void modifyUserInfo(String data,Number[] extra,@NonNull String[] extraKey) {
        // With no string and no numbers there is nothing to send.
        if (TextUtils.isEmpty(data) && extra == null){
            return;
        }
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        // Numbers pair with keys by index, e.g. {70.0, 175.0} with {weight, height}. If data is
        // empty but the lengths differ, the else branch sends the empty data under the first key.
        if (TextUtils.isEmpty(data) && extra.length == extraKey.length){
            for (int i = 0; i < extra.length; i++) {
                Number number = extra[i];
                params.put(extraKey[i],number);
            }
        }else{
            // A non-empty data string goes under the first key only, and any extra array is not
            // sent.
            params.put(extraKey[0],data);
        }
        service.updateUserInfo(URLConstants.BASE_URL + "/basic/user/personCompelete",params,new ResultCallback() {
            public void onProfileSaved(KVEntry entry){
                // On success the chat room user info is refreshed; on failure nothing happens.
                ChatRoomManager.getInstance().refreshUserInfo();
            }

            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onSuccess(Object result) {
                onProfileSaved((KVEntry) result);
            }
        });
    }


    /**
     * type is the request code, and it comes back as arg1 so handleMessage can tell an avatar from
     * a background. Both result callbacks only post messages to mUserActionHandler, and all view
     * and profile changes happen in handleMessage.
     */
    private void uploadAvarta(String url,String localPath,final int type){
        ImageUploader.upload(url, RunningApplication.getInstance().getLoginUserId(), localPath, new ImageUploader.UploadCallback() {
            @Override
            public void onFailure() {
                mUserActionHandler.obtainMessage(UPLOAD_IMG_FAILED).sendToTarget();
            }

            @Override
            public void onProgress(PutObjectRequest request, long progress, long max) {

            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The hosted URL is the fixed image host followed by the object key of the upload.
                String imgUrl ="http://images.app-host.example/" + request.getObjectKey();
                Message message = mUserActionHandler.obtainMessage();
                message.what = UPLOAD_IMG_SUCCESS;
                message.obj = imgUrl;
                message.arg1 = type;
                message.sendToTarget();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path, so the caller gets RESULT_OK either way.
        onClickBack();
    }

    @Override
    protected void onClickBack() {
        // Carries a fixed extra, so the result intent is never empty.
        Intent intent = new Intent().putExtra("data", "data");
        setResult(RESULT_OK,intent);
        finish();
        // Called after finish to swap the exit animation for a fade.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without an intent change nothing.
        if (resultCode != RESULT_OK || data == null){
            return;
        }
        switch (requestCode){
            case ADD_IMAGE_REQUEST:
            case MODIFY_PHOTO_BG_REQUEST:
                // Only the first selected path is used.
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (null != result && result.size() > 0){
                    String localPath = result.get(0);
                    // The preview comes first, so the picture shows during the upload; if the
                    // upload fails, handleMessage restores the saved pictures.
                    updateImg(requestCode,localPath);
                    uploadAvarta("basic/user/personCompelete",localPath,requestCode);
                }
                break;
            case MODIFY_SINATURE_REQUST:
                String signature = data.getStringExtra("data");
                mSinatureView.setText(signature);
                break;
            case MODIFY_NAME_REQUEST:
                String nickName = data.getStringExtra("data");
                mUserNameView.setText(nickName);
                // Nick changes also refresh the chat room user info; signature changes don't.
                ChatRoomManager.getInstance().refreshUserInfo();
                break;
            case ADD_FVC_REQUEST:
                String newFVC = data.getStringExtra("data");
                if (newFVC != null){
                    // The returned text is parsed as an integer, e.g. "3500" becomes 3500, then
                    // saved.
                    modifyUserInfo("", new Number[]{Integer.valueOf(newFVC)}, new String[]{"vitalcapacity"});
                }
                break;
            case MODIFY_ADDRESS_REQUEST:
                String adr = data.getStringExtra("data");
                mAddressView.setText(adr);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void setAvartView(String imgUrl,boolean isLoadBg) {
        // isDestroyed needs API 17, hence @TargetApi; nothing loads for an empty URL or a
        // destroyed activity.
        if (TextUtils.isEmpty(imgUrl) || isDestroyed()){
            return;
        }
        final int screenSize = ScreenUtils.dp2px(this,72.0F);
        final int screenSize_bg = ScreenUtils.dp2px(this,200.0F);
        ImageUrlUtils.getImageUrl(screenSize, imgUrl);
        Glide.with(MyInfomationActivity.this).load(imgUrl).centerCrop().into(avartView);
        if (isLoadBg){
            // The background uses the 200dp-sized variant of the avatar URL from ImageUrlUtils; an
            // empty result leaves the background unchanged.
            String bgUrl = ImageUrlUtils.getImageUrl(screenSize_bg, imgUrl);
            if (TextUtils.isEmpty(bgUrl)){
                return;
            }
            // Decoded as a 100×100 bitmap, so the blur runs on a small image.
            Glide.with(MyInfomationActivity.this).load(bgUrl).asBitmap().into(new SimpleTarget<Bitmap>(100,100) {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Blurred with radius 20; this callback is asynchronous, so the activity is
                    // checked again before the bitmap is shown.
                    Bitmap bitmap = net.qiujuer.genius.blur.StackBlur.blur(resource, 20, false);
                    if (!isDestroyed()){
                        mAvartaBgView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    /**
     * Local preview of a picked image. An avatar also rebuilds the blurred background when no
     * background is stored or the profile isn't loaded; a background is loaded straight from the
     * file.
     */
    public void updateImg(int requestCode, String localPath) {
        if (requestCode == ADD_IMAGE_REQUEST){
            setAvartView(localPath,mUserEntity==null|| TextUtils.isEmpty(mUserEntity.getBackground()));
        }else if (requestCode == MODIFY_PHOTO_BG_REQUEST){
            Glide.with(MyInfomationActivity.this).load(new File(localPath)).into(mAvartaBgView);
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void updateUI() {
        // Runs for both the stored and the server copy, and may run after the activity is gone.
        if (isDestroyed() || mUserEntity == null){
            return;
        }
        if (TextUtils.isEmpty(mUserEntity.getBackground())){//如果没有背景图，则压缩头像来作为背景图
            setAvartView(mUserEntity.getImage(),true);
        }else{
            // A stored background is shown as it is, without blur.
            setAvartView(mUserEntity.getImage(),false);
            Glide.with(MyInfomationActivity.this).load(mUserEntity.getBackground()).into(mAvartaBgView);
        }
        mUserNameView.setText(mUserEntity.getNick());
        mSinatureView.setText(mUserEntity.getSignature());
        // The concatenation turns the number into text before it is set.
        mRunningCodeView.setText(mUserEntity.getRunningcode() + "");
        // A server value such as 1990-05-01 00:00:00 is shown as 1990-05-01.
        mBirthDayView.setText(DateUtils.convertFormat(mUserEntity.getAge(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        mAddressView.setText(mUserEntity.getAddress());
        mSexView.setText(mUserEntity.getSex() == 1 ? this.getString(R.string.sex_male) : this.getString(R.string.sex_female));
        mHeightWeightView.setText(getHeightWeightStr(mUserEntity.getHeight(),mUserEntity.getWeight()));
    }


}
