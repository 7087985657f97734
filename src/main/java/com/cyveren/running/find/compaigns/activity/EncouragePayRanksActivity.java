/*
 * Shows a paged ranking list for one activity id taken from the launching intent. initView sets up
 * the list, makes this activity the pull-to-refresh delegate, and asks the presenter for page 1
 * and for the user's own rank. Pull-down and load-more callbacks reuse loadDataList. The presenter
 * reports back through onLoadListSucc, onLoadListFail and onLoadMyRankSucc, which stop the refresh
 * spinners and feed the shared adapter. mPageNo is the state these calls share, naming the next
 * page to request.
 */
package com.cyveren.running.find.compaigns.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.find.compaigns.adapter.EncourageRanksAdapter;
import com.cyveren.running.find.compaigns.entity.EncourageMyRank;
import com.cyveren.running.find.compaigns.entity.EnrourageRankItem;
import com.cyveren.running.find.compaigns.mvp.EncouragePayRanksContract;
import com.cyveren.running.find.compaigns.mvp.EncouragePayRanksModel;
import com.cyveren.running.find.compaigns.mvp.EncouragePayRanksPresenter;
import com.openeyes.base.mvp.BaseActivity;

import java.util.List;

public class EncouragePayRanksActivity extends BaseActivity<EncouragePayRanksPresenter, EncouragePayRanksModel>
                implements BGARefreshLayout.BGARefreshLayoutDelegate, EncouragePayRanksContract.View {

    public static final String KEY_ACTIVE_ID = "key_active_id";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.title)
    TextView mTitleView;

    private EncourageRanksAdapter mAdapter;

    /**
     * Next page to request; reset to 1 by a refresh and advanced after each successful list load.
     */
    private int mPageNo = 1;
    private String mActiveId = "";


    @OnClick(R.id.back_action_image)
    public void onClickViewFinish() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_encourage_ranks;
    }


    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mTitleView.setText("励志金排名");
        mAdapter = new EncourageRanksAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setPullDownRefreshEnable(true);

        mRecyclerView.setAdapter(mAdapter);
        // If the extra is absent, mActiveId becomes null and neither request is made, leaving only
        // the adapter's header row with no rank bound; only this first load passes showLoading as
        // true.
        mActiveId = getIntent().getStringExtra(KEY_ACTIVE_ID);
        if (mActiveId != null) {
            loadDataList(true, true);
            if (mPresenter != null) {
                mPresenter.loadMyRank(mActiveId);
            }
        }
    }

    @Override
    public void showErrorTip(String errorMsg) {

    }

    public void showLoading(String str) {

    }

    public void stopLoading() {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadDataList(false, false);
        // Returning true tells the refresh layout that loading more has started, so its footer
        // stays until endLoadingMore runs in the success or fail callback.
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadDataList(false, true);
    }

    private void loadDataList(boolean showLoading, boolean isrefresh) {
        if (isrefresh) {
            mPageNo = 1;
        }
        if (mPresenter != null) {
            mPresenter.loadRankList(mActiveId, mPageNo, showLoading);
        }
    }

    @Override
    public void onLoadListSucc(List<EnrourageRankItem> list) {
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
        // Example: a refresh sets mPageNo to 1, so the response replaces the list and moves
        // mPageNo to 2; the next load-more requests page 2 and its rows are appended.
        if (mPageNo == 1) {
            mAdapter.getItems().clear();
        }
        mPageNo++;
        mAdapter.getItems().addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadListFail() {
        // mPageNo is left unchanged here, so the next load-more asks for the same page again.
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onLoadMyRankSucc(EncourageMyRank rank) {
        if (mAdapter != null) {
            mAdapter.setMyRank(rank);
            mAdapter.notifyDataSetChanged();
        }
    }
}
