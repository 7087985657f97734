/*
 * Shows the user's rank race totals and the list of races run. initView binds the views, attaches
 * a GradeListPresenter to this activity and asks it for one page of the record. The presenter
 * answers through onMyZhanjiSuccess or onMyZhanjiFailed, or through onError when the request
 * throws. The success path writes the totals into the header and refills the list that the adapter
 * already holds.
 */
package com.cyveren.running.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.adapter.MyRankGradeListAdapter;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.GradeListBean;
import com.cyveren.running.bean.GradeListEndBean;
import com.cyveren.running.bean.MyZhanjiBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.ZhanjiItemBean;
import com.cyveren.running.contract.GradeListContact;
import com.cyveren.running.presenter.GradeListPresenter;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's rank race record: totals at the top, then each race run with its rank and integral.
 */
public class MyRankGradeActivity extends BaseMvpActivity<GradeListPresenter> implements GradeListContact.View {

    /**
     * Row count sent with page 1, which is the one page this screen requests.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The adapter reads this same list object, so it is cleared and refilled rather than replaced,
     * and notifyDataSetChanged then sees the new rows.
     */
    private final List<ZhanjiItemBean> list = new ArrayList<>();
    private MyRankGradeListAdapter adapter;
    private TextView tvRunNums;
    private TextView tvDistance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_rank_grade;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的战绩");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        tvRunNums = (TextView) findViewById(R.id.tv_run_nums);
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        adapter = new MyRankGradeListAdapter(list, this);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        // The presenter is attached before the request is made, so its callbacks have a view to
        // report to.
        mPresenter = new GradeListPresenter();
        mPresenter.attachView(this);
        mPresenter.myZhanji(1, PAGE_SIZE);
    }

    @Override
    public void onMyZhanjiSuccess(MyZhanjiBean myZhanjiBean) {
        tvRunNums.setText(String.valueOf(myZhanjiBean.getRunNums()));
        // Distance is shown with two decimals, so 3.14159 shows as 3.14. String.format uses the
        // default locale, so the decimal mark follows the device's locale.
        tvDistance.setText(String.format("%.2f", myZhanjiBean.getDistance()));
        list.clear();
        // A null list from the server leaves the list empty instead of failing on addAll.
        if (myZhanjiBean.getList() != null) {
            list.addAll(myZhanjiBean.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMyZhanjiFailed(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void onGradeListSuccess(GradeListBean gradeListBean) {
    }

    @Override
    public void onGradeListFailed(String errror) {
    }

    @Override
    public void onLoadDetailSuccess(RankRaceDetailBean gradeListBean) {
    }

    @Override
    public void onLoadDetailFailed(String error) {
    }

    @Override
    public void onGradeEndListSuccess(GradeListEndBean gradeEndListBean) {
    }

    @Override
    public void onGradeEndListFailed(String error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Every thrown request error shows the same fixed message, and the throwable's own text is
        // not shown.
        ToastUtils.show(this, "网络异常");
    }
}
