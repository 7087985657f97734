package com.cyveren.running.find.addfriend.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the groups near a position (/group/near) for the add-group page. Failures are silent.
 */
public class NearbyGroupsController {
    NearbyGroupsView view;
    private Context context;

    public NearbyGroupsController(Context context, NearbyGroupsView view) {
        this.context = context;
        this.view = view;
    }

    public void loadNearbyGroups(double longitude, double latitude) {
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object object) {
                loadNearbyGroups((List<GroupInfo>) object);
            }

            public void loadNearbyGroups(List<GroupInfo> object) {
                // If the view is null when the response arrives, the list is dropped.
                if (view != null) {
                    view.onNearbyGroups(object);
                }
            }

            @Override
            public void onFailed(String error) {
            }
        };
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.GET_NEARBY_GROUPS, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    List<GroupInfo> list = null;
                    if (response.optJSONArray("data") != null) {
                        list = new Gson().fromJson(response.optJSONArray("data").toString(),
                                new TypeToken<List<GroupInfo>>() {
                                }.getType());
                    }
                    callback.onSuccess(list == null ? new ArrayList<GroupInfo>() : list);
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

    public void destroy() {
        view = null;
    }
}
