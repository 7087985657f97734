/*
 * Posts params to the group-info address and turns the JSON answer into a typed result. Code 1
 * with a data object becomes a GroupInfo parsed by Gson. Any other answer becomes a failure
 * carrying the answer's msg, and a network error is passed through as it came.
 */
package com.cyveren.running.find.creategroup;

import android.content.Context;

import com.google.gson.Gson;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Reads one group's information (/group/info).
 */
public class GroupService {
    private Context context;

    public GroupService(Context context) {
        this.context = context;
    }

    /**
     * params names the group ("groupId").
     */
    public void getGroupInfo(RequestParams params, final NetCallback<GroupInfo> callback) {
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.GET_GROUP_INFO, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // Both tests matter: an answer such as {"code":1} with no data object still goes
                // to onFailed, with an empty message because optString gives "" for a missing msg.
                if (response.optInt("code") == 1 && data != null) {
                    callback.onSuccess(new Gson().fromJson(data.toString(), GroupInfo.class));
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
