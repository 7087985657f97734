/*
 * Loads one rank race through the presenter using the int extra "id" and fills five text views
 * from the result. A missing extra sends 0. Only the detail callbacks act. The grade, joiner and
 * join callbacks the contract requires do nothing here.
 */
package com.cyveren.running.activity;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.GradeListBean;
import com.cyveren.running.bean.GradeListEndBean;
import com.cyveren.running.bean.JoinRankRaceBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.RankUserListBean;
import com.cyveren.running.contract.RankRaceDetailContact;
import com.cyveren.running.presenter.RankRaceDetailPresenter;
import com.cyveren.running.utils.ToastUtils;

/**
 * Read-only view of a rank race the user created: its title, time, distance, integral and how many
 * have joined. The race's id comes as the int extra "id".
 */
public class CheckRaceDetailActivity extends BaseMvpActivity<RankRaceDetailPresenter> implements RankRaceDetailContact.View {

    private TextView tvRaceTitle;
    private TextView tvTime;
    private TextView tvDistance;
    private TextView tvIntegral;
    private TextView tvUserNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_race_detail;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("赛事详情");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        tvRaceTitle = (TextView) findViewById(R.id.tv_race_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        tvIntegral = (TextView) findViewById(R.id.tv_integral);
        tvUserNum = (TextView) findViewById(R.id.tv_user_num);
        mPresenter = new RankRaceDetailPresenter();
        mPresenter.attachView(this);
        // The views are looked up and the presenter attached before this call, since the success
        // callback writes to those views.
        mPresenter.rankDetail(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void onLoadDetailSuccess(RankRaceDetailBean bean) {
        tvRaceTitle.setText(bean.getTitle());
        // Example: a start and end time give "start - end", and a distance of 5 shows as "5km".
        tvTime.setText(bean.getStartTime() + " - " + bean.getEndTime());
        tvDistance.setText(bean.getDistance() + "km");
        tvIntegral.setText(String.valueOf(bean.getIntegral()));
        // The count is joined with "人", so setText receives text, not a resource id.
        tvUserNum.setText(bean.getUserNum() + "人");
    }

    @Override
    public void onLoadDetailFailed(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * A "delay" result is shown the same way as a failure: its message as a toast.
     */
    @Override
    public void onLoadDetailDelay(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * This screen only shows the race detail, so the grade, join-list and join callbacks are left
     * empty.
     */
    @Override
    public void onGradeListSuccess(GradeListBean bean) {
    }

    @Override
    public void onGradeListFailed(String message) {
    }

    @Override
    public void onGradeEndListSuccess(GradeListEndBean bean) {
    }

    @Override
    public void onGradeEndListFailed(String message) {
    }

    @Override
    public void onJoinListSuccess(RankUserListBean bean) {
    }

    @Override
    public void onJoinListFailed(String message) {
    }

    @Override
    public void onJoinRaceSuccess(JoinRankRaceBean bean) {
    }

    @Override
    public void onJoinRaceFailed(String message) {
    }

    /**
     * No loading indicator is shown while the detail loads.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Any error shows the generic network toast; the fields keep their layout values.
     */
    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show(this, "网络异常");
    }
}
