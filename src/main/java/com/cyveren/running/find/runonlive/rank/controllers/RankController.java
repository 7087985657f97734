/*
 * Sends the live ranking page's two server requests and parses their JSON replies. Each request
 * posts its params through NetworkRequester. Its JsonCallback treats code 1 as success, turns the
 * data into Gson objects and hands them on to a NetCallback. Rankings reach the RankView through
 * refreshRank, and praise results end in praiseCallback. On both paths, failures never reach the
 * view.
 */
package com.cyveren.running.find.runonlive.rank.controllers;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server calls of the live ranking page: praising a runner (/live/rank/praise) and loading the
 * ranking (/live/rank).
 */
public class RankController {
    /**
     * Assigned only in the constructor, and refreshRank is called only while it is non-null.
     */
    RankView listener;
    private final Context mContext;
    private final Gson mGson = new Gson();

    public RankController(RankView listener, Context context) {
        this.listener = listener;
        mContext = context;
    }

    /**
     * accountId is the praised runner, userId the signed-in user.
     */
    public void requestPraise(String eventId, String accountId, String userId) {
        RequestParams params = new RequestParams();
        params.put("eventId", eventId);
        // The names are swapped on the wire: the praised runner is sent as praiseId and the
        // signed-in user as accountId.
        params.put("praiseId", accountId);
        params.put("accountId", userId);
        NetworkRequester.post(mContext, URLConstants.BASE_URL + URLConstants.RUN_ONLIVE_RANK_PRAISE, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") != 1) {
                    praiseCallback.onFailed(response.optString("msg"));
                    return;
                }
                JSONObject data = response.optJSONObject("data");
                // A reply without a data object passes null on, and casting null to KVEntry does
                // not throw.
                praiseCallback.onSuccess(data == null ? null : mGson.fromJson(data.toString(), KVEntry.class));
            }

            @Override
            public void onFailed(String error) {
                praiseCallback.onFailed(error);
            }
        });
    }

    /**
     * Both outcomes leave the controller untouched; the row was already updated before the
     * request, so only the cast in onSuccess acts, throwing if result is not a KVEntry.
     */
    private final NetCallback praiseCallback = new NetCallback() {
        @Override
        public void onSuccess(Object result) {
            onEntryLoaded((KVEntry) result);
        }

        public void onEntryLoaded(KVEntry result) {
        }

        @Override
        public void onFailed(String msg) {
        }
    };

    /**
     * The ranking of entryId: the data holds the ranked "users" and the signed-in user's own entry
     * as "my".
     */
    public void loadRanks(String eventId, String userId, String entryId) {
        RequestParams params = new RequestParams();
        params.put("eventId", eventId);
        params.put("accountId", userId);
        params.put("entryId", entryId);
        // Receives the Map built in the JsonCallback below, keyed by "users" and "my".
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                onRankLoaded((Map) result);
            }

            public void onRankLoaded(Map<String, Object> result) {
                // A null result comes from a successful reply that had no data object. In that
                // case the ranking on screen stays as it is.
                if (result != null && listener != null) {
                    // When data exists, "users" is always a list, although it may be empty. "my"
                    // may still be null.
                    List users = (List) result.get("users");
                    RunUserInfo my = (RunUserInfo) result.get("my");
                    listener.refreshRank(users, my);
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        };
        NetworkRequester.post(mContext, URLConstants.BASE_URL + URLConstants.RUN_END_ONLIVE_RANK, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                JSONObject data = response.optJSONObject("data");
                if (data == null) {
                    callback.onSuccess(null);
                    return;
                }
                // Packs both parsed parts into one Map, because NetCallback.onSuccess carries a
                // single Object.
                Map<String, Object> result = new HashMap<>();
                JSONArray users = data.optJSONArray("users");
                // A missing users array gives null, which is replaced by an empty list below. For
                // example, data {"my":{}} yields users [] and an empty RunUserInfo as my.
                List<RunUserInfo> list = users == null ? null : mGson.<List<RunUserInfo>>fromJson(users.toString(), new TypeToken<List<RunUserInfo>>() {
                }.getType());
                result.put("users", list == null ? new ArrayList<RunUserInfo>() : list);
                JSONObject my = data.optJSONObject("my");
                // my is null when the reply has no "my" object, for instance when the signed-in
                // user is not ranked in this entry.
                result.put("my", my == null ? null : mGson.fromJson(my.toString(), RunUserInfo.class));
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }
}
