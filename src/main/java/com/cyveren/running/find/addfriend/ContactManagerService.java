package com.cyveren.running.find.addfriend;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.loopj.android.http.RequestParams;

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
        NetworkRequester.postForList(context, url, params, new TypeToken<List<OtherUserInfoEntity>>() {
        }.getType(), callback);
    }

    /**
     * Follows (or unfollows) a user. Success gives a KVEntry of the answer's msg (key) and data
     * (value).
     */
    public void concernAction(String url, RequestParams params, final ResultCallback callback) {
        NetworkRequester.postForEntry(context, url, params, callback);
    }
}
