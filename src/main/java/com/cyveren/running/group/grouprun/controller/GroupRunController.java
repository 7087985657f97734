/*
 * Requests for a group's today-run page all go through post, which checks the server's envelope
 * and passes its data to an anonymous NetCallback. Each such callback parses the data with the
 * shared Gson and forwards the result to the GroupRunCallback. Every report first checks the
 * listener for null, so once release() has run, responses that arrive later are dropped. loadList
 * and loadTotal are independent and can run in any order or at the same time.
 */
package com.cyveren.running.group.grouprun.controller;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.group.grouprun.entity.TodayRunEntity;
import com.cyveren.running.group.grouprun.entity.TodayRunTotalEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads who of a group ran today (/group/running/list, a page at a time) and the day's totals
 * (/group/running/count).
 */
public class GroupRunController {
    /**
     * Not final because release() clears it; the callbacks read it when the response arrives, not
     * when the request is sent.
     */
    GroupRunCallback listener;
    private final Context mContext;
    private final Gson mGson = new Gson();

    public GroupRunController(Context context, GroupRunCallback listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * params holds pageNo, pageSize and groupId.
     */
    public void loadList(RequestParams params, final boolean refresh) {
        // refresh is not used here; it only travels back to loadDataSuccess with the list.
        post(URLConstants.GET_GROUP_TODAY_RUNS, params, new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                // A page may come as a bare array or as an object holding it under "list".
                if (data instanceof JSONObject) data = ((JSONObject) data).opt("list");
                List<TodayRunEntity> list = null;
                if (data != null && data != JSONObject.NULL) {
                    list = mGson.fromJson(data.toString(), new TypeToken<List<TodayRunEntity>>() {
                    }.getType());
                }
                // A missing list, or one that is JSON null, is reported as an empty list; e.g.
                // data {"list": null} gives JSONObject.NULL, skips parsing and reports [].
                onRunsLoaded(list == null ? new ArrayList<TodayRunEntity>() : list);
            }

            public void onRunsLoaded(List<TodayRunEntity> list) {
                if (listener != null) {
                    listener.loadDataSuccess(list, refresh);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.loadFailed();
                }
            }
        });
    }

    public void loadTotal(String groupId) {
        RequestParams params = new RequestParams();
        // The totals request carries only groupId, unlike loadList, whose params come from the
        // caller.
        params.put("groupId", groupId);
        post(URLConstants.GET_TODAY_RUN_TOTAL, params, new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null result reaches loadTotalSuccess as null.
                onTotalLoaded(data == null ? null : mGson.fromJson(data.toString(), TodayRunTotalEntity.class));
            }

            public void onTotalLoaded(TodayRunTotalEntity entity) {
                if (listener != null) {
                    listener.loadTotalSuccess(entity);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.loadTotalFailed();
                }
            }
        });
    }

    /**
     * Posts to the app's server and hands the envelope's "data" on as JSON (null when absent);
     * code other than 1 fails with the server's message.
     */
    private void post(String path, RequestParams params, final NetCallback callback) {
        // The url is BASE_URL plus path, so callers pass the relative endpoint constants.
        NetworkRequester.post(mContext, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // optInt gives 0 when code is missing or not a number, so such replies fail too;
                // e.g. {"code":0,"msg":"busy"} reaches onFailed("busy").
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                Object data = response.opt("data");
                callback.onSuccess(data == JSONObject.NULL ? null : data);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Requests already sent still finish, but their results are then ignored.
     */
    public void release() {
        listener = null;
    }
}
