/*
 * Shows one running group: a zoomable header with avatar, blurred background, level, code and
 * member count, three tabs (today's run, dynamic, info), and join or invite bars. onCreate reads
 * the group id and flags from the Intent, builds the scroll view, binds views and shows the
 * starting tab, then asks GroupController to load the group. The result arrives in
 * onLoadGroupSimpleInfoSuccess, which stores it in groupInfoEntity and redraws through updateUI.
 * An owner tapping the avatar picks an image, which is previewed at once, uploaded, and passed
 * back through mUserActionHandler to handleMessage, which sends the update through the controller.
 */
package com.cyveren.running.group.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.PicturesViewerActivity;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.upload.ImageUploader;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.scalescrollview.PullToZoomScrollViewEx;
import com.cyveren.running.group.callback.GroupInfoView;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.utils.GroupCacheUtils;
import com.cyveren.running.group.entity.GroupInfoEntity;
import com.cyveren.running.group.entity.ShareGroupEntity;
import com.cyveren.running.group.fragment.GroupInfoFragment;
import com.cyveren.running.group.groupdynamic.fragment.GroupDynamicFragment;
import com.cyveren.running.group.grouprun.fragments.TodayRunFragment;
import com.cyveren.running.group.view.ShareGroupDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.io.File;
import java.util.ArrayList;

public class GroupInfoActivity extends WithCommonBarActivity implements  GroupInfoView {
    public static final String KEY_GROUP_ID = "group_id";
    public static final String INVITE = "invite";
    public static final String IS_JOIN = "is_join";

    public static final int ADD_IMAGE_REQUEST = 1;
    public static final int MODIFY_PHOTO_BG_REQUEST = 3;
    public static final int UPLOAD_IMG_SUCCESS = 2;
    public static final int UPLOAD_IMG_FAILED = 4;

    private String mGroupId;
    /**
     * Selected tab: 0 is today's run, 1 is dynamic, 2 is info. initLayout overwrites this start
     * value from the IS_JOIN extra before any tab is shown.
     */
    private int mCurrentItem = 2;
    private boolean mIsInvite=false;
    private boolean mIsApply=false;
    private boolean mIsJoin=false;
    @Bind(R.id.group_head_img)
    ImageView avartView;
    @Bind(R.id.group_avarta_img_bg)
    ImageView mAvartaBgView;
    @Bind(R.id.group_lv_tv)
    TextView groupLv;
    @Bind(R.id.group_No_tv)
    TextView groupNo;
    @Bind(R.id.group_count_tv)
    TextView memberCount;
    @Bind(R.id.group_today_run) TextView mRun;
    @Bind(R.id.group_dynamic) TextView mDynamic;
    @Bind(R.id.group_information) TextView mInformation;
    @Bind(R.id.group_today_line) View todayLine;
    @Bind(R.id.group_dynamic_line) View dynamicLine;
    @Bind(R.id.group_info_line) View infoLine;
    @Bind(R.id.group_join_apply) RelativeLayout joinApply;
    @Bind(R.id.group_join_agree) RelativeLayout joinAgree;
    @Bind(R.id.bottom_view) View bottomView;
    private PullToZoomScrollViewEx mScrollView;
    private TodayRunFragment todayRunFragment;
    private GroupDynamicFragment groupDynamicFragment;
    private GroupInfoFragment groupInfoFragment;
    private GroupController mController;
    /**
     * Starts as an empty entity rather than null, so the click handlers and image code can read it
     * before the load completes.
     */
    GroupInfoEntity groupInfoEntity=new GroupInfoEntity();

    /**
     * Must run after initLayout has set mScrollView. The header, zoom image and content layouts
     * are inflated without a parent and handed to the scroll view.
     */
    private void loadViewForCode() {
        View headView = LayoutInflater.from(this).inflate(R.layout.groupinfomation_header_layout, null, false);
        View zoomView = LayoutInflater.from(this).inflate(R.layout.groupinfomation_zoom_img_layout, null, false);
        View contentView  = LayoutInflater.from(this).inflate(R.layout.groupinfomation_content_layout, null, false);
        mScrollView.setHeaderView(headView);
        mScrollView.setZoomView(zoomView);
        mScrollView.setScrollContentView(contentView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        // header keeps a 16:9 ratio to the screen width
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                screenWidth, (int) (9.0F * (screenWidth / 16.0F)));
        // Example: a 1080 px wide screen gives 1080 / 16 = 67.5, times 9 = 607.5, truncated to a
        // 607 px high header.
        mScrollView.setHeaderLayoutParams(headerParams);
    }

    private void modifyGroupInfo(String uri, Number[] values, @NonNull String[] keys) {
        // Sends an update only when there is a new image URL or values. Both being empty or
        // null is a no-op.
        if (!TextUtils.isEmpty(uri) || values!= null) {
             // The controller receives the current entity together with the new image URL or
             // values. Success comes back through onUpdateGroupSuccess.
             mController.updateGroupInfo(groupInfoEntity,uri, values);
        }
    }

    /**
     * Runs the upload through ImageUploader under the logged-in user's id. The callbacks do not
     * touch views; they post to mUserActionHandler. type rides along unchanged as arg1, so
     * handleMessage knows which image was replaced.
     */
    private void uploadAvarta(String server, String imgPath,final int type) {
        ImageUploader.upload(server, RunningApplication.getInstance().getLoginUserId(), imgPath, new ImageUploader.UploadCallback() {
            @Override
            public void onFailure() {
                mUserActionHandler.obtainMessage(UPLOAD_IMG_FAILED).sendToTarget();
            }

            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {

            }

            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // The public URL is built from the object key the request was stored under.
                String url =  "http://images.example/" + putObjectRequest.getObjectKey();
                Message msg = mUserActionHandler.obtainMessage();
                msg.what = UPLOAD_IMG_SUCCESS;
                msg.obj = url;
                msg.arg1 = type;
                msg.sendToTarget();
            }
        });
    }


    /**
     * Each call builds a new fragment for the selected tab and replaces whatever is in
     * group_info_content. It shows only that tab's underline and disables clicks on that tab while
     * enabling the other two. Any mCurrentItem other than 0, 1 or 2 commits an empty transaction
     * and leaves the lines and clickability unchanged.
     */
    public void changeFragment(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mCurrentItem==0){
            todayRunFragment = new TodayRunFragment();
            transaction.replace(R.id.group_info_content,todayRunFragment);
            todayLine.setVisibility(View.VISIBLE);
            dynamicLine.setVisibility(View.GONE);
            infoLine.setVisibility(View.GONE);
            mRun.setClickable(false);
            mDynamic.setClickable(true);
            mInformation.setClickable(true);
        }else if (mCurrentItem==1){
            groupDynamicFragment= new GroupDynamicFragment();
            transaction.replace(R.id.group_info_content,groupDynamicFragment);
            todayLine.setVisibility(View.GONE);
            dynamicLine.setVisibility(View.VISIBLE);
            infoLine.setVisibility(View.GONE);
            mDynamic.setClickable(false);
            mRun.setClickable(true);
            mInformation.setClickable(true);
        }
        else if (mCurrentItem==2){
            groupInfoFragment= new GroupInfoFragment();
            transaction.replace(R.id.group_info_content,groupInfoFragment);
            todayLine.setVisibility(View.GONE);
            dynamicLine.setVisibility(View.GONE);
            infoLine.setVisibility(View.VISIBLE);
            mInformation.setClickable(false);
            mDynamic.setClickable(true);
            mRun.setClickable(true);
        }
        transaction.commit();

    }

    /**
     * Colors the selected tab with main_app_bg_color and the other two black. It is called after
     * changeFragment, so the underline and the text color always follow the same mCurrentItem.
     */
    public void changeUI(){
         if (mCurrentItem==0){
            mRun.setTextColor(getResources().getColor(R.color.main_app_bg_color));
            mDynamic.setTextColor(getResources().getColor(R.color.black));
            mInformation.setTextColor(getResources().getColor(R.color.black));
        }
        else if (mCurrentItem==1){
            mRun.setTextColor(getResources().getColor(R.color.black));
            mDynamic.setTextColor(getResources().getColor(R.color.main_app_bg_color));
            mInformation.setTextColor(getResources().getColor(R.color.black));
        }else if (mCurrentItem==2){
            mRun.setTextColor(getResources().getColor(R.color.black));
            mDynamic.setTextColor(getResources().getColor(R.color.black));
            mInformation.setTextColor(getResources().getColor(R.color.main_app_bg_color));
        }
    }

    public String getGroupId() {
        return mGroupId;
    }

    /**
     * Builds the share payload from the loaded entity. Example: a group id of 42 yields a web link
     * of WEB_BASE_URL followed by /group/dayRun?groupId=42. The dialog's completion callback does
     * nothing, and the dialog is shown with the platform FragmentManager, not the support one used
     * for the tabs.
     */
    @NonNull
    @OnClick(R.id.share_btn)
    public void groupShare() {
        ShareGroupEntity shareEntity = new ShareGroupEntity();
        shareEntity.setTitle("跑跑-跑步数据专家");
        shareEntity.setImageUrl(groupInfoEntity.getImg());
        shareEntity.setContent("我的跑跑团" + groupInfoEntity.getName() + ",邀请你加入");
        shareEntity.setWebUrl(URLConstants.WEB_BASE_URL + "/group/dayRun?groupId=" + groupInfoEntity.getId());
        shareEntity.setGroupId(groupInfoEntity.getId());
        shareEntity.setGroupName(groupInfoEntity.getName());
        ShareGroupDialog shareGroupDialog = ShareGroupDialog.newInstance(shareEntity);
        shareGroupDialog.setListener(new ShareGroupDialog.ShareCallback(){

            @Override
            public void onShareComplete() {
            }
        });
        shareGroupDialog.show(getFragmentManager(), "show share dialog");
    }


    /**
     * Receives the messages posted by the upload callbacks. It returns true for every message,
     * including unknown ones.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPLOAD_IMG_SUCCESS:
                String url = (String) msg.obj;
                int type = msg.arg1;
                // ADD_IMAGE_REQUEST is the avatar. The header background is redrawn from the
                // avatar only when the group has no background of its own.
                if (type==ADD_IMAGE_REQUEST) {
                    boolean isSetFontBg = groupInfoEntity == null || TextUtils.isEmpty
                            (groupInfoEntity.getBackground());
                    setAvartView(url,isSetFontBg);
                    // The avatar is redrawn from the uploaded URL before the server update is
                    // sent, so the header shows the stored copy rather than the local file.
                    modifyGroupInfo(url, null, new String[]{ "image"});
                }
                else if (type==MODIFY_PHOTO_BG_REQUEST){
                    modifyGroupInfo(url, null, new String[]{ "background"});
                }

                break;
            case UPLOAD_IMG_FAILED:
                // The picked picture shown before the upload gives way to the saved one.
                setAvartView(groupInfoEntity.getImg(), TextUtils.isEmpty(groupInfoEntity.getBackground()));
                ToastUtils.getInstance().show("图片上传失败，请重试");
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A deep link's id query parameter takes precedence over the KEY_GROUP_ID extra. The "data"
     * extra marks an already-sent join application, and INVITE marks an invitation. Members start
     * on the info tab (2), everyone else on today's run (0).
     */
    @Override
    protected void initLayout() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            mGroupId = uri.getQueryParameter("id");
        }
        else {
            mGroupId = getIntent().getStringExtra(KEY_GROUP_ID);
        }
        getGroupId();
        mIsApply=getIntent().getBooleanExtra("data",false);
        mIsJoin=getIntent().getBooleanExtra(IS_JOIN,false);
        mIsInvite=getIntent().getBooleanExtra(INVITE,false);
        if (mIsJoin){
            mCurrentItem=2;
        }else{
            mCurrentItem=0;
        }
        mScrollView = (PullToZoomScrollViewEx) findViewById(R.id.group_scroll_view);
    }
    public boolean isInGroup() {
        return mIsJoin;
    }

    /**
     * A non-owner opens the current group image in the full-screen viewer, falling back to a
     * default picture when the group has none. The owner opens the image picker instead. Nothing
     * happens when groupInfoEntity is null.
     */
    public void modifyPhotoImage(View v) {
        if(groupInfoEntity!=null){
            if (!groupInfoEntity.isOnwer()){
                String url=groupInfoEntity.getImg();
                if (TextUtils.isEmpty(url)){
                    url="http://www.running.example/images/default_photo.png";
                }
                Intent intent = new Intent(GroupInfoActivity.this, PicturesViewerActivity.class);
                Bundle bd = new Bundle();
                bd.putInt("initPosition", 0);
                bd.putString("IMAGES",url );
                intent.putExtras(bd);
                startActivity(intent);
            }else{
                if (groupInfoEntity.isOnwer()){
                    // ADD_IMAGE_REQUEST routes the result to the avatar branch in
                    // onActivityResult.
                    ImagePicker.pick(this, ADD_IMAGE_REQUEST);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ADD_IMAGE_REQUEST:
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    if (paths != null && paths.size() > 0) {
                        // 拿到了图片路径
                        String path = paths.get(0);
                        updateImg(requestCode, path);
                        // requestCode is passed as the upload type, so it returns as arg1 equal to
                        // ADD_IMAGE_REQUEST.
                        uploadAvarta("basic/user/personCompelete", path, requestCode);
                    }
                    break;
            }
        }
    }

    /**
     * These are GroupInfoView callbacks that the controller receives through the view passed to
     * its constructor.
     */
    @Override
    public void onAgreeJoinGroup() {
        // Records the group as joined in the local cache after an invitation is accepted.
        GroupCacheUtils.addJoinedGroup(mGroupId);
    }
    @Override
    public void onApplyJoinGroup() {
        startActivity(new Intent(GroupInfoActivity.this,GroupApplyActivity.class));
    }
    /**
     * The order matters. initLayout sets mScrollView and mCurrentItem, and loadViewForCode
     * attaches the inflated layouts. bind then fills the view fields that changeFragment and
     * changeUI use, and only then is the group requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        initLayout();
        loadViewForCode();
        ButterKnife.bind(this);
        mController = new GroupController(this, this);
        changeFragment();
        changeUI();
        mController.loadGroupInfo(mGroupId);
    }

    public void onLoadGroupInfoSuccess(GroupInfoEntity entity) {
    }
    /**
     * Stores the loaded group and takes membership from it, overriding the IS_JOIN extra. It then
     * pushes the id, name and image to RongIM so chat screens show the same group data.
     */
    @Override
    public void onLoadGroupSimpleInfoSuccess(GroupInfoEntity entity) {
        groupInfoEntity =entity;
        mIsJoin= entity.isJoin();
        updateUI();
        RongIM.getInstance().refreshGroupInfoCache(new Group(groupInfoEntity.getId(), groupInfoEntity.getName(),

                Uri.parse(groupInfoEntity.getImg())));
    }
    @Override
    public void onUpdateGroupSuccess() {
        ToastUtils.getInstance().show("群组信息修改成功");
    }

    /**
     * An empty URL leaves both images untouched. The avatar is requested at a 72 dp size. When
     * isBg is true, a 200 dp copy is fetched as a 100 x 100 bitmap and blurred with radius 20 into
     * the header background.
     */
    protected void setAvartView(String mAvartUrl,boolean isBg) {
        if (!TextUtils.isEmpty(mAvartUrl)) {
            int avarWidth=ScreenUtils.dp2px(this,72f);
            int avartaBg=ScreenUtils.dp2px(this,200f);
            String avartaUrl = ImageUrlUtils.getImageUrl(avarWidth, mAvartUrl);
            Glide.with(this).load(avartaUrl).into(avartView);
            if (isBg) {
                String Url = ImageUrlUtils.getImageUrl(avartaBg, mAvartUrl);
                if (!TextUtils.isEmpty(Url)) {
                    Glide.with(this).load(Url).asBitmap().into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap bitmap,
                                               GlideAnimation<? super Bitmap> glideAnimation) {
                            // blurred copy of the avatar serves as the header background
                            Bitmap blurBitmap = net.qiujuer.genius.blur.StackBlur.blur(bitmap, 20, false);
                            mAvartaBgView.setImageBitmap(blurBitmap);
                        }
                    });
                }
            }
        }
    }

    /**
     * Maps the tapped tab's id to mCurrentItem, then rebuilds the fragment and the tab colors. An
     * unknown id keeps the current tab but still creates a fresh fragment for it.
     */
    public void switchFragment(View v){
        if (v.getId()==R.id.group_today_run){
            mCurrentItem=0;
        }else if (v.getId()==R.id.group_dynamic){
            mCurrentItem=1;
        }else if (v.getId()==R.id.group_information){
            mCurrentItem=2;
        }
        changeFragment();
        changeUI();
    }

    /**
     * Previews a just-picked local file. For the avatar, the blurred background is also redrawn
     * unless the group already has its own background. For the background request, the file is
     * loaded straight into the header.
     */
    public void updateImg(int select,String path){
        if (select==ADD_IMAGE_REQUEST){
            boolean hasBackground = groupInfoEntity != null && !TextUtils.isEmpty
                    (groupInfoEntity.getBackground());
            setAvartView(path,!hasBackground);
        }else if (select==MODIFY_PHOTO_BG_REQUEST){
            Glide.with(this).load(new File(path)).into(mAvartaBgView);
        }
    }

    /**
     * isDestroyed needs API 17, and it stops a late load result from touching a destroyed
     * activity.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public  void updateUI(){
        if (!isDestroyed() && groupInfoEntity!=null){
            setToolbarTitle(groupInfoEntity.getName());
            if (TextUtils.isEmpty(groupInfoEntity.getBackground())) {
                setAvartView(groupInfoEntity.getImg(), true);
            }else {
                setAvartView(groupInfoEntity.getImg(),false);
                Glide.with(this).load(groupInfoEntity.getBackground()).into(mAvartaBgView);
            }
            groupLv.setText("LV." + groupInfoEntity.getLevel());
            groupNo.setText(groupInfoEntity.getRunningcode()+"");
            memberCount.setText(groupInfoEntity.getUserNum()+"");
            // Non-members lose the info tab. The apply bar shows unless an application was already
            // sent, and an invite replaces it with the agree bar. For example, mIsApply true with
            // mIsInvite false hides both bars and leaves bottomView as it was. Members see the
            // info tab and neither bar.
            if (!groupInfoEntity.isJoin()){
                mInformation.setVisibility(View.GONE);
                infoLine.setVisibility(View.GONE);
                if (mIsApply){
                    joinApply.setVisibility(View.GONE);
                }else{
                    joinApply.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                }
                if (mIsInvite){
                    joinAgree.setVisibility(View.VISIBLE);
                    joinApply.setVisibility(View.GONE);
                    bottomView.setVisibility(View.VISIBLE);
                }else{
                    joinAgree.setVisibility(View.GONE);
                }
            }else{
                mInformation.setVisibility(View.VISIBLE);
                infoLine.setVisibility(View.VISIBLE);
                joinApply.setVisibility(View.GONE);
                joinAgree.setVisibility(View.GONE);
            }
            // Only the today's-run tab is told to refresh, and only if its fragment has already
            // been created by changeFragment.
            if (mCurrentItem==0){
                if (todayRunFragment!=null){
                    todayRunFragment.refreshInGroup();
                }
            }

        }
    }

    @NonNull
    @OnClick(R.id.group_join_apply_tv)
    public void viewGroupApply() {
       // Hands the whole loaded entity to the controller. The outcome returns through
       // onApplyJoinGroup.
       mController.applyJoinGroup(groupInfoEntity);
    }

    @NonNull
    @OnClick(R.id.group_join_agree_tv)
    public void viewGroupAgree() {
        // Accepts an invitation using the loaded id and name. The outcome returns through
        // onAgreeJoinGroup.
        mController.agreeJoinGroup(groupInfoEntity.getId(),groupInfoEntity.getName());
    }

}
