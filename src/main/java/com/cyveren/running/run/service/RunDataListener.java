package com.cyveren.running.run.service;

import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.Map;

/**
 * What RunController reports to the run screen about the run's map data.
 */
public interface RunDataListener {
    /** A planned route was parsed: its points, the points drawn so far and the line colour. */
    void parseTrailSuccess(List<LatLng> sourceList, List<LatLng> tempList, int color);

    /** The points of a run being continued were read back. */
    void onLoadCachePointsSuccess(List<LatLng> points);

    /** The markers of a planned route were parsed: point markers and kilometre markers by name. */
    void parseMarkerDataSuccess(Map<String, LatLng> pointMarkers, Map<String, LatLng> kmMarkers);
}
