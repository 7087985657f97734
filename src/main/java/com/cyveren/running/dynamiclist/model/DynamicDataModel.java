/*
 * Posts a request through NetworkRequester and turns its JSON reply into a list of
 * CommentPraiseUserBean for the caller's ResultCallback. Each call stands alone; the model keeps
 * only the context it posts with.
 */
package com.cyveren.running.dynamiclist.model;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.dynamicdetail.entity.CommentPraiseUserBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server reads about dynamics that no list controller makes: the page of users who praised a
 * dynamic (/dynamic/praiseList).
 */
public class DynamicDataModel {
    private final Context mContext;

    public DynamicDataModel(Context context) {
        mContext = context;
    }

    /**
     * Success needs code 1 in the reply; any other code is reported through onFailed with the
     * reply's msg. A reply with no data array, or one that parses to null, gives an empty list, so
     * onSuccess never gets null.
     */
    public void loadPraiseList(String url, RequestParams params, final ResultCallback<List<CommentPraiseUserBean>> callback) {
        NetworkRequester.post(mContext, url, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                JSONArray data = response.optJSONArray("data");
                // Gson needs the TypeToken to know the element type; with a plain List it would
                // build maps instead of beans.
                List<CommentPraiseUserBean> list = data == null ? null : new Gson().<List<CommentPraiseUserBean>>fromJson(
                        data.toString(), new TypeToken<List<CommentPraiseUserBean>>() {
                        }.getType());
                callback.onSuccess(list == null ? new ArrayList<CommentPraiseUserBean>() : list);
            }

            // Transport errors pass through to the caller unchanged.
            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }
}
