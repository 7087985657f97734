/*
 * Turns a request object into form parameters with Gson, posts them to the request's url through
 * NetworkRequester, and converts the JSON answer for a ResultCallback. An answer whose code is not
 * 1 fails with its msg. Otherwise a data object is parsed into a KVEntry, and a data that is not
 * an object becomes a KVEntry of msg and data as strings. Transport errors pass straight through
 * as text.
 */
package com.cyveren.running.pushdynamic;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.network.NetworkRequester;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * Posts a request object as a form to its url for PushZDynamicService; the answer's data reaches
 * the callback as a KVEntry, a refused request or a network error as the message.
 */
public class RequestSender {
    private static final Gson GSON = new Gson();
    private final Context mContext;

    public RequestSender(Context context) {
        mContext = context;
    }

    public void execute(HttpRequest<?> request, final ResultCallback<KVEntry> callback) {
        NetworkRequester.post(mContext, request.getUrl(), toParams(request.getData()), new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // optInt gives 0 when code is missing or not a number, so such an answer counts as
                // refused.
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                // optJSONObject is null when data is absent or not an object, such as a plain
                // string; that KVEntry then gets optString values, which are empty strings when a
                // key is missing.
                JSONObject data = response.optJSONObject("data");
                callback.onSuccess(data != null ? GSON.fromJson(data.toString(), KVEntry.class)
                        : new KVEntry(response.optString("msg"), response.optString("data")));
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    /** The request object's fields as form parameters (Gson's names, nulls left out). */
    private static RequestParams toParams(Object data) {
        RequestParams params = new RequestParams();
        if (data != null) {
            // The data must serialise to a JSON object; getAsJsonObject throws for an array or a
            // primitive.
            JsonObject object = GSON.toJsonTree(data).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                // By default Gson leaves null fields out of the tree, and this check skips any
                // JsonNull that is left.
                if (!entry.getValue().isJsonNull()) {
                    // Primitives go as their plain text, so 3 becomes "3", while nested objects
                    // and arrays go as their JSON text.
                    params.put(entry.getKey(), entry.getValue().isJsonPrimitive()
                            ? entry.getValue().getAsString() : entry.getValue().toString());
                }
            }
        }
        return params;
    }
}
