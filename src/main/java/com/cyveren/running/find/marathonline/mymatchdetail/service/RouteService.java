/*
 * Posts the given parameters to whatever list address the caller passes and turns a code-1 reply's
 * data array into RouteEntity objects with Gson. A TypeToken carries the List element type past
 * erasure, so Gson builds RouteEntity objects rather than plain maps. Results and errors go to the
 * ResultCallback, and on code 1 the callback always gets a list object.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.marathonline.mymatchdetail.entity.RouteEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a page of marathon results (routes) and hands the callback a List of RouteEntity.
 */
public class RouteService {
    private Context context;

    public RouteService(Context context) {
        this.context = context;
    }

    /**
     * url must be a full address; the caller builds it and fills params.
     */
    public void requestRoutes(String url, RequestParams params, final ResultCallback callback) {
        NetworkRequester.post(context, url, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    List<RouteEntity> routes = null;
                    // A missing data key, or one that is not an array, skips parsing and yields an
                    // empty list instead of null.
                    if (response.optJSONArray("data") != null) {
                        routes = new Gson().fromJson(response.optJSONArray("data").toString(),
                                new TypeToken<List<RouteEntity>>() {
                                }.getType());
                    }
                    callback.onSuccess(routes == null ? new ArrayList<RouteEntity>() : routes);
                } else {
                    // msg comes back as an empty string when the key is absent.
                    callback.onFailed(response.optString("msg"));
                }
            }

            @Override
            public void onFailed(String error) {
                // Transport errors pass through unchanged.
                callback.onFailed(error);
            }
        });
    }
}
