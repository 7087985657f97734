/*
 * Sends run data to the server as form posts and turns each JSON reply into the caller's result
 * type. Both upload methods share one private path: post builds form parameters from the request's
 * data and hands them, with the request's URL, to NetworkRequester. Each anonymous callback checks
 * the reply's code before it reads the data object.
 */
package com.cyveren.running.run.service;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.run.entity.RunKmRequestEntity;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.runrecord.entity.RunRecordResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * Uploads a run to the server: each kilometre (/run/routekm, answered with a KVEntry whose value is
 * the run's runningId) and the run's totals (/run/route, answered with the saved record). The
 * request object's fields go as the form; a refused request or a network error reaches the
 * callback as the message.
 */
public class RunUploadService {
    /**
     * One Gson instance serves both directions: it parses replies and flattens request objects
     * into form fields.
     */
    private static final Gson GSON = new Gson();
    private final Context mContext;

    public RunUploadService(Context context) {
        mContext = context;
    }

    public void uploadRouteKm(HttpRequest<RunKmRequestEntity> request, final ResultCallback<KVEntry> callback) {
        post(request, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Any code other than 1 counts as a refusal and reports the reply's msg; a missing
                // code also counts, since optInt reads it as 0.
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                JSONObject data = response.optJSONObject("data");
                // When data is not a JSON object, such as a plain string, the entry is built from
                // msg and the raw data string instead of being parsed.
                callback.onSuccess(data != null ? GSON.fromJson(data.toString(), KVEntry.class)
                        : new KVEntry(response.optString("msg"), response.optString("data")));
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    public void uploadRoute(HttpRequest<RunSumRequestEntity> request, final ResultCallback<RunRecordResponse> callback) {
        post(request, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                JSONObject data = response.optJSONObject("data");
                // A successful reply without a data object still reaches onSuccess, carrying an
                // empty record.
                callback.onSuccess(data != null ? GSON.fromJson(data.toString(), RunRecordResponse.class)
                        : new RunRecordResponse());
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    private void post(HttpRequest<?> request, NetworkRequester.JsonCallback callback) {
        NetworkRequester.post(mContext, request.getUrl(), toParams(request.getData()), callback);
    }

    /** The request object's fields as form parameters (Gson's names, nulls left out). */
    private static RequestParams toParams(Object data) {
        RequestParams params = new RequestParams();
        if (data != null) {
            // getAsJsonObject throws if data serializes to anything but a JSON object, so data
            // must be a bean, not a primitive or a list.
            JsonObject object = GSON.toJsonTree(data).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    // Primitives go as their string, so 5 becomes "5"; nested objects and arrays
                    // go as their JSON text.
                    params.put(entry.getKey(), entry.getValue().isJsonPrimitive()
                            ? entry.getValue().getAsString() : entry.getValue().toString());
                }
            }
        }
        return params;
    }
}
