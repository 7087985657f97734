/*
 * Displays a paged list of ranked races with pull-to-refresh and load-more, asking
 * RankRaceListPresenter for each page and rendering the results through RankRaceListAdapter. The
 * type argument picks the request: 0 calls rankRaceList, and 1 calls myRankRaceList with a leading
 * 1; any other value requests nothing. mPageNo is the shared page cursor: the refresh paths reset
 * it to 1, each request sends its current value, and onListSuccess advances it after updating the
 * adapter. Tapping a row opens the race detail for the id at that position.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cyveren.running.R;
import com.cyveren.running.adapter.RankRaceListAdapter;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.bean.RankRaceBean;
import com.cyveren.running.bean.RankRaceListBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.RankRaceListContact;
import com.cyveren.running.presenter.RankRaceListPresenter;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.widget.ListViewInScroll;
import com.cyveren.running.widget.MyEmptyView;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RankRaceListFragment extends BaseMvpFragment<RankRaceListPresenter> implements RankRaceListContact.View, OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {


    @BindView(R.id.listView)
    ListViewInScroll listView;
    RankRaceListAdapter adapter;
    List<RankRaceBean> list = new ArrayList<>();
    MyEmptyView myEmptyView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The page to request next. For example, the first load asks for page 1 and its success sets
     * this to 2; load-more then asks for page 2 and moves it to 3; a refresh sets it back to 1.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    public  int type;

    /**
     * The type travels in the arguments bundle so that initView can read it again after the
     * fragment is recreated.
     */
    public static RankRaceListFragment newInstance(int type) {
        RankRaceListFragment fragment = new RankRaceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    private String mTitle;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mPresenter = new RankRaceListPresenter();
        mPresenter.attachView(this);
        if (getArguments() != null) {
            // A missing key defaults to 0, the full race list.
            type = getArguments().getInt("type", 0);
        }
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        smartRefreshLayout.setRefreshHeader(new MyHeader(getContext()));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        // The content ignores touches while a refresh or load-more is running.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        adapter = new RankRaceListAdapter(list, getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The empty view is added to the list's own parent so the list can show it when the
        // adapter is empty; it starts hidden.
        myEmptyView = new MyEmptyView(getContext(), 2, 1);
        myEmptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(myEmptyView);
        listView.setEmptyView(myEmptyView);

        if (type==0) {
            mPresenter.rankRaceList(mPageNo, mPageSize);
        }
        else if (type==1) {
            mPresenter.myRankRaceList(1,mPageNo, mPageSize);
        }
    }
/**
 * Does the same as onRefresh but does not close the refresh header.
 */
public void refresh(){
    mPageNo=1;
    if (type==0) {
        mPresenter.rankRaceList(mPageNo, mPageSize);
    }
    else if (type==1) {
        mPresenter.myRankRaceList(1,mPageNo, mPageSize);
    }
}
/**
 * Requests mPageNo as it currently stands, so it relies on onListSuccess having already advanced
 * it.
 */
public void loadMore(){
    if (type==0) {
        mPresenter.rankRaceList(mPageNo, mPageSize);
    }
    else if (type==1) {
        mPresenter.myRankRaceList(1,mPageNo, mPageSize);
    }
}
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable e) {
    }


    @Override
    public void onListSuccess(RankRaceListBean entity) {
        // A first page replaces the adapter data and points list, which onItemClick indexes, at
        // the response list; later pages are only appended through the adapter.
        if (mPageNo == 1) {
            adapter.setDatas(entity.getList());
            list = entity.getList();
        } else {
            adapter.addData(entity.getList());
        }

        adapter.notifyDataSetChanged();

        // The cursor advances only on success, so the next load-more requests a failed page again.
        mPageNo++;
    }

    @Override
    public void onListFailed(String msg) {

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (type==0) {
            mPresenter.rankRaceList(mPageNo, mPageSize);
        }
        else if (type==1) {
            mPresenter.myRankRaceList(1,mPageNo, mPageSize);
        }
        // The footer closes after 300 ms whether or not the response has arrived.
        refreshLayout.finishLoadMore(300);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNo = 1;
        if (type==0) {
            mPresenter.rankRaceList(mPageNo, mPageSize);
        }
        else if (type==1) {
            mPresenter.myRankRaceList(1,mPageNo, mPageSize);
        }
        refreshLayout.finishRefresh(300);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (FastDoubleClickTools.isNotFastDoubleClick()) {    //防止快速点击操作
            // The position indexes list, which onListSuccess sets to the first page's items.
            ViewJump.toRankRaceDetail(getContext(), list.get(position).getId());


        }
    }
}
