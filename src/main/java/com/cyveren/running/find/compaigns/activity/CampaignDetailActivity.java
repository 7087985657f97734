/*
 * Shows one campaign's detail page. initView reads the campaign ID and open-next flag from the
 * launching intent, configures the WebView and asks the presenter to load the campaign, and the
 * presenter answers through onLoadDataSuccess or onLoadDataFailed. On success the page fills
 * title, dates, address, image, enrolled count and HTML detail, then sets the submit button's text
 * and enabled state from the campaign's active status and enroll flag. If the user is already
 * enrolled and the open-next flag was passed, it instead opens OrderHomeActivity and closes. The
 * enabled button or the touch layout opens InputUserInfoActivity with the same ID.
 */
package com.cyveren.running.find.compaigns.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.find.compaigns.enrolls.activity.InputUserInfoActivity;
import com.cyveren.running.find.compaigns.enrolls.activity.OrderHomeActivity;
import com.cyveren.running.find.compaigns.entity.RunCampaginBean;
import com.cyveren.running.find.compaigns.mvp.CampaignDetailContract;
import com.cyveren.running.find.compaigns.mvp.CampaignDetailModel;
import com.cyveren.running.find.compaigns.mvp.CampaignDetailPresenter;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.mvp.BaseActivity;
import com.openeyes.base.wiget.DataLoadingLayout;

public class CampaignDetailActivity extends BaseActivity<CampaignDetailPresenter, CampaignDetailModel> implements CampaignDetailContract.View, DataLoadingLayout.OnActionListener {
    /** 传进来的比赛ID **/
    public static final String KEY_ACTIVE_ID = "key_active_id";
    /**
     * Intent extra key for a boolean that, together with an enrolled campaign, makes
     * onLoadDataSuccess skip the detail page and open the order page.
     */
    public static final String KEY_OPEN_NEXT = "key_open_next";

    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.campaign_image)
    ImageView mCampaignImageView;
    @Bind(R.id.campaign_title)
    TextView mCampaignTitle;
    @Bind(R.id.campaign_time)
    TextView mCampaginTime;
    @Bind(R.id.campagin_address)
    TextView mCampaignAddress;
    @Bind(R.id.lable_num)
    TextView mNumLableView;
    @Bind(R.id.hot_labels)
    TextView mHotsLables;
    @Bind(R.id.submit_btn)
    TextView mSubmitBtn;

    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.data_loading_layout)
    DataLoadingLayout mLoadingView;
    @Bind(R.id.touch_image)
    ImageView mTouchImage;


    /**
     * Taken from the intent in initView and passed to every load and to each activity started from
     * here; getStringExtra replaces the empty default, so it becomes null if the extra is absent.
     */
    private String mActiveId = "";
    private boolean mOpenNext = false;

    /**
     * Builds the "已有\n{num}人领取" label in three sizes (dip). For num 128 the text is 9 chars: 0–2
     * gets 15 on 已有, 2–6 (3+3) gets 24 on the newline and the digits, and 6–9 gets 13 on 人领取.
     */
    private Spannable genCampaignNumLables(int num) {
        String number = String.valueOf(num);
        SpannableString spannableString = new SpannableString("已有\n" + number + "人领取");

        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 2, 3+number.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 3+number.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Rewrites both timestamps from "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd" via DateUtils and joins
     * them with "~" for the time line.
     */
    private String formatTimeStr(String startDate, String endDate) {
        startDate = DateUtils.convertFormat(startDate, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
        endDate = DateUtils.convertFormat(endDate, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");

        return startDate + "~" + endDate;
    }

    /**
     * Retry callback of the loading layout (registered in initView): puts it back to status 1 and
     * repeats the same presenter load as initView; success later sets status 2 and failure status
     * 3.
     */
    @Override
    public void onReloadData() {
        mLoadingView.setStatus(1);
        if (mPresenter != null) {
            mPresenter.loadCampaign(mActiveId, false);
        }
    }

    @OnClick(R.id.back_action_image)
    public void onClickFinish() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campaign_detail_layout;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mTitleView.setText("赛事活动");
        // Both extras must be read before the load at the end of this method, which sends
        // mActiveId.
        mActiveId = getIntent().getStringExtra(KEY_ACTIVE_ID);
        mOpenNext = getIntent().getBooleanExtra(KEY_OPEN_NEXT, false);

        mWebView.setBackgroundColor(0xFFFFFFFF);
        // JavaScript is on, and the app cache and LOAD_NO_CACHE are off, so resources referenced
        // by the detail HTML come from the network rather than the cache.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Registers this activity so the loading layout's retry action reaches onReloadData.
        mLoadingView.setmActionListener(this);

        Glide.with(this)
                .load(R.drawable.gif_touche_image)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mTouchImage);

        // Both shouldOverrideUrlLoading signatures are overridden. The request-based one (API 21+)
        // returns true without loading anything, while the string one loads the URL in this same
        // WebView; which one the system calls depends on the Android version.
        mWebView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // links inside the detail page are not followed
                return true;

            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }});

        if (mPresenter != null) {
            mPresenter.loadCampaign(mActiveId, false);
        }
    }

    /**
     * Handler for the touch overlay. If the submit button is enabled it acts like tapping it;
     * otherwise it shows a toast for the same status cases onLoadDataSuccess uses for the button
     * text (4 when enrolled, 0, 2, 5), and any other status shows nothing.
     */
    @OnClick(R.id.on_touch_enroll_layout)
    protected void onClickToEnroll() {
        // onLoadDataSuccess enables the button only for status 4 without enrollment, so that is
        // the case that goes on to enrollment here.
        if (mSubmitBtn.isEnabled()) {
            // null is passed because onClickViewEnroll never reads its view argument.
            onClickViewEnroll(null);
            return;
        }

        if (mPresenter != null && mPresenter.getCampaign() != null) {
            RunCampaginBean bean = mPresenter.getCampaign();
            if (bean.getActiveStatus() == 4 && bean.isEnroll()) {
                ToastUtils.show("您已经领取过了！");
            } else if (bean.getActiveStatus() == 0) {
                ToastUtils.show("活动未开始！");
            } else if (bean.getActiveStatus() == 2) {
                ToastUtils.show("领取已结束！");
            } else if (bean.getActiveStatus() == 5) {
                ToastUtils.show("活动已结束！");
            }
        }
    }

    @OnClick(R.id.submit_btn)
    public void onClickViewEnroll(View view) {
        Intent intent = new Intent(this, InputUserInfoActivity.class);
        // Passes the campaign ID on under the same key, so the next screen reads it with
        // KEY_ACTIVE_ID.
        intent.putExtra(KEY_ACTIVE_ID, mActiveId);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoading(String message) {

    }

    public void stopLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onLoadDataSuccess(RunCampaginBean model) {
        // This check runs before the loading layout changes status, so when the user is enrolled
        // and open-next was set, the detail is never drawn and this activity finishes after
        // starting the order page.
        if (model.isEnroll() && mOpenNext) {
            Intent intent = new Intent(this, OrderHomeActivity.class);
            intent.putExtra(KEY_ACTIVE_ID, mActiveId);
            startActivity(intent);
            this.finish();
            return;
        }

        mLoadingView.setStatus(2);

        mCampaignTitle.setText(model.getName());
        mCampaginTime.setText(formatTimeStr(model.getMatchStartDate(), model.getMatchEndDate()));
        mCampaignAddress.setText(model.getAddress());
        // The image loads only when getEm() is non-null; otherwise the image view keeps what the
        // layout gave it.
        if (model.getEm() != null) {
            Glide.with(this)
                    .load(model.getEm().getImage())
                    .centerCrop()
                    .into(mCampaignImageView);
        }
        mNumLableView.setText(genCampaignNumLables(model.getEnrollNums()));
        mHotsLables.setText("火热进行中");

        // The base URL is null and UTF-8 is given in both the MIME type and the encoding argument,
        // so non-ASCII text in the detail HTML decodes as UTF-8.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.loadDataWithBaseURL(null, model.getDetail(), "text/html; charset=UTF-8", "UTF-8", null);

        // Status 4 is the only one that can enable the button, and every other status disables it.
        // A status other than 0, 2 or 5 keeps the button's previous text.
        if (model.getActiveStatus() == 4) {
            if (model.isEnroll()) {
                mSubmitBtn.setText("您已经领取了");
                mSubmitBtn.setEnabled(false);
            } else {
                mSubmitBtn.setEnabled(true);
                mSubmitBtn.setText("立即领取");
            }
        } else {
            mSubmitBtn.setEnabled(false);
            if (model.getActiveStatus() == 0) {
                mSubmitBtn.setText("活动未开始");
            } else if (model.getActiveStatus() == 2) {
                mSubmitBtn.setText("领取已结束");
            } else if (model.getActiveStatus() == 5) {
                mSubmitBtn.setText("活动已结束");
            }
        }
    }

    @Override
    public void onLoadDataFailed() {
        // Failure sets status 3, and the layout's retry action leads back to onReloadData.
        mLoadingView.setStatus(3);
    }
}
