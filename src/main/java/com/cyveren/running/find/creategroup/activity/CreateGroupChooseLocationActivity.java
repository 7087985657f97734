/*
 * Lets the user pick a place on a map and returns it to the caller as intent extras. A single
 * location fix, a place picked on the search screen, or a drag of the map each sets
 * mLatLngLocation and puts one checked entry at the head of the adapter's list. A drag goes
 * through a reverse geocode of the camera target first, and nearby POI searches then append
 * unchecked entries page by page. mClickItemMoveMap marks camera moves made by the code so that
 * onCameraChangeFinish skips the geocode for them. onClickSend returns the checked entry with the
 * city, province and area from the latest successful reverse geocode.
 */
package com.cyveren.running.find.creategroup.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.communicate.chat.adapter.LocationSelectAdapter;
import com.cyveren.running.communicate.chat.entity.RongIMLocationEntity;

import io.rong.message.LocationMessage;

import java.util.List;

/**
 * The activity is its own listener for the list, the load-more layout, the location client, the
 * camera, the map's location source and both search services. All of these callbacks therefore
 * share the fields below.
 */
public class CreateGroupChooseLocationActivity extends WithCommonBarActivity
             implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, AMapLocationListener, AMap.OnCameraChangeListener, LocationSource,
             GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    /**
     * onActivityResult acts on this code only when the result is RESULT_OK and carries data.
     */
    public final static int REQUEST_SEARCH_LOCATION = 1;
    /**
     * Keys of the result intent built in onClickSend. Callers must read the extras with these
     * exact strings.
     */
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_LONGITUDE = "longtitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_CITY = "city";
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_AREA = "area";
    public static final String KEY_ALIA = "alia";

    /*
    地图
     */
    @Bind(R.id.mapView)
    MapView mMapView;//地图容器
    /**
     * Taken once from mMapView in initMap. The null check there keeps the style and listeners from
     * being set up twice.
     */
    private AMap mAMap;

    /*
    定位
     */
    private AMapLocationClient mLocationClient;
    /**
     * The map hands this over in activate and clears it in deactivate. onLocationChanged forwards
     * each good fix to it so the map can draw the location dot.
     */
    private OnLocationChangedListener mLocationListener;

    /*
    poi周边搜索
     */
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.ding)
    ImageView mDingImgView;
    @Bind(R.id.search_hint)
    TextView mSearchHint;

    /*
         逆地理编码查询
     */
    private GeocodeSearch mGeocodeSearch;

    /**
     * Its entry list is changed in place. The head entry is the checked centre, and POI results
     * are appended after it.
     */
    private LocationSelectAdapter mAdapter;
    /**
     * The centre that searchNearby searches around and that onClickSend checks. While it is null,
     * nearby searches are refused with a toast.
     */
    private LatLng mLatLngLocation;
    /**
     * City code taken from the location fix to scope POI queries. It stays null until a fix
     * succeeds.
     */
    private String mCityCode;
    /**
     * Cleared by the next onCameraChangeFinish, so each setting covers a single camera move.
     */
    private boolean mClickItemMoveMap = false;//由程序移动地图时置位，避免再次逆地理编码和周边搜索

    private LocationMessage mLocationMsg;
    /**
     * The reverse geocode of a place picked on the search screen: its answer sets only the city,
     * province and area, and leaves the picked entry in the list.
     */
    private RegeocodeQuery mPickedQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_choose_locate);
        ButterKnife.bind(this);
        // The map view needs onCreate with the saved state before initLayout calls getMap on it.
        mMapView.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.location));
        initLayout();
    }

    @NonNull
    @OnClick(R.id.search_bg)
    protected void toSearchLocation() {
        Intent intent = new Intent(this, CreateSearchLocationActivity.class);
        startActivityForResult(intent, REQUEST_SEARCH_LOCATION);
        // Passing 0, 0 turns off the transition animation between the two screens.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initLayout() {
        initMap();
        mAdapter = new LocationSelectAdapter(this, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // The true argument enables the load-more footer. With pull-down off, the layout only
        // pages nearby results through onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(holder);
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setDelegate(this);
    }

    /**
     * Static, so it can be called without an instance. It asks for a single fix with an address
     * description in the given mode.
     */
    public static AMapLocationClientOption getLocationOption(AMapLocationClientOption.AMapLocationMode mode) {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(mode);
        //..!!! 重点: 设置需要返回地址描述
        locationOption.setNeedAddress(true);
        //..!!! 重点: 设置为单次定位
        locationOption.setOnceLocation(true);
        //..!!! 重点: 设置本地Wifi扫描
        locationOption.setWifiActiveScan(true);
        //..!!! 重点: 是否允许mock
        locationOption.setMockEnable(true);
        //..!!! 重点:设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        return locationOption;
    }

    private void initMap() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            // 设置控件的UI插件
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
            uiSettings.setZoomControlsEnabled(false);//缩放按钮隐藏

            MyLocationStyle locationStyle = new MyLocationStyle();
            locationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.my_location_dot_icon));
            // A transparent fill and stroke hide the accuracy circle, leaving only the custom dot
            // icon.
            locationStyle.radiusFillColor(Color.TRANSPARENT);
            locationStyle.strokeColor(Color.TRANSPARENT);
            locationStyle.strokeWidth(2);
            mAMap.setMyLocationStyle(locationStyle);
            // Registering as the location source makes the map call activate, which hands over the
            // listener that onLocationChanged feeds.
            mAMap.setLocationSource(this);
            //显示为蓝色小圆点
            mAMap.setMyLocationEnabled(true);
            mAMap.setOnCameraChangeListener(this);
        }
        // The client is stopped and destroyed in onDestroy.
        mLocationClient = new AMapLocationClient(RunningApplication.getInstance().getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(getLocationOption(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));
        //启动定位
        mLocationClient.startLocation();

        // One geocoder serves both lookups: the map centre and the place picked on the search
        // screen. onRegeocodeSearched tells them apart by query identity.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_SEARCH_LOCATION:
                    RongIMLocationEntity location = (RongIMLocationEntity) data.getExtras().getSerializable("data");
                    if (location != null) {
                        // The picked place replaces the whole list as its only checked entry, so
                        // the next page count starts again from one entry.
                        mLatLngLocation = new LatLng(location.getLatitude(), location.getLongtitude());
                        location.setChecked(true);
                        List<RongIMLocationEntity> list = mAdapter.getEntries();
                        list.clear();
                        list.add(location);
                        mAdapter.notifyDataSetChanged();
                        // Set before the camera moves, so that onCameraChangeFinish does not
                        // geocode the new centre and replace the picked entry.
                        mClickItemMoveMap = true;
                        updateMapCamera(mLatLngLocation);
                        // The list now holds one entry, so getCount() / 10 = 1 / 10 gives page 0.
                        searchNearby();
                        // The same object is both stored and sent, because the result callback
                        // compares the query it gets back by reference.
                        mPickedQuery = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongtitude()), 50f, GeocodeSearch.AMAP);
                        mGeocodeSearch.getFromLocationAsyn(mPickedQuery);
                    }
                    break;
            }
        }
    }

    /**
     * 选中某条地址后，跳动地图到中心位置
     * @param latLng 位置
     */
    public void updateMapCamera(LatLng latLng) {
        // Zoom 16 is fixed, so each recentre resets whatever zoom the user had chosen.
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(latLng).zoom(16).build()));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume (),实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause (),实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mLocationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mLocationListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null fixes and non-zero error codes are dropped without a message. Because the option
        // asks for a single fix, a failed fix leaves mLatLngLocation null until the user picks a
        // place or drags the map.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // 赋值给 mLocationListener(此处应该是显示蓝点到图中)
            if (mLocationListener != null) {
                mLocationListener.onLocationChanged(aMapLocation);
            }
            mLatLngLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mCityCode = aMapLocation.getCityCode();
            String address = aMapLocation.getAddress();//获取详细地址
            String street = aMapLocation.getDistrict();//获取地区
            List<RongIMLocationEntity> list = mAdapter.getEntries();
            list.clear();
            list.add(new RongIMLocationEntity(address, true, aMapLocation.getLatitude(), aMapLocation.getLongitude(), street));
            mAdapter.notifyDataSetChanged();
            // mClickItemMoveMap stays false here. The following onCameraChangeFinish therefore
            // geocodes the new centre, which replaces this entry and starts the first nearby
            // search.
            updateMapCamera(mLatLngLocation);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        searchNearby();
        return true;
    }

    /**
     * 搜索附近位置
     */
    private void searchNearby() {
        if (mLatLngLocation == null) {
            ToastUtils.getInstance().show("未获取到位置");
        } else {
            // An empty keyword with three category types, limited below to 500 m around
            // mLatLngLocation.
            PoiSearch.Query query = new PoiSearch.Query("", "餐饮服务|商务住宅|生活服务", mCityCode);
            query.setPageSize(10);
            // The page number is the integer division of the loaded count, including the checked
            // head entry. For example, 1 entry gives page 0, 11 give page 1 and 21 give page 2, so
            // each full page of 10 moves to the next.
            query.setPageNum(mAdapter.getCount() / 10);// 按已加载条目数计算页码
            // A new PoiSearch is made per call, and its results come back to onPoiSearched on this
            // activity.
            PoiSearch poiSearch = new PoiSearch(RunningApplication.getInstance().getApplicationContext(), query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLatLngLocation.latitude, mLatLngLocation.longitude), 500));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View contentView, int i, long id) {
        // The entry is selected by the row id, not by the position argument i.
        int position = (int) id;
        // Captured before any checked flag changes, so it still names the previously selected
        // entry to uncheck.
        int tmpPos = mAdapter.getSelectedPosition();
        // Tapping the row that is already checked does nothing.
        if (mAdapter.getSelectedPosition() != position) {
            RongIMLocationEntity location = mAdapter.getEntry(position);
            location.setChecked(true);//点击的条目设为选中状态
            RongIMLocationEntity oldLocation = mAdapter.getEntry(tmpPos);
            oldLocation.setChecked(false);
            mAdapter.notifyDataSetChanged();
            // Updates the centre for sending, but the list is kept and no nearby search follows a
            // tap.
            mLatLngLocation = new LatLng(location.getLatitude(), location.getLongtitude());
            mClickItemMoveMap = true;//移动地图会调用onCameraChangeFinish方法，所以屏蔽重新搜索
            updateMapCamera(mLatLngLocation);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //程序移动地图后也会回调此方法,会造成不必要的周边搜索
        if (!mClickItemMoveMap) {
            // Reached only for moves not flagged as code-driven. The lookup uses the camera
            // target, not the device location.
            LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50f, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(query);
            //钉子跳起效果
            ObjectAnimator animator = ObjectAnimator.ofFloat(mDingImgView, View.TRANSLATION_Y, 0, -50, 0);
            animator.setDuration(300);
            animator.start();
        } else {
            // Resets the flag so that the next drag by the user is geocoded again.
            mClickItemMoveMap = false;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Filled only by a successful reverse geocode, of the map centre or of a place picked on the
     * search screen, and sent with whichever entry is checked. They stay null until the first
     * lookup succeeds.
     */
    String address;
    String province;
    String area;
    String mCity;
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                RegeocodeAddress ad = regeocodeResult.getRegeocodeAddress();
                // Removes the province, city and district names from the formatted address. For
                // example, "PCD 1 Main St" with province P, city C and district D leaves " 1 Main
                // St".
                String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress().replace(ad.getProvince(), "")
                        .replace(ad.getCity(), "").replace(ad.getDistrict(), "");
                // The same province-plus-city form that onPoiSearched builds for each POI.
                String alia = ad.getProvince() + ad.getCity();
                mCity = ad.getCity();
                province = ad.getProvince();
                area = ad.getDistrict();
                // This is an identity check. Map-centre queries are new objects and never match,
                // so only the search-screen answer stops here, after setting city, province and
                // area.
                if (regeocodeResult.getRegeocodeQuery() == mPickedQuery) {
                    return;
                }

                // The coordinates come from the query rather than the result, so the entry sits
                // exactly at the camera target.
                double latitude = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                double longtitude = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();

                mLatLngLocation = new LatLng(latitude, longtitude);
                List<RongIMLocationEntity> list = mAdapter.getEntries();
                list.clear();
                // formatAddress fills two fields of the entry. searchNearby then starts from one
                // entry, which is page 0.
                list.add(new RongIMLocationEntity(formatAddress, true, latitude, longtitude, formatAddress, alia));
                mAdapter.notifyDataSetChanged();
                searchNearby();
            } else {
                ToastUtils.getInstance().show("没有搜索到结果");
            }
        } else {
            // Any non-success code shows this toast and leaves the list and fields unchanged.
            ToastUtils.getInstance().show("搜索失败,请检查网络");
        }
    }

    /**
     * 发送地址
     */
    public void onClickSend(View view) {
        if (mLatLngLocation == null) {
            ToastUtils.getInstance().show("请选择位置");
        }
        // The checked entry supplies the address, coordinates and alia. City, province and area
        // come from the fields set by the last reverse geocode, not from the entry. Without a
        // checked entry, nothing is returned and the screen stays open.
        RongIMLocationEntity location = mAdapter.getCheckedEntry();
        if (location != null) {
            Intent intent = new Intent();
            intent.putExtra(KEY_ADDRESS, location.getAddress());
            intent.putExtra(KEY_LATITUDE, location.getLatitude());
            intent.putExtra(KEY_LONGITUDE, location.getLongtitude());
            intent.putExtra(KEY_CITY, mCity);
            intent.putExtra(KEY_PROVINCE, province);
            intent.putExtra(KEY_AREA, area);
            intent.putExtra(KEY_ALIA, location.getName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result or a null POI list appends nothing, but the load-more state is still ended
        // below.
        List<PoiItem> list = poiResult != null ? poiResult.getPois() : null;
        if (list != null) {
            List<RongIMLocationEntity> entries = mAdapter.getEntries();
            for (PoiItem item : list) {
                LatLonPoint point = item.getLatLonPoint();
                String alia = item.getProvinceName() + item.getCityName();
                String address = item.getSnippet();
                // Appended unchecked after the existing entries. Each page grows the count that
                // searchNearby turns into the next page number.
                entries.add(new RongIMLocationEntity(
                        address, false, point.getLatitude(), point.getLongitude(), item.toString(), alia));
            }
            mAdapter.notifyDataSetChanged();
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is left unhandled.
        return false;
    }
}
