/*
 * Lists running groups near the user and offers ways to create, search for, scan for and open
 * groups. When the view is created, the fragment takes the last saved location from UserManager,
 * or starts a high-accuracy fix when there is none. Once it has a position it asks
 * NearbyGroupsController for groups, and the controller answers through onNearbyGroups, which
 * fills the adapter. Row actions reach GroupInfoHandler as SEARCH_GROUP, SCAN_CODE or VIEW_GROUP
 * messages and open the matching screen. onDestroyView destroys the controller, releases the bound
 * views and stops a pending location request.
 */
package com.cyveren.running.find.addfriend.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.ScanQRCodeActivity;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.addfriend.adapter.NearbyGroupsAdapter;
import com.cyveren.running.find.addfriend.controller.NearbyGroupsController;
import com.cyveren.running.find.addfriend.controller.NearbyGroupsView;
import com.cyveren.running.find.addgroup.SearchGroupsActivity;
import com.cyveren.running.find.creategroup.activity.CreateGroupActivity;
import com.cyveren.running.group.activity.GroupInfoActivity;

import java.util.List;

public class AddGroupFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, NearbyGroupsView {

    /**
     * These are the message codes GroupInfoHandler switches on; a VIEW_GROUP message must carry a
     * GroupInfo in obj.
     */
    public static final int SEARCH_GROUP = 1;
    public static final int SCAN_CODE = 2;
    public static final int VIEW_GROUP = 3;

    /**
     * It is created with the fragment, so it already exists when onCreate hands it to the adapter.
     */
    private GroupInfoHandler mHandler = new GroupInfoHandler();
    private LatLng mSelfPosition;//我的位置
    private NearbyGroupsAdapter mAdapter;
    private NearbyGroupsController mController;
    private PositionHereTool mPositionHereTool;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.create_group)
    TextView mCreateGroupBtn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter receives mHandler, whose messages drive the navigation methods below.
        mAdapter = new NearbyGroupsAdapter(getActivity(), mHandler, null);
        mController = new NearbyGroupsController(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_group, container, false);
        // Binding must come before initLayout, which uses mRecyclerView and mRefreshLayout.
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    /**
     * 初始化附近群组列表布局
     */
    private void initLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getActivity(), false);
        mRefreshLayout.setRefreshViewHolder(viewHolder);
        // Pull-down refresh is off, so the list loads only from onViewCreated or from a location
        // fix, and the two delegate callbacks below do nothing.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setDelegate(this);
    }


    /**
     * 创建群
     */
    @OnClick(R.id.create_group)
    public void toCreateGroup() {
        Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获取自己的位置
        mSelfPosition = UserManager.getLastLocation();
        // Without a saved location the list stays empty until initLocation delivers a fix.
        if (mSelfPosition == null) {
            initLocation();
        } else {
            // The controller takes longitude before latitude, the reverse of LatLng's order.
            mController.loadNearbyGroups(mSelfPosition.longitude, mSelfPosition.latitude);
        }
    }

    @Override
    public void onNearbyGroups(List<GroupInfo> list) {
        // Each result replaces and redraws the whole list.
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mController.destroy();
        ButterKnife.unbind(this);
        // A fix still awaited is dropped; onViewCreated locates again if the view is made anew.
        if (mPositionHereTool != null) {
            mPositionHereTool.deactivate();
        }
    }

    /**
     * 初始化定位所需工具
     */
    private void initLocation() {
        // It is kept in a field so onDestroyView can deactivate it.
        mPositionHereTool = new PositionHereTool();

        PositionHereTool.OnLocationRefreshDelegate positionListener = new PositionHereTool.OnLocationRefreshDelegate() {
            @Override
            public void onLocationGpsPower(int power) {
            }

            @Override
            public void onLocationRefresh(int resultCode, AMapLocation aMapLocation) {
                // A null location is ignored: nothing is saved and no groups are loaded.
                if (aMapLocation != null) {
                    // LatLng takes latitude first. The fix is stored through UserManager so a
                    // later onViewCreated can skip locating.
                    mSelfPosition = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    UserManager.saveLocation(mSelfPosition);
                    mController.loadNearbyGroups(mSelfPosition.longitude, mSelfPosition.latitude);
                }
            }

            @Override
            public void onLocationRereshFailed(String message) {
                // A failure only shows a toast asking for the location permission; no retry is
                // made and the list stays empty.
                ToastUtils.getInstance().show("请打开获取位置权限");
            }


        };
        mPositionHereTool.setmOnLocationRefreshDelegate(positionListener);

        AMapLocationClientOption option = PositionHereTool.getLocationOption(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mPositionHereTool.startLocation(option);
    }

    private class GroupInfoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_GROUP:
                    searchGroups();
                    break;
                case SCAN_CODE:
                    scanCode();
                    break;
                case VIEW_GROUP:
                    // obj must hold the GroupInfo of the chosen row.
                    GroupInfo data = (GroupInfo) msg.obj;
                    toViewGroup(data);
                    break;
            }
        }
    }

    /**
     * 扫码
     */
    private void scanCode() {
        Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
        startActivity(intent);
    }

    /**
     * 查找群组
     */
    private void searchGroups() {
        Intent intent = new Intent(getActivity(), SearchGroupsActivity.class);
        startActivity(intent);
        // Passing 0 for both animations switches to the search screen without a transition.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * 查看群组
     */
    private void toViewGroup(GroupInfo groupInfo) {

        Intent intent = new Intent(getActivity(), GroupInfoActivity.class);
        intent.putExtra("group_id", groupInfo.getId());
        // The key "data" carries the apply flag as a boolean, not the group object.
        intent.putExtra("data", groupInfo.isApply());
        intent.putExtra("is_join", groupInfo.isIsJoin());
        startActivity(intent);
    }
}
