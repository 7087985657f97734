/*
 * Posts the caller's paging parameters to the marathon list address and hands the parsed rows to
 * the view. Gson reads the data array into MarathonBriefBean objects when the code is 1; any other
 * code or a network error reaches refreshDataFailed with its message. The refresh flag is captured
 * by the callback, so each answer tells the view whether to replace or append for the request that
 * produced it.
 */
package com.cyveren.running.find.marathonline.marathonlist.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonBriefBean;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads pages of the marathon list (/marathon/event/list) for MarathonListView.
 */
public class MarathonListController {
    MarathonListView view;
    private Context context;

    public MarathonListController(MarathonListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The caller fills accountId, pageNo, pageSize and, for the enrolled list, already. The refresh
     * flag travels with the request and comes back with the rows.
     */
    public void loadMarathonList(RequestParams params, final boolean refresh) {
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                // Raw cast; the JSON handler below only ever passes a list built from the data
                // array.
                handleSuccess((List) res);
            }

            public void handleSuccess(List<MarathonBriefBean> res) {
                if (view != null) {
                    view.refreshData(res, refresh);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                if (view != null) {
                    view.refreshDataFailed(failedMsg);
                }
            }
        };
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.GET_MARATHON_LIST, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    // With no data array, optJSONArray returns null, String.valueOf makes it the
                    // text null and Gson parses that to a null list, which the next step turns
                    // into an empty list, so the view still gets a success with zero rows.
                    List<MarathonBriefBean> list = new Gson().fromJson(String.valueOf(response.optJSONArray("data")),
                            new TypeToken<List<MarathonBriefBean>>() {
                            }.getType());
                    callback.onSuccess(list == null ? new java.util.ArrayList<MarathonBriefBean>() : list);
                } else {
                    callback.onFailed(response.optString("msg"));
                }
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }
}
