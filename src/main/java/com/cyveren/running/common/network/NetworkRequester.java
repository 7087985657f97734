/*
 * Every call goes through post. The form is turned into a byte body by toBody, sent on one shared,
 * lazily built OkHttp client, and the answer is parsed as a JSON object. Each outcome, success or
 * failure, is posted to the main thread through a single Handler, so callbacks can touch views.
 * postForEntry and postForList add the server's envelope on top: code 1 means success, and any
 * other answer passes its msg as the error.
 */
package com.cyveren.running.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyveren.running.common.entity.KVEntry;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a form (loopj RequestParams, files included) to the app's server with OkHttp and hands
 * the JSON answer back on the main thread.
 */
public final class NetworkRequester {
    private static final String TAG = "NetworkRequester";
    /**
     * Bound to the main looper, so every callback runs on the UI thread, whichever OkHttp worker
     * thread finished the call.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static OkHttpClient sClient;

    /**
     * Answer of a post: the parsed JSON body, or a message when the request or parsing failed.
     */
    public interface JsonCallback {
        void onSuccess(JSONObject response);

        void onFailed(String error);
    }

    private NetworkRequester() {
    }

    /**
     * synchronized so that concurrent first calls build only one client, which every later post
     * then shares. Timeouts are 15 s to connect, 30 s to read and 60 s to write.
     */
    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public static void post(Context context, String url, RequestParams params, final JsonCallback callback) {
        final Request request;
        try {
            // The body is built before anything is enqueued. toBody may throw IOException while
            // writing file parts, and url throws IllegalArgumentException for a malformed address;
            // both end in a fixed failure message without any network call.
            request = new Request.Builder().url(url).post(toBody(params)).build();
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "bad request " + url, e);
            deliverFailure(callback, "请求参数错误");
            return;
        }
        // enqueue runs the call on OkHttp's dispatcher threads, so post returns at once.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "post failed " + call.request().url(), e);
                deliverFailure(callback, "网络错误，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status is checked; a missing body becomes
                // empty text, which would then fail JSON parsing.
                String body = response.body() == null ? "" : response.body().string();
                // Any status outside 200–299 fails with the code in the message; for example, a
                // 500 answer gives a message ending in (500).
                if (!response.isSuccessful()) {
                    deliverFailure(callback, "服务器错误(" + response.code() + ")");
                    return;
                }
                final JSONObject json;
                try {
                    // A body that is not a JSON object, such as an array or empty text, lands in
                    // the parse-error branch.
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    deliverFailure(callback, "数据解析错误");
                    return;
                }
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the result is then dropped.
                        if (callback != null) {
                            callback.onSuccess(json);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts and answers with a KVEntry of the answer's msg (key) and data (value) when its code is 1; otherwise
     * with the answer's msg (or the network error) as the failure.
     */
    public static void postForEntry(Context context, String url, RequestParams params, final NetCallback callback) {
        post(context, url, params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // optInt gives 0 when code is missing or not a number, so such answers count as
                // failures. optString gives empty text for a missing msg or data, and the text
                // form of data when data is an object.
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

    /**
     * Posts and answers with the answer's data array parsed as listType (an empty list when there is no array)
     * when its code is 1; otherwise with the answer's msg (or the network error) as the failure.
     */
    public static void postForList(Context context, String url, RequestParams params, final Type listType, final NetCallback callback) {
        post(context, url, params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    List list = null;
                    // Only a JSON array is parsed. When data is missing or is not an array, list
                    // stays null and becomes an empty list, so success never hands over null.
                    if (response.optJSONArray("data") != null) {
                        // The array text is parsed straight into listType, so it must be a list
                        // type, such as one built with a TypeToken.
                        list = new Gson().fromJson(response.optJSONArray("data").toString(), listType);
                    }
                    callback.onSuccess(list == null ? new ArrayList() : list);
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
     * The form as loopj would send it: url-encoded, or multipart when files or streams are in it.
     */
    static RequestBody toBody(RequestParams params) throws IOException {
        // A null form is sent as an empty form rather than failing.
        if (params == null) {
            params = new RequestParams();
        }
        // getEntity needs a response handler. These empty methods only satisfy that; nothing is
        // sent through loopj.
        HttpEntity entity = params.getEntity(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (entity != null) {
            // The whole entity, file parts included, is written into memory before the request is
            // built.
            entity.writeTo(out);
        }
        // Keeps the entity's own content type, which for multipart carries the boundary the server
        // needs to split the parts. It falls back to url-encoded when the entity gives none.
        String contentType = entity != null && entity.getContentType() != null
                ? entity.getContentType().getValue() : "application/x-www-form-urlencoded";
        return RequestBody.create(MediaType.parse(contentType), out.toByteArray());
    }

    /**
     * Shared by the build, network, status and parse failures, so all of them also reach the
     * callback on the main thread.
     */
    private static void deliverFailure(final JsonCallback callback, final String error) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        });
    }
}
