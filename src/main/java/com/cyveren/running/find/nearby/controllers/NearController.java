/*
 * Fetches the people and groups near a position and reports them to a NearDataListener. Both loads
 * build their parameters through positionParams and send them through postList, which posts to
 * BASE_URL plus the path. Each success callback forwards the typed list to its own listener
 * method. The listener reference is the only shared state: release clears it, and every success
 * callback checks for null first, so answers that arrive after release are dropped.
 */
package com.cyveren.running.find.nearby.controllers;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads the people (/friends/list/near) and groups (/group/near) near a position. Failures are
 * silent: the lists simply stay as they were.
 */
public class NearController {
    NearDataListener<OtherUserInfoEntity, GroupInfo> view;
    private Context context;

    public NearController(Context context, NearDataListener<OtherUserInfoEntity, GroupInfo> view) {
        this.context = context;
        this.view = view;
    }

    private static RequestParams positionParams(double longitude, double latitude) {
        RequestParams params = new RequestParams();
        // The current user is read when each request is built, not at construction. If
        // getCurrentUser() returns null, this throws before any request is sent.
        params.put("accountId", UserManager.getCurrentUser().getId());
        // Coordinates are sent as strings from String.valueOf; e.g. 121.5 becomes "121.5", and
        // very small values come out in exponent form such as "1.0E-4".
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        return params;
    }

    public void loadNearPeople(double longitude, double latitude) {
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((List) res);
            }

            public void handleSuccess(List<OtherUserInfoEntity> res) {
                if (view != null) {
                    view.loadPeopleSuccess(res);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
            }
        };
        // People and groups are separate requests with separate callbacks, so either one can
        // arrive first or fail alone.
        postList(URLConstants.GET_NEARBY_BODYS, positionParams(longitude, latitude),
                new TypeToken<List<OtherUserInfoEntity>>() {
                }.getType(), callback);
    }

    public void loadNearGroups(double longitude, double latitude) {
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((List) res);
            }

            public void handleSuccess(List<GroupInfo> res) {
                if (view != null) {
                    view.loadGroupsSuccess(res);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
            }
        };
        postList(URLConstants.GET_NEARBY_GROUPS, positionParams(longitude, latitude),
                new TypeToken<List<GroupInfo>>() {
                }.getType(), callback);
    }

    /**
     * Parses the answer's data array into a list of the given type; an absent array is an empty
     * list.
     */
    private void postList(String path, RequestParams params, final Type listType, final NetCallback callback) {
        NetworkRequester.postForList(context, URLConstants.BASE_URL + path, params, listType, callback);
    }

    /**
     * Requests already in flight still complete, but their results reach no listener.
     */
    public void release() {
        view = null;
    }
}
