/*
 * The caller supplies the full url and params. The reply envelope must have code 1, otherwise its
 * msg goes to onFailed. A successful reply ends in exactly one onSuccess or onFailed call, with an
 * empty list when no data came back.
 */
package com.cyveren.running.group.service;

import android.content.Context;

import com.cyveren.running.common.callback.ListCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.group.entity.GroupMemberEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a group's members (the member list the chat shows for @-mentions): posts the params to
 * the url and parses the answer's data, a bare array or an object holding it under "list".
 */
public class GroupMemberClient {
    private final Context mContext;

    public GroupMemberClient(Context context) {
        mContext = context;
    }

    /**
     * url is used as given, with no base prefix added, unlike GroupRunController.
     */
    public void request(String url, RequestParams params, final ListCallback<List<GroupMemberEntity>> callback) {
        NetworkRequester.post(mContext, url, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                Object data = response.opt("data");
                if (data instanceof JSONObject) data = ((JSONObject) data).opt("list");
                List<GroupMemberEntity> list = null;
                if (data != null && data != JSONObject.NULL) {
                    try {
                        // A new Gson is built per response, so the client keeps no parser state.
                        list = new Gson().fromJson(data.toString(), new TypeToken<List<GroupMemberEntity>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        // Malformed member data fails the whole request with a fixed message
                        // instead of throwing inside the network callback.
                        callback.onFailed("数据解析错误");
                        return;
                    }
                }
                // No data, or a JSON null, becomes an empty list, so callers get a list on every
                // success.
                callback.onSuccess(list == null ? new ArrayList<GroupMemberEntity>() : list);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }
}
