/*
 * Shows a paged campaign list with pull-to-refresh and load-more. onCreate subscribes to EventBus
 * and loads page 1, and the refresh layout's callbacks go through loadData. The presenter answers
 * through onLoadSuccess or onLoadFaied, which stop the refresh animations, replace or extend the
 * adapter's items and advance mPageNo. An OnDispatchEvent of TYPE_VIEW carrying an item position
 * opens that campaign through the jump router, or as a web page when it has no jump path.
 */
package com.cyveren.running.find.compaigns.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.web.activity.BaseWebActivity;
import com.cyveren.running.common.router.jump.JumpRouter;
import com.cyveren.running.common.router.jump.JumpTarget;
import com.cyveren.running.common.entity.OnDispatchEvent;
import com.cyveren.running.find.compaigns.adapter.CampaignListAdapter;
import com.cyveren.running.find.compaigns.entity.CampaignBean;
import com.cyveren.running.find.compaigns.mvp.CampaignsListContract;
import com.cyveren.running.find.compaigns.mvp.CampaignsListModel;
import com.cyveren.running.find.compaigns.mvp.CampaignsListPresenter;
import com.openeyes.base.mvp.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CampaignsListActivity extends BaseActivity<CampaignsListPresenter, CampaignsListModel>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, CampaignsListContract.View {

    @Bind(R.id.title)
    TextView mTitleView;

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;

    private CampaignListAdapter mAdapter;

    /**
     * Next page to request: reset to 1 on refresh and raised after each non-empty page.
     * onLoadSuccess also checks it to decide between replacing and appending.
     */
    private int mPageNo;

    /**
     * Each request asks for 15 items. A refresh first resets to page 1, while load-more reuses
     * mPageNo, which onLoadSuccess has already moved past the last page received.
     */
    private void loadData(boolean isRefresh,boolean isShowLoading){
        if (isRefresh){
            mPageNo = 1;
        }
        mPresenter.loadCampaigns(mPageNo,15,isShowLoading);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campaigns_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this,mModel);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The true argument turns on the load-more footer, so scrolling to the end triggers
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder BaseRefreshViewHolder=new BGANormalRefreshViewHolder(this,true);
        mRefreshLayout.setRefreshViewHolder(BaseRefreshViewHolder);
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setDelegate(this);
        mAdapter = new CampaignListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mTitleView.setText(getString(R.string.match_activity));
    }

    public void showLoading(String message) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells BGARefreshLayout that a load-more has started, so it stays in that
        // state until endLoadingMore is called.
        loadData(false,false);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(true,false);
    }

    @OnClick(R.id.back_action_image)
    public void onClickBackFinish() {
        finish();
    }

    /**
     * EventBus delivers this on the main thread because the handler reads the adapter and starts
     * activities; only TYPE_VIEW is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(OnDispatchEvent view){
        if (view == null) {
            return;
        }
        switch (view.type) {
            case CampaignsListActivity.TYPE_VIEW:
                CampaignBean campagin = mAdapter.getItems().get(view.pos);
                if (!TextUtils.isEmpty(campagin.getJumpPath())) {
                    try {
                        // Adds openNext=1 as an extra query parameter before parsing. A null
                        // target skips the jump, and any exception from parsing or jumping is
                        // printed instead of being thrown.
                        JumpTarget target = JumpRouter.getInstance().parse(campagin.getJumpPath() + "&openNext=1");
                        if (target != null) {
                            target.jump(this, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no jump path, the item's URL opens in BaseWebActivity under the "URL"
                    // extra.
                    Intent intent = new Intent(this, BaseWebActivity.class);
                    intent.putExtra("URL", campagin.getUrl());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    public static final int TYPE_VIEW = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed before the first load and unsubscribed in onDestroy, so events are handled
        // only while the activity exists.
        EventBus.getDefault().register(this);
        loadData(true,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadFaied(String msg) {
        if(mRefreshLayout!=null){
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void onLoadSuccess(List<CampaignBean> result) {
        // Both end calls run on each response because one callback serves both refresh and
        // load-more, and the layout may be in either state.
        if(mRefreshLayout!=null){
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
        if (result==null){
            return;
        }
        // Page 1 replaces the list and later pages append. mPageNo grows only for a non-empty
        // page, so after pages 1 and 2 it is 3, and an empty page 3 leaves it at 3 for the next
        // load-more.
        if (mPageNo==1){
            mAdapter.setItems(result);
        }else{
            mAdapter.getItems().addAll(result);
        }
        mAdapter.notifyDataSetChanged();
        if (result.size()>0){
            mPageNo++;
        }
    }
}
