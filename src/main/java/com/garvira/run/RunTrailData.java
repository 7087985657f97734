/*
 * Map trail data for a run: the route as AMap LatLng points, bounds points, per-kilometre node
 * points with their kmIndexs, and a color list. The no-argument constructor starts all five lists
 * empty so they can be filled in place.
 */
package com.garvira.run;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RunTrailData {
    public List<Integer> colorsList;
    public List<LatLng> boundsList;
    public List<Integer> kmIndexs;
    public List<LatLng> kmNodePoints;
    public List<LatLng> routeList;

    public RunTrailData() {
        this.routeList = new ArrayList();
        this.boundsList = new ArrayList();
        this.kmNodePoints = new ArrayList();
        this.colorsList = new ArrayList();
        this.kmIndexs = new ArrayList();
    }

    public RunTrailData(List<LatLng> routeList, List<LatLng> boundsList, List<LatLng> kmNodePoints, List<Integer> colorsList, List<Integer> kmIndexs) {
        // These empty lists are overwritten just below, so the stored fields are the caller's own
        // list references, not copies, and null arguments stay null.
        this.routeList = new ArrayList();
        this.boundsList = new ArrayList();
        this.kmNodePoints = new ArrayList();
        this.colorsList = new ArrayList();
        this.kmIndexs = new ArrayList();
        this.routeList = routeList;
        this.boundsList = boundsList;
        this.kmNodePoints = kmNodePoints;
        this.colorsList = colorsList;
        this.kmIndexs = kmIndexs;
    }
}
