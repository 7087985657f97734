package com.cyveren.running.find.runonlive.maps.controller;

import com.amap.api.maps.model.LatLng;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

import java.util.List;
import java.util.Map;

/**
 * What the map controller hands back to a race map once it has parsed a route or the runners.
 */
public interface OnliveMapCallback {
    /**
     * startAndEnd holds the start under "go" and the finish under "end"; kmPoints the kilometre
     * points keyed by their label. routeId is the entry the route belongs to.
     */
    void parseMarkerDataSuccess(Map<String, LatLng> startAndEnd, Map<String, LatLng> kmPoints, String routeId);

    /**
     * points is the route, bounds the points that frame it.
     */
    void parseTrailSuccess(List<LatLng> points, List<LatLng> bounds, int color, String routeId);

    void onGetUserInfoSuccess(RunUserInfo userInfo);

    /**
     * users are the runners that pass the filters, self the signed-in user's own entry. Only the
     * live map has its runners filtered; the map of a finished race draws them from the race's
     * summary, so by default nothing is done.
     */
    default void onFilterUserSuccess(List<RunUserInfo> users, RunUserInfo self) {
    }
}
