/*
 * Posts the current account id and a position to the nearby-groups URL and hands the returned list
 * to the view. The request answers later through a NetCallback, and destroy clears the view so a
 * late answer is dropped. Failures are ignored and the view hears nothing.
 */
package com.cyveren.running.find.addfriend.controller;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Loads the groups near a position (/group/near) for the add-group page. Failures are silent.
 */
public class NearbyGroupsController {
    /**
     * Package-private and cleared by destroy; the callback reads it when the answer arrives, not
     * when the request is sent.
     */
    NearbyGroupsView view;
    private Context context;

    public NearbyGroupsController(Context context, NearbyGroupsView view) {
        this.context = context;
        this.view = view;
    }

    public void loadNearbyGroups(double longitude, double latitude) {
        RequestParams params = new RequestParams();
        // Reads the signed-in user on each call, so a user must be signed in before this runs.
        params.put("accountId", UserManager.getCurrentUser().getId());
        // Sent as text from String.valueOf, so 116.4 goes out as "116.4".
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object object) {
                // The cast is unchecked; it relies on postForList having parsed the list with the
                // TypeToken given below.
                loadNearbyGroups((List<GroupInfo>) object);
            }

            // An overload on the callback, not the outer method; it only forwards the parsed list
            // to the view.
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
        NetworkRequester.postForList(context, URLConstants.BASE_URL + URLConstants.GET_NEARBY_GROUPS, params, new TypeToken<List<GroupInfo>>() {
        }.getType(), callback);
    }

    /**
     * Call when the screen goes away so a pending answer no longer reaches it.
     */
    public void destroy() {
        view = null;
    }
}
