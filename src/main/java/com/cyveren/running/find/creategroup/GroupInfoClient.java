package com.cyveren.running.find.creategroup;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetworkRequester;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.List;

/**
 * Group requests that answer through a ResultCallback: one group's information (/group/info), a
 * group search (/group/list) and a request to join (/group/apply/join).
 */
public class GroupInfoClient {
    private Context context;

    public GroupInfoClient(Context context) {
        this.context = context;
    }

    /**
     * Success gives the GroupInfo.
     */
    public void loadGroupInfo(RequestParams params, final ResultCallback callback) {
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.GET_GROUP_INFO, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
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

    /**
     * params carries the search text ("search") and the page. Success gives a List of GroupInfo,
     * empty when nothing matched.
     */
    public void searchGroups(RequestParams params, final ResultCallback callback) {
        NetworkRequester.postForList(context, URLConstants.BASE_URL + URLConstants.GET_GROUPS, params, new TypeToken<List<GroupInfo>>() {
        }.getType(), callback);
    }

    /**
     * Success gives a KVEntry of the answer's msg (key) and data (value).
     */
    public void requestJoin(RequestParams params, final ResultCallback callback) {
        NetworkRequester.postForEntry(context, URLConstants.BASE_URL + URLConstants.JOIN_GROUP, params, callback);
    }
}
