/*
 * Shows a user's orders in a pull-to-refresh list and opens an order's detail screen. onCreate
 * reads the user and event ids from the starting intent, builds the controller, adapter and list,
 * and then asks the controller for the first load. Pull-down refresh and load-more both call
 * loadOrders: true for a full reload and false for more rows. Results come back through the
 * OrderListView callbacks refreshData or refreshDataFailed, and both of them stop the layout's
 * spinners. Taps on an order's button arrive as VIEW_DETAIL messages in handleMessage.
 */
package com.cyveren.running.find.marathonline.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.OrderDetailActivity;
import com.cyveren.running.find.marathonline.order.adapter.OrderAdapter;
import com.cyveren.running.find.marathonline.order.controller.OrderListController;
import com.cyveren.running.find.marathonline.order.controller.OrderListView;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;

import java.util.List;

public class OrderListActivity extends WithCommonBarActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        OrderListView {

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecycleView;

    private OrderListController mController;

    private OrderAdapter mAdapter;

    private String mUserId;

    private String mEventId;

    /**
     * The view holders set this message code as msg.what, which is how handleMessage recognises a
     * request to open an order's detail.
     */
    public final static int VIEW_DETAIL = 1;
    /**
     * These are intent extra keys, and both are read in onCreate. EVENTID is also passed on to the
     * detail screen.
     */
    public final static String EVENTID = "eventId";
    public final static String USERID = "userId";

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case VIEW_DETAIL:
                int pos = msg.arg1;
                // arg1 holds the adapter position of the tapped row. Only the first value from
                // findGroupPositions is used, as the index into the adapter's items, and that item
                // must be an OrderEntity or the cast fails.
                int[] positions = mAdapter.findGroupPositions(pos, 3);
                OrderEntity order = (OrderEntity) mAdapter.getItems().get(positions[0]);
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("data", order.getId());
                // mEventId is forwarded exactly as read from the starting intent, so it is null
                // when that intent carried no event id.
                intent.putExtra(EVENTID, mEventId);
                startActivity(intent);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void initLayout() {
        mController = new OrderListController(this, this);
        mAdapter = new OrderAdapter(this, null, getUserActionHandler());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(new DividerItemDecoration(
                1, this, true));

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.my_order));
        mUserId = getIntent().getStringExtra(USERID);
        mEventId = getIntent().getStringExtra(EVENTID);
        // initLayout must come after ButterKnife.bind because it uses the bound views. It must
        // also come before loadOrders because it creates mController.
        initLayout();
        mController.loadOrders(true, mUserId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        mController.loadOrders(false, mUserId);
        // Returning true tells the refresh layout that loading more has started, so it keeps its
        // loading footer until endLoadingMore.
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mController.loadOrders(true, mUserId);
    }

    @Override
    public void refreshData(List<OrderEntity> list, boolean isRefresh) {
        // A refresh replaces the whole item list; otherwise the new rows are appended to the
        // current items.
        if (isRefresh) {
            mAdapter.setItems(list);
            mAdapter.notifyDataSetChanged();
        }else {
            mAdapter.getItems().addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        endRefreshLayout();
    }

    @Override
    public void refreshDataFailed(String error) {
        // On failure the items stay as they were and only the loading indicators are stopped.
        endRefreshLayout();
    }

    private void endRefreshLayout() {
        // endLoadingMore is called only while loading more, but endRefreshing is always called, so
        // one method ends both the refresh and the load-more paths.
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.endLoadingMore();
        }
        mRefreshLayout.endRefreshing();
    }
}
