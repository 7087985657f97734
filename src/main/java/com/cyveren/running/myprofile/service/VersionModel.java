package com.cyveren.running.myprofile.service;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Asks the server for the newest app version (URLConstants.CHECK_VERSION). The answer's fields
 * (versionCode, versionName, content, ...) come back as a map with org.json's value types, so an
 * integer versionCode is an Integer.
 */
public class VersionModel {
    private final ProfileService mService;

    public VersionModel(Context context) {
        mService = new ProfileService(context);
    }

    public void checkVersion(RequestParams params, final ResultCallback<Map<String, Object>> callback) {
        mService.request(URLConstants.BASE_URL + URLConstants.CHECK_VERSION, params, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Map<String, Object> map = new HashMap<>();
                if (result != null) {
                    Iterator<String> keys = result.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = result.opt(key);
                        map.put(key, value == JSONObject.NULL ? null : value);
                    }
                }
                callback.onSuccess(map);
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }
}
