/*
 * Shows who has joined a rank race. The race id and an image URL ("headurl") come in as intent
 * extras. initView gives the adapter a shared list and asks the presenter for one page of joined
 * users. onListSuccess writes the server's total and refills that list in place, and failures show
 * a toast.
 */
package com.cyveren.running.activity;

import android.widget.GridView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.adapter.RankUserHeadGridAdapter;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.RankGradeUser;
import com.cyveren.running.bean.RankUserListBean;
import com.cyveren.running.contract.RankUserListContact;
import com.cyveren.running.presenter.RankUserListPresenter;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Who has joined a rank race ("id"): their avatars in a grid, with the count.
 */
public class RankUserListActivity extends BaseMvpActivity<RankUserListPresenter> implements RankUserListContact.View {

    /**
     * The same object the grid adapter reads, so it is refilled in place and never reassigned.
     */
    private final List<RankGradeUser> list = new ArrayList<>();
    private RankUserHeadGridAdapter adapter;
    private TextView tvTotal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_user_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("参赛人员");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        tvTotal = (TextView) findViewById(R.id.tv_total);
        // The "headurl" extra is passed to the adapter as it is; if it is missing, the adapter
        // receives null.
        adapter = new RankUserHeadGridAdapter(getIntent().getStringExtra("headurl"), list, this);
        ((GridView) findViewById(R.id.grid_view)).setAdapter(adapter);
        mPresenter = new RankUserListPresenter();
        mPresenter.attachView(this);
        // A missing "id" extra falls back to 0. One request is made, for page 1 with 100 rows, so
        // the grid shows at most 100 users.
        mPresenter.rankUserList(getIntent().getIntExtra("id", 0), 1, 100);
    }

    @Override
    public void onListSuccess(RankUserListBean bean) {
        // The count text uses the server's total, which can be larger than the number of rows in
        // the grid.
        tvTotal.setText(bean.getTotal() + "人已参赛");
        list.clear();
        // A null list leaves the grid empty instead of failing on addAll.
        if (bean.getList() != null) {
            list.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListFailed(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show(this, "网络异常");
    }
}
