package com.cyveren.running.watermarker.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyveren.running.common.callback.ListCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.watermarker.entity.WaterMarkerEntity;
import com.cyveren.running.watermarker.entity.WaterMarkerModel;
import com.cyveren.running.watermarker.view.WaterMarkerView;
import com.loopj.android.http.RequestParams;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Loads the watermark list for the camera and choose pages, and remembers which marker images
 * have already been loaded on this device (kept in SharedPreferences, so the menu can mark them).
 */
public class WaterMarkerController {
    private static final String PREFS_NAME = "water_marker_cache";
    private static final String KEY_CACHED_URLS = "cached_urls";

    private final Context mContext;
    private final WaterMarkerView mView;
    private final WaterMarkerModel mModel;

    public WaterMarkerController(Context context, WaterMarkerView view) {
        mContext = context;
        mView = view;
        mModel = new WaterMarkerModel(context);
    }

    /**
     * Reports the cached marker URLs first, then asks the server for the list.
     */
    public void loadWaterMarkerList() {
        if (mView != null) {
            mView.onCacheDownloaded(readCachedUrls());
        }
        mModel.loadWaterMarkerListService(URLConstants.BASE_URL + URLConstants.WATER_LIST, new RequestParams(),
                new ListCallback<List<WaterMarkerEntity>>() {
                    @Override
                    public void onSuccess(List<WaterMarkerEntity> result) {
                        if (mView != null) {
                            mView.loadWaterMarkerListSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (mView != null) {
                            mView.loadWaterMarkerListFailed();
                        }
                    }
                });
    }

    /**
     * The marker image of entity has been shown: keep its URL as cached and tell the view.
     */
    public void onMarkerImageLoaded(WaterMarkerEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getCondition())) {
            return;
        }
        String url = entity.getCondition();
        TreeSet<String> urls = readCachedUrls();
        if (urls.add(url)) {
            mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putStringSet(KEY_CACHED_URLS, new HashSet<>(urls)).apply();
            if (mView != null) {
                mView.insertSuccess(url);
            }
        }
    }

    private TreeSet<String> readCachedUrls() {
        SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Set<String> saved = sp.getStringSet(KEY_CACHED_URLS, null);
        TreeSet<String> urls = new TreeSet<>();
        if (saved != null) {
            urls.addAll(saved);
        }
        return urls;
    }
}
