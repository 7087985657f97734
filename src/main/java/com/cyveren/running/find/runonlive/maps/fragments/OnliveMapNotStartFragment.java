/*
 * Shows a live race that has not started yet: an AMap map with the entry's route, start and end
 * markers and kilometre markers, a countdown to the start time, share buttons and a floating panel
 * that can be hidden. getInstance stores the data provider and puts the top padding and index in
 * the arguments; onCreate reads them and builds an OnliveMapController, which reports back through
 * the OnliveMapCallback methods. refreshEventInfo starts the countdown and asks the controller to
 * draw one entry's route. parseTrailSuccess and parseMarkerDataSuccess then replace what is drawn
 * and zoom to the bounds. When the countdown ends, onTimeEnd opens the live activity and finishes
 * the host.
 */
package com.cyveren.running.find.runonlive.maps.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveActivity;
import com.cyveren.running.find.runonlive.main.provider.OnliveDataProvider;
import com.cyveren.running.find.runonlive.maps.controller.OnliveMapCallback;
import com.cyveren.running.find.runonlive.maps.controller.OnliveMapController;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.maps.widget.CountTimeView;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.runrecord.widget.KmMarkerView;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.openeyes.base.app.ActivityStack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述：直播赛事，未开始状态，地图
 */
public class OnliveMapNotStartFragment extends Fragment implements AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, OnliveMapCallback, OnLiveRunUserDialogFragment
        .UserActionListener, CountTimeView.OnTimeEndListener {
    /**
     * Argument keys written by getInstance and read back in onCreate.
     */
    private static final String KEY_PADDING_TOP = "padding_top_height";
    private static final String KEY_INDEX = "key_index";
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.top_space)
    Space mTopSpace;
    @Bind(R.id.hide_kms)
    ImageView mHideImgView;
    @Bind(R.id.float_frame_layout)
    RelativeLayout mFloatFrameLayout;
    @Bind(R.id.onlive_left_time)
    CountTimeView mTimeLeftView;

    /**
     * Taken from mMapView in initMapView; every drawing method below adds to this map.
     */
    private AMap mAMap;

    //所有点以内
    private List<LatLng> mBoundList = new ArrayList<>();
    private OnliveMapController mController;
    private int mTopPadding = 0;//整个title的高度
    private boolean mIsMapLoaded = false;
    private PositionHereTool mPositionHereTool;
    /**
     * Set from the arguments; only the instance with index 0 registers for the countdown-end
     * callback in refreshEventInfo.
     */
    private int mIndex = -1;
    /**
     * Route id to the polyline drawn for it, so the next trail result can take the old lines off
     * the map.
     */
    private Map<String, Polyline> mRouteMap = new ConcurrentHashMap<>();
    /**
     * Start, end and kilometre markers currently on the map, removed together before the next
     * marker set is drawn.
     */
    private List<Marker> mKmMarkers = new ArrayList<>();
    // 依赖注入的数据提供者
    protected OnliveDataProvider mDataProvider;

    /**
     * The provider goes straight into the field because it cannot travel in the Bundle; height and
     * index do, so onCreate can read them back.
     */
    public static OnliveMapNotStartFragment getInstance(int height, OnliveDataProvider dataProvider, int
            index) {
        OnliveMapNotStartFragment fragment = new OnliveMapNotStartFragment();
        fragment.mDataProvider = dataProvider;
        Bundle args = new Bundle();
        args.putInt(KEY_PADDING_TOP, height);
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after mMapView.onCreate, which onCreateView calls first, so the map and its UI
     * settings can be obtained.
     */
    private void initMapView() {
        mAMap = mMapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        if (mAMap != null) {
            mAMap.setOnMapLoadedListener(this);
            mAMap.setOnMarkerClickListener(this);
        }

        mPositionHereTool = new PositionHereTool();
    }

    /**
     * 重新定位
     */
    @OnClick(R.id.relocate)
    public void fitScaleMap() {
        // zoomSpan also gets whether onMapLoaded has fired, so an early tap passes the loaded
        // state along with the bounds.
        if (mBoundList != null) {
            mPositionHereTool.zoomSpan(mBoundList, mIsMapLoaded, mAMap);
        }
    }

    /**
     * The icon's activated state records whether the panel is hidden. Example: not activated, tap,
     * now activated and the panel is GONE; tap again, not activated and the panel is VISIBLE.
     */
    @OnClick(R.id.hide_kms)
    public void hideFloatFrame() {
        boolean isHide = mHideImgView.isActivated();
        mHideImgView.setActivated(!isHide);
        mFloatFrameLayout.setVisibility(isHide ? View.VISIBLE : View.GONE);
    }

    public void initLayout() {
        // A 1-pixel-wide Space as tall as the title bar, mTopPadding pixels, keeps the content
        // below that bar.
        mTopSpace.setLayoutParams(new RelativeLayout.LayoutParams(1, mTopPadding));
        initMapView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_onlive_not_start_map, container, false);
        // Binding comes first because the MapView calls and initLayout below use the bound fields.
        ButterKnife.bind(this, view);
        mMapView.onCreate(savedInstanceState);
        initLayout();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mTopPadding = args.getInt(KEY_PADDING_TOP);
        mIndex = args.getInt(KEY_INDEX);
        // A fragment the system made again, after its host was recreated, has no provider from
        // getInstance: its host is the provider.
        if (mDataProvider == null) {
            mDataProvider = (OnliveDataProvider) getActivity();
        }
        mController = new OnliveMapController(this, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the map before unbind clears mMapView through the ViewBinder.
        mMapView.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onMapLoaded() {
        mIsMapLoaded = true;
    }

    /**
     * Returning true reports each marker click as handled, so the map does not apply its own click
     * handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mDataProvider != null && mDataProvider.getMarathon() == null) {
        }
    }

    @OnClick({R.id.share_wechat, R.id.share_wechat_comments, R.id.share_sina, R.id.share_qq})
    protected void onClickShare(View view) {
        OnliveMarathonEntity marathon = mDataProvider.getMarathon();
        if (marathon == null) {
            ToastUtils.getInstance().show("还未获取到赛事详情");
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle("示例网" + marathon.getName() + "正在直播中，邀请您加入");
        shareParams.setText("示例-跑步数据专家");
        shareParams.setImageUrl("http://www.share.example/images/icon096.png");
        shareParams.setUrl(URLConstants.WEB_BASE_URL + String.format
                ("/live/running?accountId=1&eventId=%s", mDataProvider.getEventId()));
        // The clicked button's id picks the channel code passed to ShareHelper; any other id
        // shares nothing.
        switch (view.getId()) {
            case R.id.share_wechat:
                ShareHelper.share(1, shareParams);
                break;
            case R.id.share_wechat_comments:
                ShareHelper.share(2, shareParams);
                break;
            case R.id.share_sina:
                ShareHelper.share(3, shareParams);
                break;
            case R.id.share_qq:
                ShareHelper.share(4, shareParams);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the controller once marker data for a route is parsed. The old markers are cleared
     * first so repeated results do not pile up.
     */
    @Override
    public void parseMarkerDataSuccess(Map<String, LatLng> startAndEndMap, Map<String, LatLng>
            kmMap, String routeID) {
        Iterator<Marker> iterator = mKmMarkers.iterator();
        while (iterator.hasNext()) {
            Marker marker = iterator.next();
            // Null entries are skipped, so only real markers leave the list and the map.
            if (marker != null) {
                iterator.remove();
                marker.remove();
            }
        }


        if (startAndEndMap != null) {
            Set<String> keySet = startAndEndMap.keySet();
            for (String key : keySet) {
                // Key "go" gets the start icon and any other key the end icon, all centred on
                // their point.
                boolean isStart = TextUtils.equals(key, "go");
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.zIndex(0);
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.position(startAndEndMap.get(key));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(isStart ? R.drawable
                        .start_point_marker_icon : R.drawable.end_pointer_marker_icon));
                mKmMarkers.add(mAMap.addMarker(markerOptions));
            }
        }
        if (kmMap != null) {
            Set<String> keySet = kmMap.keySet();
            for (String key : keySet) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.zIndex(0);
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.position(kmMap.get(key));
                // Each kilometre marker's icon is a KmMarkerView rendered from the background
                // drawable and the map key.
                markerOptions.icon(BitmapDescriptorFactory.fromView(new KmMarkerView
                        (getActivity(), R.drawable.km_marker_bg,
                                key)));
                mKmMarkers.add(mAMap.addMarker(markerOptions));
            }
        }
    }

    /**
     * Called by the controller with a parsed trail: it stores the bounds, removes every previously
     * drawn polyline from the map, draws the new gradient line above the markers (zIndex 10
     * against 0), files it under routeID and zooms to fit.
     */
    @Override
    public void parseTrailSuccess(List<LatLng> latLngs, List<LatLng> boundList, int color, String
            routeID) {
        this.mBoundList = boundList;
        Set<String> keySet = mRouteMap.keySet();
        for (String key : keySet) {
            mRouteMap.get(key).remove();
        }
        PolylineOptions polylineOptions = new
                PolylineOptions().addAll(latLngs);
        polylineOptions.width(20).color(color).setDottedLine
                (false).useGradient(true).zIndex(10);
        Polyline polyline = mAMap.addPolyline(polylineOptions);
        mRouteMap.put(routeID, polyline);
        fitScaleMap();
    }

    @Override
    public void onGetUserInfoSuccess(RunUserInfo runUserInfo) {

    }

    @Override
    public void onSendHelloMsg(String accountId, String eventId, String msg) {

    }

    @Override
    public void onFilterUserSuccess(List<RunUserInfo> allUserInfo, RunUserInfo self) {

    }

    @Override
    public void onViewUserVideo(String appAccountId, String videoUrl) {


    }

    /**
     * An empty account id does nothing; isSelf chooses the user's own dynamic list rather than
     * another user's home page.
     */
    @Override
    public void onViewUserHome(String appAccountId, boolean isSelf) {
        if (!TextUtils.isEmpty(appAccountId)) {
            Intent intent = new Intent(getActivity(), isSelf ? SelfDynamicListActivity.class :
                    OtherHomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_userId", appAccountId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 开始时间倒计时结束回调
     */
    @Override
    public void onTimeEnd() {
        //进入直播页面
        String eventId = mDataProvider.getEventId();
        if (!TextUtils.isEmpty(eventId)) {
            Intent intent = new Intent(getActivity(), RunOnliveActivity.class);
            intent.putExtra("key_event_id", eventId);
            startActivity(intent);
            // Closes the host activity through ActivityStack so the live page replaces this
            // pre-start screen.
            ActivityStack.getInstance().finishActivity(getActivity());
        } else {
            ToastUtils.getInstance().show("直播开始啦");
        }
    }

    /**
     * Does nothing until the provider has the marathon. Otherwise it counts down to the start date
     * and draws the entry at position index.
     */
    public void refreshEventInfo(int index) {
        OnliveMarathonEntity marathon = mDataProvider.getMarathon();
        if (marathon != null) {
            mTimeLeftView.setEndData(marathon.getMatchStartDate());
            mTimeLeftView.startCountdown();
            if (mIndex == 0) {
                mTimeLeftView.setOnTimeEndCallBack(this);
            }

            List<OnliveMarathonEntity.EntrysBean> entrys = marathon.getEntrys();
            // The index must be below the entry count: with 2 entries, index 1 is drawn and index
            // 2 shows the error toast.
            if (entrys != null && entrys.size() > index) {
                OnliveMarathonEntity.EntrysBean entrysBean = entrys.get(index);
                String colorValue = entrysBean.getLineColor();
                // An empty colour falls back to black; "FF5500" becomes "#FF5500".
                // Color.parseColor throws IllegalArgumentException on a malformed value.
                int color = Color.parseColor("#" + (TextUtils.isEmpty
                        (colorValue) ? "000000" : colorValue));
                mController.drawRoute(entrysBean.getRoute(), entrysBean.getKmPoint(), color,
                        entrysBean.getId());
            } else {
                ToastUtils.getInstance().show("赛事场次Id错误");
            }
        }
    }
}
