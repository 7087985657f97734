/*
 * Shows a paged list of live-broadcast marathon events with pull-to-refresh and load-more.
 * onCreate builds the list and refresh views, creates the controller with this activity as its
 * view, and requests page 1. The controller answers through loadDataSuccess or loadFailed, which
 * end the refresh indicators, replace or extend the adapter's items and toggle the empty tip.
 * mPageNo is the shared paging cursor: a reload resets it to 1 and each success advances it. Row
 * taps arrive as messages in handleMessage, which opens one of three detail screens chosen by the
 * event's live flag.
 */
package com.cyveren.running.find.runonlive.marathonlist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithTransparentBarActivity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveActivity;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveFinishedActivity;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveNotStartActivity;
import com.cyveren.running.find.runonlive.marathonlist.adapter.OnliveMarathonAdapter;
import com.cyveren.running.find.runonlive.marathonlist.controller.OnliveMarathonController;
import com.cyveren.running.find.runonlive.marathonlist.controller.OnliveMarathonView;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 网上马拉松比赛列表
 */

public class OnliveMarathonListActivity extends WithTransparentBarActivity implements
        BGARefreshLayout.BGARefreshLayoutDelegate,
        OnliveMarathonView {

    /**
     * Message what-code that MarathonViewHolder sends when a row is tapped; arg1 carries the row's
     * adapter position.
     */
    public static final int VIEW_MARATHON = 1;

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;
    @Bind(R.id.tip_layout)
    RelativeLayout mTipLayout;

    /**
     * Next page to request. Only a reload in loadData resets it and only a success advances it, so
     * a failed load-more retries the same page.
     */
    private int mPageNo;
    private OnliveMarathonController mController;
    private OnliveMarathonAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_onlive_marathon_list;
    }

    @Override
    protected boolean isInitTransparentBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        this.mController = new OnliveMarathonController(this, this);
        // The controller has to exist before this first load, because loadData hands the request
        // to it.
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mController != null) {
            this.mController.release();
        }
    }

    private void endRefreshLayout() {
        this.mRefreshLayout.endRefreshing();
        // The pull-down refresh is always ended but load-more only when it is active, so this one
        // method serves both kinds of request.
        if (mRefreshLayout.isLoadingMore()) {
            this.mRefreshLayout.endLoadingMore();
        }
    }


    private void resetEmptyView() {
        // The tip shows whenever the adapter holds no items, whether the list is null or empty.
        if (this.mAdapter.getItems() == null || this.mAdapter.getItems().size() == 0) {
            this.mTipLayout.setVisibility(View.VISIBLE);
        } else {
            this.mTipLayout.setVisibility(View.GONE);
        }
    }

    public void loadData(boolean reload) {
        if (reload) {
            this.mPageNo = 1;
        }
        RequestParams params = new RequestParams();
        params.put("pageNo", this.mPageNo);
        params.put("accountId", UserManager.getCurrentUser().getId());
        // Pages hold ten items. A reload fetches page 1; otherwise the page after the last
        // successful one is fetched.
        params.put("pageSize", 10);
        this.mController.loadData(params, reload);
    }

    @Override
    protected void initLayout() {
        setToolbarTitle(getString(R.string.frg_find_liveOn));
        // The adapter starts with null items, and the first successful load sets them. The
        // activity's handler receives the row-tap messages.
        this.mAdapter = new OnliveMarathonAdapter(this, null, getUserActionHandler());
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setAdapter(mAdapter);
        this.mRecyclerView.addItemDecoration(new DividerItemDecoration(10, this));

        this.mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        this.mRefreshLayout.setPullDownRefreshEnable(true);
        this.mRefreshLayout.setDelegate(this);
    }

    @Override
    public void loadDataSuccess(boolean bReload, List<OnliveMarathonEntity> result) {
        endRefreshLayout();
        // A reload, or a first result arriving while the adapter has no list yet, replaces the
        // items. Later pages append to the list the adapter returns.
        if (bReload || this.mAdapter.getItems() == null) {
            this.mAdapter.setItems(result);
        } else {
            this.mAdapter.getItems().addAll(result);
        }
        resetEmptyView();
        this.mAdapter.notifyDataSetChanged();
        // Example: a reload sets the page to 1 and its success moves it to 2. The next load-more
        // then asks for page 2, and its success moves the cursor to 3.
        ++this.mPageNo;
    }

    @Override
    public void loadFailed(String errorMsg) {
        resetEmptyView();
        endRefreshLayout();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData(false);
        // Returning true lets the layout show its loading-more state; endRefreshLayout ends that
        // state when the controller answers.
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case VIEW_MARATHON: {
                int position = msg.arg1;
                // arg1 is the tapped row's adapter position, so it indexes the same item list the
                // adapter displays.
                OnliveMarathonEntity entry = this.mAdapter.getItems().get(position);
                Class<?> cls = RunOnliveNotStartActivity.class;
                // Live flag 2 opens the live screen, 3 the finished screen, and any other value
                // the not-started screen. Each screen gets the event id under key_event_id.
                if (entry.getLiveFlag() == 2) {
                    cls = RunOnliveActivity.class;
                } else if (entry.getLiveFlag() == 3) {
                    cls = RunOnliveFinishedActivity.class;
                }
                Intent intent = new Intent(this, cls);
                intent.putExtra("key_event_id", entry.getId());
                startActivity(intent);
                break;
            }
            default:
                break;
        }
        // Every message counts as handled, including unknown codes.
        return true;
    }
}
