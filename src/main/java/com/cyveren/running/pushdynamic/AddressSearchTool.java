package com.cyveren.running.pushdynamic;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cyveren.running.common.core.RunningApplication;

import java.util.List;

/**
 * Finds where the user is (one AMap fix with its address) and the places around a point (AMap POI
 * search, a page at a time), for the publish screens' location label, the place chooser and the
 * nearby feed.
 */
public class AddressSearchTool implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    /** Places per page of a POI search. */
    private static final int PAGE_SIZE = 20;
    /** Radius around the centre a POI search covers, in metres. */
    private static final int SEARCH_RADIUS = 1000;

    public interface AddressSearchListener {
        void onLocationHereSuccess(AMapLocation location);

        void onLocationHereFailed();

        void onPoiSearchSuccess(List<PoiItem> poiItems);

        void onPoiSearchFailed();
    }

    private AddressSearchListener mListener;
    private AMapLocationClient mLocationClient;

    public AddressSearchTool() {
    }

    public void setAddressSearchListener(AddressSearchListener listener) {
        mListener = listener;
    }

    /** Asks for one fix with its address; the answer comes to onLocationHereSuccess / Failed. */
    public void locateHere() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(RunningApplication.getInstance());
            mLocationClient.setLocationListener(this);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        stopLocation();
        if (mListener == null) {
            return;
        }
        if (location != null && location.getErrorCode() == 0) {
            mListener.onLocationHereSuccess(location);
        } else {
            mListener.onLocationHereFailed();
        }
    }

    /**
     * One page (from 0) of the places matching keyword ("" for any) around center.
     */
    public void searchPoi(String keyword, int pageIndex, LatLng center) {
        PoiSearch.Query query = new PoiSearch.Query(keyword == null ? "" : keyword, "", "");
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(pageIndex);
        PoiSearch search = new PoiSearch(RunningApplication.getInstance(), query);
        if (center != null) {
            search.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), SEARCH_RADIUS));
        }
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (mListener == null) {
            return;
        }
        if (rCode == 1000 && result != null && result.getPois() != null) {
            mListener.onPoiSearchSuccess(result.getPois());
        } else {
            mListener.onPoiSearchFailed();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }
}
