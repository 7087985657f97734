/*
 * Public holder for a drawn run trail: route points, bounds points, a colour list and kilometre
 * node points keyed by int in an Android SparseArray.
 */
package com.cyveren.running.runrecord.entity;

import android.util.SparseArray;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RunTrailEntity {
    public List<LatLng> routeList = new ArrayList<>();
    public List<LatLng> boundsList = new ArrayList<>();
    public List<Integer> colorsList = new ArrayList<>();
    /**
     * Unlike the lists, this field maps an int key to a point, so gaps between keys are allowed.
     */
    public SparseArray<LatLng> kmNodePoints = new SparseArray<>();

    public RunTrailEntity() {
        routeList.clear();
        boundsList.clear();
        colorsList.clear();
        kmNodePoints.clear();
    }
}
