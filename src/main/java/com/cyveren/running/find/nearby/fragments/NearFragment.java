/*
 * Shows either nearby people or nearby groups in one list, picked by the type argument (0 people,
 * 1 groups). Loading starts when the view is built: with a stored position it asks NearController
 * at once, otherwise it starts a location request whose callback saves the position and loads
 * again. The controller answers through the NearDataListener methods, which fill the adapter the
 * type created. Row taps come back as messages on FragmentHandler, whose arg1 indexes the adapter
 * data to open a person's home page or a group's info screen.
 */
package com.cyveren.running.find.nearby.fragments;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.R;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.common.entity.CUserInfo;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.nearby.adapter.NearGroupAdapter;
import com.cyveren.running.find.nearby.adapter.NearPeopleAdapter;
import com.cyveren.running.find.nearby.controllers.NearController;
import com.cyveren.running.find.nearby.controllers.NearDataListener;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 附近人Fragment
 */

public class NearFragment extends Fragment implements NearDataListener<OtherUserInfoEntity, GroupInfo> {
    /**
     * VIEW_CLICK and VIEW_GROUP below are message codes read from msg.what, not list types; the
     * list type stored under this key is 0 or 1.
     */
    public static final String KEY_TYPE = "type";
    /**
     * 人
     */
    public static final int VIEW_CLICK = 1;
    /**
     * 群组
     */
    public static final int VIEW_GROUP = 2;
    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    private NearPeopleAdapter mPAdapter;
    private NearGroupAdapter mGAdapter;
    private NearController mController;
    /**
     * Null until a stored or freshly located position is known; loadData uses null to decide
     * whether to locate first.
     */
    private LatLng mSelfPosition;
    private PositionHereTool mPositionHereTool;
    /**
     * Handed to whichever adapter onCreate builds, so row taps can reach this fragment as
     * messages.
     */
    private FragmentHandler mHandler = new FragmentHandler(this);
    //类型 0 附近人  1 附近群组
    private int mType;

    /**
     * Static and holding the fragment weakly, so a queued message does not keep a destroyed
     * fragment alive; once the fragment is gone, the message does nothing.
     */
    private static class FragmentHandler extends Handler {
        private WeakReference<NearFragment> fragmentRef;

        private FragmentHandler(NearFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIEW_CLICK:
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        NearFragment fragment = fragmentRef.get();
                        // arg1 is the row index into the people adapter's data; the row is cast to
                        // CUserInfo, and only a non-null one opens the profile with its id under
                        // key_userId.
                        CUserInfo cUserInfo = (CUserInfo) fragmentRef.get().mPAdapter.getData().get(msg.arg1);
                        if (cUserInfo != null) {
                            String cId = cUserInfo.getCId();
                            Intent intent = new Intent(fragment.getContext(), OtherHomePageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_userId", cId);
                            intent.putExtras(bundle);
                            fragment.startActivity(intent);
                        }
                    }
                    break;
                case VIEW_GROUP:
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        NearFragment fragment = fragmentRef.get();
                        // Passes the group id, its apply flag as data and its joined flag as
                        // is_join to GroupInfoActivity.
                        GroupInfo info = fragment.mGAdapter.getData().get(msg.arg1);
                        Intent intent=new Intent(fragment.getContext(), GroupInfoActivity.class);
                        intent.putExtra("group_id",info.getId());
                        intent.putExtra("data",info.isApply());
                        intent.putExtra("is_join",info.isIsJoin());
                        fragment.startActivity(intent);
                    }
                    break;
            }
        }
    }


    /**
     * The type travels in the arguments, so it is still there when the system recreates the
     * fragment from them.
     */
    public static NearFragment getInstance(int type) {
        NearFragment fragment = new NearFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE,type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, which getInstance ensures; a type other than 0 or 1 builds
        // neither adapter.
        mType = getArguments().getInt(KEY_TYPE);
        mController = new NearController(getActivity(), this);
        mSelfPosition = UserManager.getLastLocation();
        if (mType==0){
            mPAdapter = new NearPeopleAdapter(getActivity(), null, mHandler);
        }else if (mType==1){
            mGAdapter = new NearGroupAdapter(getActivity(), null, mHandler);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_near, container, false);
        ButterKnife.bind(this, content);
        initLayout();
        return content;
    }

    private void initLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//设置显示模式
        // Attaches the adapter for this type and then loads, so each view creation starts a fetch.
        mRecyclerView.setAdapter(mType==0?mPAdapter:mGAdapter);
        loadData();
    }

    private void initLocation() {
        mPositionHereTool = new PositionHereTool();
        mPositionHereTool.setmOnLocationRefreshDelegate(new PositionHereTool.OnLocationRefreshDelegate() {
            @Override
            public void onLocationGpsPower(int i) {

            }

            @Override
            public void onLocationRefresh(int type, AMapLocation aMapLocation) {
                // A null fix is ignored; a real one is saved through UserManager and loadData runs
                // again, now with a position, so it goes to the controller.
                if (aMapLocation != null) {
                    mSelfPosition = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    UserManager.saveLocation(mSelfPosition);
                    loadData();
                }
            }

            @Override
            public void onLocationRereshFailed(String errorCode) {
                // Any location failure shows a toast asking the user to turn on location
                // permission.
                ToastUtils.getInstance().show("请打开获取位置权限");
            }
        });
        mPositionHereTool.startLocation(PositionHereTool.getLocationOption(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));
    }

    private void loadData() {
        if (mSelfPosition == null) {//刷新位置
            initLocation();
        } else {
            if (mType==0){
                // The controller takes longitude before latitude.
                mController.loadNearPeople(mSelfPosition.longitude, mSelfPosition.latitude);
            }else if (mType==1){
                mController.loadNearGroups(mSelfPosition.longitude, mSelfPosition.latitude);
            }

        }

    }


    private void toHome(int postion) {
        // Same lookup as the VIEW_CLICK case, but the activity is the intent context.
        CUserInfo cUserInfo = (CUserInfo) mPAdapter.getData().get(postion);
        if (cUserInfo != null) {
            String cId = cUserInfo.getCId();
            Intent intent = new Intent(getActivity(), OtherHomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_userId", cId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void loadGroupsSuccess(List<GroupInfo> data) {
        // Replaces the whole group list and redraws; mGAdapter exists only when the type is 1.
        mGAdapter.setData(data);
        mGAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadPeopleSuccess(List<OtherUserInfoEntity> data) {
        // Replaces the whole people list and redraws; mPAdapter exists only when the type is 0.
        mPAdapter.setData(data);
        mPAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the two view fields; the controller is then released, and the location
        // tool is stopped only if a location request was ever started.
        ButterKnife.unbind(this);
        if (mController != null) {
            mController.release();
        }
        // A fix still awaited is dropped; onCreateView locates again if the view is made anew.
        if (mPositionHereTool != null) {
            mPositionHereTool.deactivate();
        }
    }
}
