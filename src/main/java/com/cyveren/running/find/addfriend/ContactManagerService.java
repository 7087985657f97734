package com.cyveren.running.find.addfriend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend requests that answer through a ResultCallback: searching users and following one.
 */
public class ContactManagerService {
    private Context context;

    public ContactManagerService(Context context) {
        this.context = context;
    }

    /**
     * Success gives a List of OtherUserInfoEntity, empty when nobody matched.
     */
    public void searchUsers(String url, RequestParams params, final ResultCallback callback) {
        NetworkRequester.post(context, url, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    List<OtherUserInfoEntity> list = null;
                    if (response.optJSONArray("data") != null) {
                        list = new Gson().fromJson(response.optJSONArray("data").toString(),
                                new TypeToken<List<OtherUserInfoEntity>>() {
                                }.getType());
                    }
                    callback.onSuccess(list == null ? new ArrayList<OtherUserInfoEntity>() : list);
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
     * Follows (or unfollows) a user. Success gives a KVEntry of the answer's msg (key) and data
     * (value).
     */
    public void concernAction(String url, RequestParams params, final ResultCallback callback) {
        NetworkRequester.post(context, url, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    callback.onSuccess(new KVEntry(response.optString("msg"), response.optString("data")));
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
