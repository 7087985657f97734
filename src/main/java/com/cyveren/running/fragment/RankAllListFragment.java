/*
 * Shows one ranking list, chosen by a type string, and loads it page by page from
 * JifenRankPresenter with ten items per page. getInstance stores the type in the fragment
 * arguments. initView reads it, attaches the presenter, wires pull-to-refresh and load-more to
 * this fragment and requests the first page. onRefresh restarts at page 1, onLoadMore asks for the
 * current page number, and onListSuccess either replaces or appends the adapter data and advances
 * the page number. The mLoadingMore flag blocks a second load-more request until a success,
 * failure or error callback clears it.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.adapter.RankAllListAdapter;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.bean.JifenItemBean;
import com.cyveren.running.bean.JifenListBean;
import com.cyveren.running.contract.JifenRankContact;
import com.cyveren.running.presenter.JifenRankPresenter;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RankAllListFragment extends BaseMvpFragment<JifenRankPresenter> implements JifenRankContact.View, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    List<JifenItemBean> list = new ArrayList<>();
    /**
     * Next page to request; it starts at 1 and advances only after a non-empty page arrives.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * True while a load-more request is outstanding.
     */
    private boolean mLoadingMore;
    String type;
    RankAllListAdapter adapter;

    public static RankAllListFragment getInstance(String type) {
        RankAllListFragment rankAllListFragment = new RankAllListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        rankAllListFragment.setArguments(bundle);
        return rankAllListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_all;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Relies on the arguments that getInstance sets; without them getArguments() returns null.
        type = getArguments().getString("type");
        mPresenter = new JifenRankPresenter();
        mPresenter.attachView(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        refreshLayout.setRefreshHeader(new MyHeader(getContext()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new RankAllListAdapter(list, getContext());
        listView.setAdapter(adapter);

        mPresenter.jifenRank(mPageNo, mPageSize, type);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (mLoadingMore) {
            // A second pull while a request is pending only closes the footer, without a new
            // request.
            refreshlayout.finishLoadMore(0);
            return;
        }
        mLoadingMore = true;
        mPresenter.jifenRank(mPageNo, mPageSize, type);
        // The footer closes after 500 ms whatever the response, so it does not wait for the data.
        refreshlayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refresh resets to page 1, so onListSuccess replaces the list instead of appending to it.
        mPageNo = 1;
        mPresenter.jifenRank(mPageNo, mPageSize, type);
        refreshlayout.finishRefresh(500);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onListSuccess(JifenListBean bean) {
        mLoadingMore = false;
        // Page 1 replaces the adapter data; later pages are appended.
        if (mPageNo == 1) {
            adapter.setDatas(bean.getList());
            list = bean.getList();
        } else {
            adapter.addData(bean.getList());
        }
        adapter.notifyDataSetChanged();
        // The page number advances only on a non-empty page. After page 1 with ten items mPageNo
        // is 2, and an empty page 2 leaves it at 2, so the next load-more asks for page 2 again.
        if (bean.getList().size() > 0) {
            mPageNo++;
        }
    }

    @Override
    public void onListFailed(String msg) {
        mLoadingMore = false;

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        mLoadingMore = false;

    }
}
