package com.cyveren.running.myprofile.service;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.myprofile.entity.UserAddressResponseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Profile requests to the app server: user info, best records, achievements, shipping address and
 * profile edits. Every answer comes in the app's envelope (code 1 is success, msg, data); on
 * success the data is handed to the callback in the type the request implies, otherwise the
 * callback gets the server's msg or the network error.
 */
public class ProfileService {
    private static final Gson GSON = new Gson();
    private final Context mContext;

    public ProfileService(Context context) {
        this.mContext = context;
    }

    /**
     * Posts to any url. The data is given in the type the callback declares
     * (e.g. ResultCallback&lt;UserInfoEntity&gt; or ResultCallback&lt;JSONObject&gt;); a callback
     * without a type argument gets the data as JSON.
     */
    public <T> void request(String url, RequestParams params, ResultCallback<T> callback) {
        post(url, params, declaredType(callback), callback);
    }

    /** /basic/user/getUser: the user's profile. */
    public void getUser(String url, RequestParams params, ResultCallback callback) {
        post(url, params, UserInfoEntity.class, callback);
    }

    /** /basic/user/getUserBestRecord: the best values as one JSON object keyed by record. */
    public void getBestRecord(String url, RequestParams params, ResultCallback callback) {
        post(url, params, JSONObject.class, callback);
    }

    /** /basic/user/achieved: the achievement list, in the element type the callback declares. */
    public <T> void loadAchievements(String url, RequestParams params, ResultCallback<T> callback) {
        post(url, params, declaredType(callback), callback);
    }

    /** /basic/user/getAddress: the user's saved addresses. */
    public void requestAddress(String url, RequestParams params, ResultCallback callback) {
        post(url, params, new TypeToken<List<UserAddressResponseEntity>>() {
        }.getType(), callback);
    }

    /** Posts the address form held by the request to its url. */
    public void saveAddress(HttpRequest request, ResultCallback callback) {
        post(request.getUrl(), toParams(request.getData()), KVEntry.class, callback);
    }

    /** Saves one edited profile value. */
    public void submitInfo(String url, RequestParams params, ResultCallback<KVEntry> callback) {
        post(url, params, KVEntry.class, callback);
    }

    /** /basic/user/personCompelete: saves profile fields. */
    public void updateUserInfo(String url, RequestParams params, ResultCallback callback) {
        post(url, params, KVEntry.class, callback);
    }

    /**
     * The object's fields as form parameters (Gson's field names, nulls left out).
     */
    private static RequestParams toParams(Object data) {
        RequestParams params = new RequestParams();
        if (data != null) {
            JsonObject object = GSON.toJsonTree(data).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    params.put(entry.getKey(), entry.getValue().isJsonPrimitive()
                            ? entry.getValue().getAsString() : entry.getValue().toString());
                }
            }
        }
        return params;
    }

    private static Type declaredType(Object callback) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == ResultCallback.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return JSONObject.class;
    }

    @SuppressWarnings("unchecked")
    private void post(String url, RequestParams params, final Type type, final ResultCallback callback) {
        NetworkRequester.post(mContext, url, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                Object result;
                try {
                    result = parse(response.opt("data"), type);
                } catch (RuntimeException e) {
                    callback.onFailed(e.getMessage());
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Turns the envelope's data into the wanted type. A write that answers with a bare value
     * gives a KVEntry holding that value.
     */
    static Object parse(Object data, Type type) {
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        if (type == JSONObject.class || type == JSONArray.class || type == Object.class) {
            return data;
        }
        if (type == String.class) {
            return String.valueOf(data);
        }
        if (type == KVEntry.class && !(data instanceof JSONObject)) {
            return new KVEntry("data", String.valueOf(data));
        }
        return GSON.fromJson(data.toString(), type);
    }
}
