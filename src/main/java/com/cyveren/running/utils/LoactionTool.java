/*
 * Wraps AMap's location client and place search for one-off use. locateAddressOne starts a single
 * high-accuracy fix that includes the address. search fetches one page of places, optionally
 * limited to a circle around a point. Both run asynchronously and report to the one delegate set
 * with setOnLocationDelegate; while no delegate is set, results are dropped. The client is kept in
 * a field so that stopLoaction, or the next locateAddressOne, can stop and destroy it.
 */
package com.cyveren.running.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cyveren.running.common.core.RunningApplication;

import java.util.List;

/**
 * One-off location of where the user is, and a search of the places around a point. Results go
 * to the delegate.
 */
public class LoactionTool {
    /** How far around the point places are searched, in metres. */
    private static final int SEARCH_RADIUS = 1000;
    /**
     * Places per result page.
     */
    private static final int PAGE_SIZE = 20;

    private AMapLocationClient locationClient;
    private OnLocationDelegate delegate;

    public interface OnLocationDelegate {
        void onLocationHereSuccess(AMapLocation location);

        void onLocationHereFailed();

        void onPoiSearchSuccess(List<PoiItem> poiItems);

        void onPoiSearchFailed();
    }

    public void setOnLocationDelegate(OnLocationDelegate delegate) {
        this.delegate = delegate;
    }

    /** Locates once; the fix (or the failure) goes to the delegate. */
    public void locateAddressOne() {
        // Any client from an earlier call is released first, so only one stays alive and
        // listening.
        stopLoaction();
        locationClient = new AMapLocationClient(RunningApplication.getInstance());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // Only one fix is taken, but the client is still held until stopLoaction or the next call
        // releases it.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (delegate == null) {
                    return;
                }
                // An error code of 0 means the fix succeeded; a null location or any other code
                // counts as a failure.
                if (location != null && location.getErrorCode() == 0) {
                    delegate.onLocationHereSuccess(location);
                } else {
                    delegate.onLocationHereFailed();
                }
            }
        });
        locationClient.startLocation();
    }

    public void stopLoaction() {
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is stopped, then destroyed, then the field is cleared, so a second call
            // finds null and does nothing.
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Searches the places matching the keyword (any place when null) around the point; page counts
     * from 1 (the search service's pages count from 0).
     */
    public void search(String keyword, int page, LatLng center) {
        PoiSearch.Query query = new PoiSearch.Query(keyword == null ? "" : keyword, "", "");
        query.setPageSize(PAGE_SIZE);
        // Page 1 asks the service for page 0 and page 3 for page 2; a page of 0 or less is clamped
        // to 0.
        query.setPageNum(Math.max(0, page - 1));
        PoiSearch poiSearch = new PoiSearch(RunningApplication.getInstance(), query);
        // Without a centre the search has no bound.
        if (center != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(center.latitude, center.longitude), SEARCH_RADIUS));
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                if (delegate == null) {
                    return;
                }
                // Only a success code with a non-null result counts as success, and the list
                // passed on can still be empty.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
                    delegate.onPoiSearchSuccess(result.getPois());
                } else {
                    delegate.onPoiSearchFailed();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        poiSearch.searchPOIAsyn();
    }
}
