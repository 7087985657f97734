/*
 * Shows a paged list of online marathons with pull-to-refresh and load-more. Pages are fetched
 * through MarathonOnlinePresenter, which answers via onLoadListSuccess, onLoadListFailed or
 * onError. mPageNo is the next page to request: refresh and onRestart reset it to 1, and each
 * non-empty result advances it. mLoadingMore blocks overlapping load-more requests until a
 * callback clears it. Tapping an item opens its detail page only for a logged-in user, passing the
 * enroll flag and access token.
 */
package com.cyveren.running.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.MarathonListAdapter;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.MarathonOnlineContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.presenter.MarathonOnlinePresenter;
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

public class MarathonOnlineActivity extends BaseMvpActivity<MarathonOnlinePresenter> implements MarathonOnlineContact.View, OnLoadMoreListener, OnRefreshListener, AdapterView.OnItemClickListener{
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyEmptyView myEmptyView;

    /**
     * Next page to request, starting at 1. It only grows after a non-empty page arrives, so an
     * empty or failed page is requested again on the next load-more.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * True while a load-more request is outstanding. Every success, failure and error callback
     * clears it.
     */
    private boolean mLoadingMore = false;
    MarathonListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_marathon_online;
    }

    @Override
    public void initView() {
        // The presenter must be attached before any request, because the first page is fetched at
        // the end of this method.
        mPresenter = new MarathonOnlinePresenter();
        mPresenter.attachView(this);

        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        refreshLayout.setRefreshHeader(new MyHeader(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        adapter = new MarathonListAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // A ListView only shows or hides its empty view, so the view is first added to the list's
        // parent.
        myEmptyView = new MyEmptyView(this, 1);
        myEmptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(myEmptyView);
        listView.setEmptyView(myEmptyView);


        tvTitle.setText("线上马拉松");

        mPresenter.selectMarathonList(mPageNo, mPageSize);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // mPresenter is null only if initView has not run. Coming back to the activity reloads
        // page 1.
        if(mPresenter != null){
            mPageNo = 1;
            mPresenter.selectMarathonList(mPageNo, mPageSize);
        }
    }

    @Override
    public void onLoadListSuccess(List<MarathonDetail> datas) {
        mLoadingMore = false;
        // Null or empty results change neither the adapter nor mPageNo. Page 1 replaces the
        // adapter data and also replaces list, which onItemClick indexes. Later pages are appended
        // through the adapter.
        if(datas!=null && datas.size() > 0){
            if (mPageNo == 1) {
                adapter.setDatas(datas);
                list = datas;
            } else {
                adapter.addData(datas);
            }
            adapter.notifyDataSetChanged();

            // Example: after the first load mPageNo goes from 1 to 2, so the next load-more asks
            // for page 2 with size 10.
            mPageNo++;
        }
    }

    @Override
    public void onLoadListFailed(String message) {
        mLoadingMore = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {
        mLoadingMore = false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // While a request is running no new one is sent. The footer is closed after 500 ms either
        // way, without waiting for data.
        if (!mLoadingMore) {
            mLoadingMore = true;
            mPresenter.selectMarathonList(mPageNo, mPageSize);
        }
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh ignores mLoadingMore and resets to page 1, so its result takes the replace
        // branch of onLoadListSuccess.
        mPageNo = 1;
        mPresenter.selectMarathonList(mPageNo, mPageSize);
        refreshLayout.finishRefresh(500);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Clicks do nothing when the user is not logged in. The int passed first is 1 for an
        // enrolled marathon and 0 otherwise.
        if(AppData.getInstance().isLogin(this)){
            MarathonDetail marathonDetail = list.get(i);
            if(marathonDetail.isIsEnroll()){
                ViewJump.toMarathonDetailWebActivity(this, 1, marathonDetail.getId(), marathonDetail.isIsEnroll(), AppData.getInstance().getTokenData().getAccess_token());
            }else {
                ViewJump.toMarathonDetailWebActivity(this, 0, marathonDetail.getId(), marathonDetail.isIsEnroll(), AppData.getInstance().getTokenData().getAccess_token());
            }
        }
    }

    /**
     * Item data for onItemClick. The adapter is built from this instance, and it is swapped for
     * the page-1 result.
     */
    List<MarathonDetail> list = new ArrayList<>();

    @OnClick({R.id.back_icon, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only the back icon is handled; clicks on tv_right do nothing.
        if (view.getId() == R.id.back_icon) {
            finish();
        }
    }
}
