package com.cyveren.running.watermarker.view;

import com.cyveren.running.watermarker.entity.WaterMarkerEntity;

import java.util.List;
import java.util.TreeSet;

/**
 * The screen the WaterMarkerController reports to.
 */
public interface WaterMarkerView {
    /** The URLs of the marker images already loaded once on this device. */
    void onCacheDownloaded(TreeSet<String> treeSet);

    /** A marker image has just been loaded and is now in the cache. */
    void insertSuccess(String url);

    void loadWaterMarkerListSuccess(List<WaterMarkerEntity> data);

    void loadWaterMarkerListFailed();
}
