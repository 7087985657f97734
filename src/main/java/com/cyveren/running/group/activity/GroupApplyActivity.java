/*
 * Shows groups near the user's current position in a pull-to-refresh list. onCreate binds the
 * views, builds a GroupController that reports back to this activity, and then calls initLayout.
 * initLayout either starts a high-accuracy location request or, if a position is already known,
 * loads at once. Each location fix stores and saves the position and calls loadData, which asks
 * the controller for groups at that longitude and latitude. Results come back through
 * onLoadNearbyGroupSuccess, which fills the adapter and stops the refresh animations, and a
 * VIEW_HOME_PAGE message opens the chosen group's detail screen.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.group.listener.NearbyGroupListener;
import com.cyveren.running.group.adapter.GroupAdapter;
import com.cyveren.running.group.controllers.GroupController;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, NearbyGroupListener {


    public static final int VIEW_HOME_PAGE = 1;

    @Bind(R.id.nearby_group_list)
    ListView mListView;

    @Bind(R.id.nearby_refresh_layout)
    BGARefreshLayout mRefreshLayout;

    private GroupController controller;

    GroupAdapter myAdapter;

    private List<GroupInfo> entities = new ArrayList<>();
    int pageNo = 0;
    private LatLng mSelfPosition;
    private PositionHereTool mPositionHereTool;

    @NonNull
    @OnClick(R.id.close)
    public void viewGroupApply() {
        this.finish();
    }

    private void initLocation() {
        mPositionHereTool = new PositionHereTool();
        // The delegate is set before startLocation so that the first fix has a receiver.
        mPositionHereTool.setmOnLocationRefreshDelegate(new PositionHereTool.OnLocationRefreshDelegate() {
            @Override
            public void onLocationGpsPower(int power) {
            }

            @Override
            public void onLocationRefresh(int errorCode, AMapLocation mapLocation) {
                // A null fix is ignored; every other fix replaces the position, saves it and
                // reloads from page 1.
                if (mapLocation != null) {
                    mSelfPosition = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
                    UserManager.saveLocation(mSelfPosition);
                    loadData(true);
                }
            }

            @Override
            public void onLocationRereshFailed(String msg) {
                ToastUtils.getInstance().show("请打开获取位置权限");
            }
        });
        mPositionHereTool.startLocation(PositionHereTool.getLocationOption(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));
    }

    /**
     * Every message returns true, including ones whose what is not VIEW_HOME_PAGE.
     */
    @Override
    public boolean handleMessage(Message message) {

        switch (message.what) {
            case VIEW_HOME_PAGE:
                // obj must hold a GroupInfo; any other type makes this cast throw.
                GroupInfo groupApplyEntity = (GroupInfo) message.obj;
                Intent intent = new Intent(this, GroupInfoActivity.class);
                intent.putExtra("group_id", groupApplyEntity.getId());
                intent.putExtra("data", groupApplyEntity.isApply());
                intent.putExtra("is_join", groupApplyEntity.isIsJoin());
                startActivity(intent);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void initLayout() {
        // The adapter starts with the empty entities list. Later results go in through setGroups
        // or getGroups, not through this field.
        myAdapter = new GroupAdapter(this, entities, getUserActionHandler());
        mListView.setAdapter(myAdapter);
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setDelegate(this);
        // On a fresh start the position is still null, so the first load waits for the location
        // callback.
        if (mSelfPosition == null) {
            initLocation();
        } else {
            loadData(true);
        }
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            // Every caller here passes true, so each load starts again at page 1.
            pageNo = 1;
        }
        // The position is only known once a location fix has arrived
        if (mSelfPosition == null) {
            // A pull gesture made before any fix would otherwise leave both animations running,
            // because no controller result will arrive to end them.
            if (mRefreshLayout != null) {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
            return;
        }
        // The controller takes longitude first and then latitude, the reverse of LatLng's field
        // order.
        controller.loadNearbyGroups(mSelfPosition.longitude, mSelfPosition.latitude);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more also passes true, so it refetches page 1 just like a pull-down refresh.
        loadData(true);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_apply);
        ButterKnife.bind(this);
        // The controller is created before initLayout because loadData may call it right away.
        // ButterKnife.bind must come first too, since initLayout uses mListView and
        // mRefreshLayout.
        controller = new GroupController(this, this);
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fix still awaited is dropped with the screen.
        if (mPositionHereTool != null) {
            mPositionHereTool.deactivate();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }


    @Override
    public void onLoadNearbyGroupSuccess(List<GroupInfo> entities) {
        // With pageNo 1 the adapter's list is replaced; for example, three groups returned means
        // exactly three rows are shown. Any other value appends the result to the rows already
        // there.
        if (pageNo == 1) {
            myAdapter.setGroups(entities);
        } else {
            myAdapter.getGroups().addAll(entities);
        }
        myAdapter.notifyDataSetChanged();
        // Both animations are ended, whichever gesture started the load.
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }
}
