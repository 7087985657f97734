/*
 * Requests one page of races that can be followed live and passes the parsed page to an
 * OnliveMarathonView. A reply goes through two callbacks in turn. The request's JsonCallback
 * checks the code, unwraps the data and parses it with Gson. The NetCallback then checks the
 * listener and calls either loadDataSuccess or loadFailed. release clears the listener so that
 * later replies are dropped.
 */
package com.cyveren.running.find.runonlive.marathonlist.controller;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the races that can be followed live a page at a time (/marathon/event/liveList).
 */
public class OnliveMarathonController {
    /**
     * Set in the constructor and cleared by release, so it is checked for null before each call.
     */
    OnliveMarathonView listener;
    private final Context mContext;
    private final Gson mGson = new Gson();

    public OnliveMarathonController(Context context, OnliveMarathonView listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * params holds pageNo, pageSize and accountId; refresh is true for the first page.
     */
    public void loadData(RequestParams params, final boolean refresh) {
        // Captures refresh so that the view can tell whether this page replaces the list or
        // extends it.
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                onMarathonsLoaded((List) result);
            }

            public void onMarathonsLoaded(List<OnliveMarathonEntity> list) {
                // After release the listener is null, and a page that arrives late is ignored.
                if (listener != null) {
                    listener.loadDataSuccess(refresh, list);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.loadFailed(msg);
                }
            }
        };
        NetworkRequester.post(mContext, URLConstants.BASE_URL + URLConstants.MARATHON_ONLIVE_LIST, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Any code other than 1 is a failure, and the server's msg is passed on as the
                // reason.
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                Object data = response.opt("data");
                // A page may come as a bare array or as an object holding it under "list".
                if (data instanceof JSONObject) data = ((JSONObject) data).opt("list");
                List<OnliveMarathonEntity> list = null;
                // opt gives JSONObject.NULL for an explicit JSON null, so both that and a missing
                // key skip parsing.
                if (data != null && data != JSONObject.NULL) {
                    list = mGson.fromJson(data.toString(), new TypeToken<List<OnliveMarathonEntity>>() {
                    }.getType());
                }
                // A reply with no usable data becomes an empty list, so the view never receives
                // null. For example, {"code":1} alone yields an empty page.
                callback.onSuccess(list == null ? new ArrayList<OnliveMarathonEntity>() : list);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    public void release() {
        listener = null;
    }
}
