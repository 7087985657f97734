/*
 * Lets the user pick a place and send it as a chat location message. A single high-accuracy fix
 * (onLocationChanged) or a place returned by the search screen (onActivityResult) puts one checked
 * entry in the list and centers the map on it. When panning ends, onCameraChangeFinish
 * reverse-geocodes the map center, and onRegeocodeSearched replaces the list and starts a nearby
 * POI search; onPoiSearched appends each page of results. mClickItemMoveMap marks camera moves
 * made by code so the next camera-finish event skips geocoding. onClickSend turns the checked
 * entry into a LocationMessage, passes it to the callback held by RongIMSetters, clears that
 * callback and closes the screen.
 */
package com.cyveren.running.communicate.chat.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.cyveren.running.common.core.runim.core.RongIMSetters;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.communicate.chat.adapter.LocationSelectAdapter;
import com.cyveren.running.communicate.chat.entity.RongIMLocationEntity;
import com.cyveren.running.find.creategroup.activity.CreateSearchLocationActivity;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

import java.util.List;

public class RongIMLocationSelectMapActivity extends WithCommonBarActivity implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, AMapLocationListener, AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * onActivityResult acts only on results that come back under this request code.
     */
    public static final int REQUEST_SEARCH_LOCATION = 1;

    /**
     * Once-location makes the client deliver a single result for each startLocation call. The
     * address is requested so that onLocationChanged can use getAddress and getDistrict as the
     * entry texts.
     */
    public static AMapLocationClientOption getLocationOption(AMapLocationClientOption.AMapLocationMode mode) {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(mode);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setWifiActiveScan(true);
        mOption.setMockEnable(true);
        mOption.setInterval(2000);
        return mOption;
    }

    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.ding)
    ImageView mDingImgView;
    private AMap mAMap;
    private LocationMessage mLocationMsg;
    /**
     * The point this screen currently treats as chosen. It is set by a fix, a search result, a
     * list click or a reverse-geocode result, and it is the center of the nearby search. While it
     * is null, searchNearby only shows a toast.
     */
    private LatLng mLatLngLocation;
    private AMapLocationClient mLocationClient;
    /**
     * Set by the map in activate and cleared in deactivate. Passing fixes to it is what draws the
     * my-location dot.
     */
    private LocationSource.OnLocationChangedListener mLocationListener;
    private LocationSelectAdapter mAdapter;
    //高德地图搜索
    private GeocodeSearch mGeocodeSearch;
    /**
     * City code from the last successful fix, passed as the area of each POI query. It stays null
     * until a fix arrives.
     */
    private String mCityCode;
    /**
     * Set just before a camera move made by code, so the next onCameraChangeFinish resets it
     * instead of reverse-geocoding the new center.
     */
    private boolean mClickItemMoveMap = false;


    /**
     * Fills the static map template with the longitude first and the latitude second. The same
     * pair is used for the map center and the pin marker. For example, lat 31.2 and lon 121.4
     * produce location=121.4,31.2.
     */
    private Uri getMapUrl(double lat, double lon) {
        String mapUrl = "http://restapi.amap.com/v3/staticmap?location=%1$s,%2$s&zoom=16" +
                "&scale=2&size=408*240" +
                "&markers=-1,http://static.images.example/assets/msg_postion_ding.png,0:%1$s,%2$s" +
                "&key=YOUR_AMAP_KEY";
        return Uri.parse(String.format(mapUrl, String.valueOf(lon), String.valueOf(lat)));

    }

    /**
     * The mAMap null check configures the map only once. The location client and geocoder are
     * created on every call, and startLocation requests the first fix, which returns in
     * onLocationChanged. Geocoder results come back in onRegeocodeSearched.
     */
    private void initMap() {

        if (mAMap == null) {
            mAMap = mMapView.getMap();
            UiSettings settings = mAMap.getUiSettings();
            settings.setMyLocationButtonEnabled(true);
            settings.setZoomControlsEnabled(false);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_dot_icon));// 设置小蓝点的图标
            // A color value of 0 has alpha 0, so the accuracy circle around the dot is not drawn.
            myLocationStyle.radiusFillColor(0);// 设置圆形的填充颜色
            myLocationStyle.strokeColor(0);
            myLocationStyle.strokeWidth(2.0f);// 设置圆形的边框粗细
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setLocationSource(this);// 设置定位监听
            mAMap.setMyLocationEnabled(true);
            mAMap.setOnCameraChangeListener(this);

        }
        //初始化定位
        mLocationClient = new AMapLocationClient(RunningApplication.getInstance().getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(getLocationOption(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));
        mLocationClient.startLocation();

        //初始化搜索
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Requests the next page of POIs in the listed categories within 500 m of mLatLngLocation.
     * Results arrive asynchronously in onPoiSearched.
     */
    private void searchNearby() {
        if (mLatLngLocation == null) {
            ToastUtils.getInstance().show("未获取到位置");
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query("", "餐饮服务|商务住宅|生活服务", mCityCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        // Worked example: with only the current entry listed, the count is 1 and the page is 1/10
        // = 0. After ten results are appended, the count is 11 and the page is 1.
        query.setPageNum(mAdapter.getCount() / 10);// 按已加载的条数计算页码

        PoiSearch poiSearch = new PoiSearch(RunningApplication.getInstance().getApplicationContext(), query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLatLngLocation.latitude, mLatLngLocation.longitude), 500));//设置周边搜索的中心点以及区域
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * The map calls this after setMyLocationEnabled(true). Keeping the listener lets
     * onLocationChanged show each fix as the location dot.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mLocationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mLocationListener = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Called from onCreate once the views are bound. The adapter starts with no entries. Later
     * callbacks change the list returned by getEntries in place and then call
     * notifyDataSetChanged.
     */
    @Override
    protected void initLayout() {
        initMap();

        mAdapter = new LocationSelectAdapter(this, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Only load-more is used, which is why onBGARefreshLayoutBeginRefreshing is empty.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setDelegate(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or a result without data, leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_SEARCH_LOCATION:
                    RongIMLocationEntity entity = (RongIMLocationEntity) data.getExtras().getSerializable("data");
                    if (entity != null) {
                        mLatLngLocation = new LatLng(entity.getLatitude(), entity.getLongtitude());

                        entity.setChecked(true);
                        List<RongIMLocationEntity> entries = mAdapter.getEntries();
                        entries.clear();
                        entries.add(entity);
                        mAdapter.notifyDataSetChanged();

                        // Setting the flag before the camera move makes the following
                        // camera-finish event skip reverse geocoding, so the searched place stays
                        // as the checked entry.
                        mClickItemMoveMap = true;
                        updateMapCamera(mLatLngLocation);

                        searchNearby();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returning true keeps the load-more footer showing until onPoiSearched calls endLoadingMore.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        searchNearby();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The flag covers exactly one camera-finish event. Every later pan by the user triggers
        // geocoding again.
        if (mClickItemMoveMap) {
            //由listview点击item移动地图不请求
            mClickItemMoveMap = false;
        } else {
            LatLonPoint point = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            // 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是地球坐标系
            RegeocodeQuery query = new RegeocodeQuery(point, 50, "autonavi");
            mGeocodeSearch.getFromLocationAsyn(query);

            // Bounces the center pin 50 px up and back over 300 ms, showing that a new center was
            // taken.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mDingImgView, View.TRANSLATION_Y, 0, -50, 0);
            animator.setDuration(300);
            animator.start();
        }

    }

    @OnClick(R.id.search_bg)
    public void onClickViewSearchAction() {
        Intent intent = new Intent(this, CreateSearchLocationActivity.class);
        startActivityForResult(intent, REQUEST_SEARCH_LOCATION);
        // Passing 0 for both animations switches to the search screen without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Nothing is sent and the screen stays open unless the adapter reports a checked entry. The
     * callback is cleared after use, so a stored callback is answered at most once.
     */
    public void onClickSend(View view) {
        if (mLatLngLocation == null) {
            ToastUtils.getInstance().show("请选择位置");
        }
        RongIMLocationEntity entry = mAdapter.getCheckedEntry();
        if (entry != null) {
            double lat = entry.getLatitude();
            double lon = entry.getLongtitude();
            // The entry's name becomes the message POI, and the static map URL becomes its image.
            mLocationMsg = LocationMessage.obtain(lat, lon, entry.getName(), getMapUrl(lat, lon));
            //发送
            RongIM.LocationProvider.LocationCallback callback = RongIMSetters.getInstance().getmLastLocationCallback();
            if (callback != null) {
                callback.onSuccess(mLocationMsg);
            }
            RongIMSetters.getInstance().setmLastLocationCallback(null);

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_select_map);
        ButterKnife.bind(this);
        // The MapView receives onCreate before initLayout reads its map through getMap.
        mMapView.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.location));
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is set here because initLayout, which runs in onCreate, always creates
        // it through initMap.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Treats the row id as the index of an entry. Clicking the already checked row does nothing.
     * Otherwise the check moves from the old row to the clicked one, and the map centers on the
     * clicked row without reverse geocoding.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int currentId = (int) id;
        int checkedId = mAdapter.getSelectedPosition();
        if (mAdapter.getSelectedPosition() != currentId) {
            mClickItemMoveMap = true;
            RongIMLocationEntity entry = mAdapter.getEntry(currentId);
            entry.setChecked(true);
            mAdapter.getEntry(checkedId).setChecked(false);
            mAdapter.notifyDataSetChanged();
            mLatLngLocation = new LatLng(entry.getLatitude(), entry.getLongtitude());
            updateMapCamera(mLatLngLocation);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 are used; anything else is ignored.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            if (mLocationListener != null) {
                mLocationListener.onLocationChanged(aMapLocation);

            }
            mLatLngLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mCityCode = aMapLocation.getCityCode();
            // This move does not set mClickItemMoveMap.
            updateMapCamera(mLatLngLocation);

            String name = aMapLocation.getAddress();
            String otherName = aMapLocation.getDistrict();

            // Replaces the whole list with the fix's address as the single checked entry, with the
            // district as its second text.
            List<RongIMLocationEntity> entries = mAdapter.getEntries();
            entries.clear();
            entries.add(new RongIMLocationEntity(name, true,
                    aMapLocation.getLatitude(), aMapLocation.getLongitude(), otherName));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result, or any code other than 1000, only ends the loading footer and leaves the
        // list unchanged.
        if (poiResult == null || i != 1000) {
            if (mRefreshLayout != null) {
                mRefreshLayout.endLoadingMore();
            }
            return;
        }
        List<PoiItem> list = poiResult.getPois();
        if (list != null) {
            List<RongIMLocationEntity> entries = mAdapter.getEntries();
            // The first entry is the current place. POIs whose toString matches its name are
            // skipped, so the current place does not appear twice.
            RongIMLocationEntity current = entries.size() > 0 ? entries.get(0) : null;
            boolean isContainCurrent = current != null;
            for (PoiItem item : list) {
                if (isContainCurrent && TextUtils.equals(item.toString(), current.getName())) {
                    continue;
                }

                LatLonPoint point = item.getLatLonPoint();
                // The displayed address joins province, city, business area and snippet.
                // item.toString() supplies the entry's second text and the duplicate check.
                String poi = item.getProvinceName() + item.getCityName()
                        + item.getBusinessArea() + item.getSnippet();

                entries.add(new RongIMLocationEntity(poi, false,
                        point.getLatitude(), point.getLongitude(), item.toString()));
            }
            mAdapter.notifyDataSetChanged();

            //更新loadingmore
            if (mRefreshLayout != null) {
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * On code 1000, the query's point becomes the new location rather than a point taken from the
     * address. The list is replaced by one checked entry: its name is the full formatted address,
     * and its second text is that address with the province, city and district removed. Nearby
     * POIs are then loaded. For example, province + city + district + "Road 1" gives a second text
     * of "Road 1".
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null) {
                RegeocodeAddress addr = result.getRegeocodeAddress();
                String poi = result.getRegeocodeAddress().getFormatAddress();
                poi = poi.replace(addr.getProvince(), "")
                        .replace(addr.getCity(), "")
                        .replace(addr.getDistrict(), "");

                double latitude = result.getRegeocodeQuery().getPoint().getLatitude();
                double longitude = result.getRegeocodeQuery().getPoint().getLongitude();
                mLatLngLocation = new LatLng(latitude, longitude);
                List<RongIMLocationEntity> entries = mAdapter.getEntries();
                entries.clear();
                entries.add(new RongIMLocationEntity(result.getRegeocodeAddress().getFormatAddress(), true,
                        latitude, longitude, poi));
                mAdapter.notifyDataSetChanged();

                searchNearby();
            } else {
                ToastUtils.getInstance().show("没有搜索到结果");
            }
        } else {
            ToastUtils.getInstance().show("搜索失败,请检查网络");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Jumps to ll at zoom 16 without animation. Callers set mClickItemMoveMap first when the move
     * should not trigger geocoding. mAMap must already have been set by initMap.
     */
    public void updateMapCamera(LatLng ll) {
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(ll).zoom((float) 16).build()));//设置需要更新地图的状态
    }
}
