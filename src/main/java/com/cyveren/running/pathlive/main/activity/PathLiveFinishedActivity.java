/*
 * Shows the screen after a path live has ended. The launching intent supplies the status text,
 * bottom-button label, view count, live id and whether to continue to the run record, and the
 * presenter loads the current user's profile for the header. Once the profile arrives in
 * onGetUserInfoSuccess it is kept in mUserInfo, which the share buttons need. The bottom button
 * either forwards all intent extras to RunRecordActivity or just closes.
 */
package com.cyveren.running.pathlive.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.pathlive.main.mvp.PathLiveFinishedContract;
import com.cyveren.running.pathlive.main.mvp.PathLiveFinishedModel;
import com.cyveren.running.pathlive.main.mvp.PathLiveFinishedPresenter;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.openeyes.base.mvp.BaseActivity;

public class PathLiveFinishedActivity extends BaseActivity<PathLiveFinishedPresenter, PathLiveFinishedModel> implements PathLiveFinishedContract.View {

    @Bind(R.id.header_view)
    ImageView         mHeaderView;
    @Bind(R.id.name)
    TextView          mName;
    @Bind(R.id.status_text)
    TextView          mStatusTextView;
    @Bind(R.id.view_numbers)
    TextView          viewNumView;
    @Bind(R.id.bottom)
    TextView          mBottomBtn;

    public static final String KEY_LIVE_ID           = "live_id";
    public static final String KEY_BOTTOM_BTN_TXT    = "bottom_text";
    public static final String KEY_COUNT             = "view_count";
    public static final String KEY_STATUS_TXT        = "status";
    public static final String KEY_TO_RECORD         = "to_record";

    /**
     * Set from the to_record extra; together with mBundle it decides where the bottom button
     * leads.
     */
    private boolean           mIsToRecord = false;
    public String             mLiveId;
    /**
     * All extras of the launching intent, kept so they can be handed on unchanged to
     * RunRecordActivity.
     */
    private Bundle            mBundle;
    /**
     * Stays null until the profile load succeeds; onShare refuses to run while it is null.
     */
    private UserInfoEntity    mUserInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_live_finished;
    }

    @Override
    protected void initPresenter() {
        // loadUserInfo works through the view and model attached here, so this must run before
        // initView starts the load.
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mBundle = intent.getExtras();
        mLiveId = intent.getStringExtra(KEY_LIVE_ID);
        mIsToRecord = intent.getBooleanExtra(KEY_TO_RECORD, false);
        mStatusTextView.setText(intent.getStringExtra(KEY_STATUS_TXT));
        mBottomBtn.setText(intent.getStringExtra(KEY_BOTTOM_BTN_TXT));
        // A missing count extra shows as 0.
        viewNumView.setText(String.valueOf(intent.getIntExtra(KEY_COUNT, 0)));
        mPresenter.loadUserInfo();
    }

    @OnClick(R.id.back_icon)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.bottom)
    public void onClickBottom() {
        // With to_record true and extras present, the record screen opens with the same extras and
        // this one closes; in every other case the button only closes this screen.
        if (mIsToRecord && mBundle != null) {
            Intent intent = new Intent(this, RunRecordActivity.class);
            intent.putExtras(mBundle);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @OnClick({R.id.qq, R.id.wechat, R.id.wechat_comments, R.id.sina})
    public void onClickShare(View view) {
        switch (view.getId()) {
            case R.id.qq:
                onShare(0);
                break;
            case R.id.wechat:
                onShare(1);
                break;
            case R.id.wechat_comments:
                onShare(2);
                break;
            case R.id.sina:
                onShare(3);
                break;
        }
    }

    public void showLoading(String msg) {
    }

    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoEntity entity) {
        if (entity != null) {
            mUserInfo = entity;
            String header = entity.getImage();
            // An empty or missing image falls back to a fixed default photo, so the header still
            // gets a load request.
            if (TextUtils.isEmpty(header)) {
                header = "http://www.app-host.example/app/default_photo.png";
            }
            Glide.with(this).load(header).into(mHeaderView);
            // The displayed name comes from getName, while the share texts in onShare use getNick.
            mName.setText(entity.getName());
        }
    }

    //0 qq  1 wx  2 pyq 3 xl
    public void onShare(int type) {
        // Sharing needs the profile for the title, text and image, so before the load succeeds
        // only a message is shown.
        if (mUserInfo == null) {
            ToastUtils.getInstance().show("未获取到相关信息");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setTitle(RunShareFragmentDialog.getShareLivePathTitle(mUserInfo.getNick()));
        sp.setText(RunShareFragmentDialog.getSubShareTitle(mUserInfo.getNick()));
        sp.setImageUrl(mUserInfo.getImage());
        // The live id is appended as a query parameter; if the live_id extra was absent, string
        // concatenation puts the text null there.
        sp.setUrl(URLConstants.WEB_BASE_URL + "/runRunning/liveEnd?liveId=" + mLiveId);
        // Type values outside 0 to 3 build the parameters but share nothing.
        switch (type) {
            case 0:
                ShareHelper.share(4, sp);
                break;
            case 1:
                ShareHelper.share(1, sp);
                break;
            case 2:
                ShareHelper.share(2, sp);
                break;
            case 3:
                ShareHelper.share(3, sp);
                break;
        }
    }
}
