/*
 * Turns the server's settings object into a key-to-int map for the SettingCallback, and posts one
 * changed switch at a time. Both requests go through ProfileService. The save ignores the server's
 * answer and any failure, and a failed load never reaches the callback.
 */
package com.cyveren.running.myprofile.controllers;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.myprofile.service.ProfileService;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the user's server-side settings (URLConstants.GET_SETTING) and saves single switches
 * (URLConstants.SUBMIT_USER_SET). Results go to the SettingCallback until release.
 */
public class SettingController {
    private final ProfileService mService;
    private SettingCallback mCallback;

    public SettingController(Context context, SettingCallback callback) {
        this.mService = new ProfileService(context);
        this.mCallback = callback;
    }

    public void loadSettings(String accountId) {
        RequestParams params = new RequestParams();
        params.put("accountId", accountId);
        mService.request(URLConstants.BASE_URL + URLConstants.GET_SETTING, params, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Stays null when the server returns no object, so onLoadSuccess can be handed
                // null and callers have to check for it.
                Map<String, Integer> settings = null;
                if (result != null) {
                    settings = new HashMap<>();
                    Iterator<String> keys = result.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = result.opt(key);
                        // Numbers are truncated to int and booleans become 1 or 0; strings, nulls
                        // and nested objects are skipped. Example: {"a":true,"b":2.7,"c":"x"}
                        // gives {a=1, b=2}.
                        if (value instanceof Number) {
                            settings.put(key, ((Number) value).intValue());
                        } else if (value instanceof Boolean) {
                            settings.put(key, (Boolean) value ? 1 : 0);
                        }
                    }
                }
                if (mCallback != null) {
                    mCallback.onLoadSuccess(settings);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    public void updateSetting(String accountId, String key, int value) {
        RequestParams params = new RequestParams();
        params.put("accountId", accountId);
        // The setting's key itself is the parameter name, so a call sends accountId plus that one
        // switch; key "k" with value 1 posts k=1.
        params.put(key, value);
        mService.request(URLConstants.BASE_URL + URLConstants.SUBMIT_USER_SET, params, new ResultCallback<KVEntry>() {
            @Override
            public void onSuccess(KVEntry result) {
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /** Answers arriving after this are dropped. */
    public void release() {
        mCallback = null;
    }
}
