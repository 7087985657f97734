/*
 * Shows the end-of-broadcast screen for path and video broadcasts alike: initView fills the
 * avatar, name, status, view count and bottom button from the launching Intent. The share buttons
 * build a web-page share whose title and link depend on mIsPathLive. In path mode the bottom
 * button leads to the run record: the first tap asks the presenter to load it,
 * onLoadRunRecordSuccess caches it and opens RunRecordActivity, and later taps open it straight
 * from the cache. Every other back tap finishes the screen.
 */
package com.cyveren.running.find.livemc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.find.livemc.mvp.VideoLiveFinishedContract;
import com.cyveren.running.find.livemc.mvp.VideoLiveFinishedModel;
import com.cyveren.running.find.livemc.mvp.VideoLiveFinishedPresenter;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.openeyes.base.mvp.BaseActivity;

/**
 *  直播结束页面，用于路径直播和视频直播
 */
public class VideoLiveFinishedActivity extends BaseActivity<VideoLiveFinishedPresenter, VideoLiveFinishedModel>
        implements VideoLiveFinishedContract.View {
    /**
     * Intent extra keys that callers use to start this screen; the running and user ids are read
     * only when KEY_IS_PATH is true.
     */
    public static final String KEY_LIVE_ID = "live_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_HEAD_IMG = "img";
    public static final String KEY_VIEW_NUMBER = "view_number";
    public static final String KEY_STATUS_TXT = "status";
    public static final String KEY_BOTTOM_BTN_TXT = "bottom_text";
    public static final String KEY_IS_PATH = "is_video";
    public static final String KEY_RUNNING_ID = "running_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_IS_VIP = "is_vip";

    public String mLiveId;
    public String mUserName;
    public String mImg;
    public boolean mIsPathLive = false;
    private String mRunningId;
    private String mUserId;
    int vip; //1是vip

    /**
     * Stays null until a load returns a non-null record, which is what lets the next bottom tap
     * navigate instead of loading again.
     */
    private RecordListItem mRunRecord = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_live_finished;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Bind(R.id.header_view)
    CircleImageView mHeaderView;//头像
    @Bind(R.id.name)
    TextView mName;//用户昵称
    @Bind(R.id.status_text)
    TextView mStatusTextView;//直播状态
    @Bind(R.id.view_numbers)
    TextView viewNumView;//点播数

    @Bind(R.id.bottom)
    TextView mBottomBtn;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mLiveId = intent.getStringExtra(KEY_LIVE_ID);
        mUserName = intent.getStringExtra(KEY_NAME);
        mImg = intent.getStringExtra(KEY_HEAD_IMG);
        mIsPathLive = intent.getBooleanExtra(KEY_IS_PATH, false);
        if (mIsPathLive) {
            mRunningId = intent.getStringExtra(KEY_RUNNING_ID);
            mUserId = intent.getStringExtra(KEY_USER_ID);
        }
        // Any value other than 1, for example 2, is passed to setVip as 0.
        vip = intent.getIntExtra(KEY_IS_VIP, 0);
        //认证状态
        mHeaderView.setVip(vip == 1 ? 1 : 0);
        // A null or empty avatar falls back to a default image URL; mImg is also the share image
        // and is handed to RunRecordActivity, so the fallback reaches those as well.
        if(TextUtils.isEmpty(mImg)){
            mImg = "http://www.photo-host.example/static/default_photo.png";
        }
        Glide.with(this).load(mImg).into(mHeaderView);
        mName.setText(mUserName);
        mStatusTextView.setText(getString(R.string.end_live));
        // The count is made a String first because TextView.setText with an int would treat it as
        // a string resource id; a missing extra shows 0.
        viewNumView.setText("" + intent.getIntExtra(KEY_VIEW_NUMBER, 0));
        String bottomText = intent.getStringExtra(KEY_BOTTOM_BTN_TXT);
        mBottomBtn.setText(TextUtils.isEmpty(bottomText) ? getString(R.string.back_home) : bottomText);
    }

    @OnClick({R.id.bottom, R.id.back_icon})
    public void onClickBack(View view) {
        // Only the bottom button in path mode leads to the run record; back_icon, or any tap in
        // video mode, just finishes.
        if (view.getId() == R.id.bottom && mIsPathLive) {
            // Both ids are passed on to the record screen, so a missing one stops here with a
            // toast.
            if (TextUtils.isEmpty(mRunningId) || TextUtils.isEmpty(mUserId)) {
                com.openeyes.base.utils.ToastUtils.show("未获取到跑步信息");
                return;
            }
            // The first tap only starts the load; if the load yields null, nothing happens until
            // the next tap loads again.
            if (mRunRecord == null) {
                mPresenter.loadRunRecord(mRunningId);
                return;
            }
            redictToRunRecord();
        } else {
            finish();
        }
    }

    @OnClick({R.id.qq, R.id.wechat, R.id.wechat_comments, R.id.sina})
    public void onClickShare(View v) {
        switch (v.getId()) {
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

    private String getShareUrl() {
        String url;
        // For example, with mLiveId 42 in path mode the result is WEB_BASE_URL followed by
        // /runRunning/liveEnd?liveId=42; video mode uses the /live/videoLive path instead.
        if (mIsPathLive) {
            url = URLConstants.WEB_BASE_URL + "/runRunning/liveEnd?liveId=" + mLiveId;
        } else {
            url = URLConstants.WEB_BASE_URL + "/live/videoLive?liveId=" + mLiveId;
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoading(String s) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String s) {

    }

    @Override
    public void onLoadRunRecordSuccess(RecordListItem runRecord) {
        // A null record, which the model emits when the response code is not 1, is ignored and
        // mRunRecord stays null.
        if (runRecord != null) {
            mRunRecord = runRecord;
            redictToRunRecord();
        }
    }

    @Override
    public void onLoadRunRecordSumFailed(String msg) {
        ToastUtils.getInstance().show("可能跑步记录已删除！");
    }

    public void onShare(int which) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Sent as a web page, so the URL from getShareUrl is the shared link and mImg its image.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(mIsPathLive ?
                RunShareFragmentDialog.getShareLivePathTitle(mUserName)
                : RunShareFragmentDialog.getShareLiveVideoTitle(mUserName));
        shareParams.setText(RunShareFragmentDialog.getSubShareTitle(mUserName));
        shareParams.setImageUrl(mImg);
        shareParams.setUrl(getShareUrl());
        // Index 0 goes to ShareHelper as 4, while 1, 2 and 3 pass through unchanged; any other
        // index shares nothing.
        switch (which) {
            case 0:
                ShareHelper.share(4, shareParams);
                break;
            case 1:
                ShareHelper.share(1, shareParams);
                break;
            case 2:
                ShareHelper.share(2, shareParams);
                break;
            case 3:
                ShareHelper.share(3, shareParams);
                break;
        }
    }

    public void redictToRunRecord() {
        Intent intent = new Intent(this, RunRecordActivity.class);
        Bundle bundle = new Bundle();
        // RunRecordActivity receives the cached record under model and the running id under data;
        // putSerializable requires RecordListItem to be Serializable.
        bundle.putSerializable("model", mRunRecord);
        bundle.putString("key_userId", mUserId);
        bundle.putString("key_imgpath", mImg);
        bundle.putString("data", mRunningId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
