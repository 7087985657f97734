/*
 * Shows a user's enrollment in a running campaign. On start it reads the campaign id from the
 * intent and asks the presenter to load the avatar bitmap and the order detail. onLoadSuccess then
 * renders fee, rank, distance and cash-back texts, plus two key-value lists built at runtime. The
 * presenter holds the shared state: click handlers and refreshBackmoneyView read the last loaded
 * detail and avatar back from it. Both success callbacks call refreshBackmoneyView, which draws
 * only once both values are present. A completed encouragement purchase returns through
 * onActivityResult, which reloads the detail.
 */
package com.cyveren.running.find.compaigns.enrolls.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.find.compaigns.activity.CampaignDetailActivity;
import com.cyveren.running.find.compaigns.activity.EncouragePayRanksActivity;
import com.cyveren.running.find.compaigns.enrolls.entity.CampaignOrderDetail;
import com.cyveren.running.find.compaigns.enrolls.mvp.OrderHomeContract;
import com.cyveren.running.find.compaigns.enrolls.mvp.OrderHomeModel;
import com.cyveren.running.find.compaigns.enrolls.mvp.OrderHomePresenter;
import com.cyveren.running.find.compaigns.enrolls.widget.RunBackMoneyView;
import com.cyveren.running.purse.mypurse.activity.PurseHomeActivity;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *   订单首页
 */

public class OrderHomeActivity extends BaseActivity<OrderHomePresenter, OrderHomeModel> implements OrderHomeContract.View {

    /**
     * Request code for the encouragement purchase screen; onActivityResult matches it to reload
     * the order detail.
     */
    public static final int REQUEST_BUY_ENCOURAGE = 1;

    /**
     * 拖入活动id
     */
    public static final String KEY_ACTIVE_ID = "key_active_id";

    /**
     * 报名信息显示容器
     */
    @Bind(R.id.enroll_info_container)
    LinearLayout mEnrollInfoContainer;

    @Bind(R.id.dispatch_info_container)
    LinearLayout mDispatchInfoContainer;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.totoal_fee_text)
    TextView mTotalEncourageFeeView;
    @Bind(R.id.my_encourage_rank)
    TextView mEncourageRankView;
    @Bind(R.id.campaign_image)
    ImageView mCampaignImage;
    @Bind(R.id.campagin_title)
    TextView mCampaignTitle;
    @Bind(R.id.campaign_time)
    TextView mCampaignTime;
    @Bind(R.id.my_encourage_fee)
    TextView mMyEncourageFeeView;
    @Bind(R.id.totoal_kms)
    TextView mTotalKmsView;
    @Bind(R.id.total_back_money)
    TextView mTotalBackMoneyView;

    @Bind(R.id.backmoney_dashboard_view)
    RunBackMoneyView mBackMoneyView;
    @Bind(R.id.backmoney_value)
    TextView mBackmoneyView;
    @Bind(R.id.value_unit)
    TextView mBackmoneyUnit;
    @Bind(R.id.end_kms)
    TextView mEndKmsView;

    /**
     * 当前活动id
     */
    private String mActiveId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_camgpaign_order_home;
    }

    @Override
    protected void initPresenter() {
        // Registers this activity as the presenter's view, which is how onLoadSuccess and
        // onHeaderBitmapLoadSuccess get called back.
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        // Becomes null if the launching intent lacks the extra, replacing the empty default. The
        // id is passed as is to the presenter and to every screen opened from here that receives
        // it.
        mActiveId = getIntent().getStringExtra(KEY_ACTIVE_ID);
        mTitleView.setText("报名详情");

        //请求网络数据
        if (mPresenter != null) {
            mPresenter.loadHeader();
            // The boolean is true here and false after a purchase. It is passed straight to the
            // presenter, which decides what it means.
            mPresenter.loadOrderDetail(mActiveId, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result that carries an intent triggers the reload. A cancelled
        // purchase, or a result with no data, leaves the screen unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_BUY_ENCOURAGE:
                    if (mPresenter != null) {
                        // Reloads with the id kept from initView, so the shown totals and rank are
                        // fetched again.
                        mPresenter.loadOrderDetail(mActiveId, false);
                    }

                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    /**
     * 请求失败
     */
    public void onLoadFailed() {
    }

    /**
     * 请求成功
     */
    @Override
    public void onLoadSuccess(CampaignOrderDetail detail) {
        // A null detail leaves every view as it was. Money values arrive in hundredths and are
        // divided by 100. For example, 3 total shares at price 500 show as 15.00, and the user's
        // own 2 shares show as ￥10.00 further down.
        if (detail != null) {
            //渲染活动信息
            mTotalEncourageFeeView.setText(String.format(Locale.CHINA, "%.2f", detail.getTotalNums() * detail.getPrice() / 100.0f));
            // With no shares bought, the rank line shows a placeholder text instead of the score.
            if (detail.getBuysNums() == 0) {
                mEncourageRankView.setText("暂无排名");
            } else {
                mEncourageRankView.setText(String.valueOf(detail.getScore()));
            }

            Glide
                    .with(this)
                    .load(detail.getActiveImage())
                    .centerCrop()
                    .into(mCampaignImage);
            mCampaignTitle.setText(detail.getActiveName());
            mCampaignTime.setText(String.format("%s~%s",
                    DateUtils.formatDate(detail.getMatchStart(), "yyyy.MM.dd"),
                    DateUtils.formatDate(detail.getMatchEnd(), "yyyy.MM.dd")));
            mMyEncourageFeeView.setText(String.format(Locale.CHINA, "￥%.02f", detail.getBuysNums() * detail.getPrice() / 100.0f));
            // getKm is scaled by 0.001 for the kilometre label, so 12345 displays as 12.35公里.
            mTotalKmsView.setText(String.format(Locale.CHINA, "%.02f公里", 0.001f * detail.getKm()));
            mTotalBackMoneyView.setText((String.format(Locale.CHINA, "%.02f元", detail.getRunsPrice() / 100.0f)));
            mBackmoneyView.setText(String.format(Locale.CHINA, "%.2f", detail.getRunsPrice() / 100.0f));
            // Yuan per kilometre. For example, 5000 cents over 50 km gives 1.00. A near-zero
            // activeKm shows 0.00.
            double dot = detail.getActiveKm() < 0.00001f ? 0 : detail.getActivePrice() * 0.01f / detail.getActiveKm();
            mBackmoneyUnit.setText(String.format(Locale.CHINA, "1公里≈%.02f元", dot));
            // The goal distance is truncated, not rounded, so 42.9 shows as 42.
            mEndKmsView.setText(String.format(Locale.CHINA, "%d", (int) detail.getActiveKm()));

            //渲染报名详情
            onRenderEnrollInfos(detail.getUserInfo());

            //渲染派发信息
            onRenderSendInfos(detail.getUserInfo());

            //刷新返现view
            refreshBackmoneyView();
        }
    }

    /**
     * 渲染报名信息
     */
    private void onRenderEnrollInfos(CampaignOrderDetail.OrderUserInfo userInfo) {
        // Needs the presenter because it builds the key-value pairs. The container is cleared
        // first, so a reload replaces the rows instead of appending to them.
        if (userInfo != null && mPresenter != null) {
            if (mEnrollInfoContainer != null) {
                mEnrollInfoContainer.removeAllViews();
            }

            List<Pair<String, String>> userInfoPairs = mPresenter.buildUserInfoPairs(userInfo);
            for (Pair<String, String> pair : userInfoPairs) {
                // Each pair gets its own row, inflated from the key/value layout with no parent
                // and then added to the container explicitly. The key gets a trailing colon.
                View infoView = LayoutInflater.from(this).inflate(R.layout.view_campaign_enroll_info_kv, null);
                TextView keyView = ButterKnife.findById(infoView, R.id.key);
                TextView valueView = ButterKnife.findById(infoView, R.id.value);
                keyView.setText(pair.first + ":");
                valueView.setText(pair.second);

                mEnrollInfoContainer.addView(infoView);
            }
        }
    }

    /**
     * 渲染派发信息
     */
    private void onRenderSendInfos(CampaignOrderDetail.OrderUserInfo userInfo) {
        // An empty or null logistics number means nothing has shipped, and a single grey
        // placeholder TextView is added. Otherwise two rows are added, carrier name and tracking
        // number, and onClickViewSendInfos relies on that count of two.
        if (userInfo != null) {
            if (mDispatchInfoContainer != null) {
                mDispatchInfoContainer.removeAllViews();
            }

            if (TextUtils.isEmpty(userInfo.getLogisticsNo())) {
                TextView noSendView = new TextView(this);
                noSendView.setText("暂未发货");
                noSendView.setTextSize(14);
                // The theme-aware getColor overload exists only from API 23 (M); older versions
                // use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    noSendView.setTextColor(getResources().getColor(R.color.text_color_gray, getTheme()));
                } else {
                    noSendView.setTextColor(getResources().getColor(R.color.text_color_gray));
                }
                mDispatchInfoContainer.addView(noSendView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                List<Pair<String, String>> userInfoPairs = new ArrayList<>();
                userInfoPairs.add(new Pair<>("物流公司", userInfo.getLogisticsName()));
                userInfoPairs.add(new Pair<>("物流单号", userInfo.getLogisticsNo()));
                for (Pair<String, String> pair : userInfoPairs) {
                    View infoView = LayoutInflater.from(this).inflate(R.layout.view_campaign_enroll_info_kv, null);
                    TextView keyView = ButterKnife.findById(infoView, R.id.key);
                    TextView valueView = ButterKnife.findById(infoView, R.id.value);
                    keyView.setText(pair.first + ":");
                    valueView.setText(pair.second);

                    mDispatchInfoContainer.addView(infoView);
                }
            }
        }
    }

    @OnClick(R.id.back_action_image)
    public void onClickBackView(View view) {
        finish();
    }

    @OnClick({R.id.layout_encourage_buy, R.id.back_money_layout, R.id.rank_layout, R.id.total_fee_container})
    public void onClickViewDispatch(View view) {
        switch (view.getId()) {
            case R.id.layout_encourage_buy: {//加一次激励
                Intent intent = new Intent(this, EncourageBuyActivity.class);
                intent.putExtra(KEY_ACTIVE_ID, mActiveId);
                // Opening the purchase screen for a result lets onActivityResult reload the order
                // afterwards. The wallet screen below is opened without a request code.
                startActivityForResult(intent, REQUEST_BUY_ENCOURAGE);
                break;
            }
            case R.id.back_money_layout: {//我的资金
                Intent intent = new Intent(this, PurseHomeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.total_fee_container:
            case R.id.rank_layout: {//激励排行榜
                // Uses the detail last loaded by the presenter; until a detail is held, the tap
                // does nothing. The ranking opens only if the user has bought at least one share;
                // otherwise a toast states that requirement.
                CampaignOrderDetail orderDetail = mPresenter.getOrderDetail();
                if (orderDetail != null) {
                    if (orderDetail.getBuysNums() == 0) {
                        ToastUtils.show("至少购买1份励志金才能查看励志金排行榜！！！");
                    } else {
                        Intent intent = new Intent(this, EncouragePayRanksActivity.class);
                        intent.putExtra(KEY_ACTIVE_ID, mActiveId);
                        startActivity(intent);
                    }
                }
                break;
            }

            case R.id.campaign_info_layout:
                Intent intent = new Intent(this, CampaignDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.campaign_info_layout)
    public void onClickViewOpenEventDetail(View view) {
        Intent toEventDetailIntent = new Intent(this, CampaignDetailActivity.class);
        toEventDetailIntent.putExtra(KEY_ACTIVE_ID, mActiveId);
        startActivity(toEventDetailIntent);
    }

    @OnClick(R.id.checkout_send_infos)
    public void onClickViewSendInfos() {
        // Two children exist only when onRenderSendInfos added the carrier and tracking-number
        // rows. The single not-shipped placeholder, or an empty container before loading, leads to
        // the toast instead. The delivery screen receives the tracking number, carrier code and
        // carrier name.
        if (mDispatchInfoContainer.getChildCount() == 2) {
            CampaignOrderDetail orderDetail = mPresenter.getOrderDetail();
            if (orderDetail != null) {
                if (orderDetail.getUserInfo() != null) {
                    Intent intent = new Intent(this, DeliverInfoActivity.class);
                    intent.putExtra("key_no", orderDetail.getUserInfo().getLogisticsNo());
                    intent.putExtra("key_company_code", orderDetail.getUserInfo().getLogisticsCode());
                    intent.putExtra("key_company_name", orderDetail.getUserInfo().getLogisticsName());
                    startActivity(intent);
                }
            }
        } else {
            ToastUtils.show("暂未发货");
        }
    }

    /**
     * 刷新返现view的扇区比例
     */
    public void refreshBackmoneyView() {
        // Draws only when the presenter holds both the order detail and the avatar bitmap.
        // Otherwise it returns without drawing, and the later of the two callbacks draws.
        if (mPresenter.getOrderDetail() != null && mPresenter.getHeaderBitmap() != null) {
            double myKm = mPresenter.getOrderDetail().getKm();
            double totalKm = mPresenter.getOrderDetail().getActiveKm();
            // A near-zero goal distance is replaced by a fixed divisor, so the ratio below never
            // divides by zero.
            if (totalKm < 0.00001f) {
                totalKm = 2019;
            }
            Bitmap headerBitmap = mPresenter.getHeaderBitmap();

            // The value passed is 0.1 times myKm over totalKm. For example, myKm 5000 and totalKm
            // 50 give 10.0.
            mBackMoneyView.setPercentWithAvatar((float) (0.1f * myKm / totalKm), headerBitmap);
        }
    }

    /**
     * Called when the avatar load succeeds. It redraws the dashboard, which also needs the order
     * detail to be present.
     */
    @Override
    public void onHeaderBitmapLoadSuccess(Bitmap bitmap) {
        //刷新返现view
        refreshBackmoneyView();
    }
}
