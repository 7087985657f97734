package com.cyveren.running.login;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.network.NetworkRequester;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sign-in requests to the app server. Answers come in the app's envelope (code 1 is success, msg,
 * data): on success the callback gets the data, otherwise the server's msg or the network error.
 */
public class LoginService {
    private static final Gson GSON = new Gson();
    private final Context mContext;

    public LoginService(Context context) {
        this.mContext = context;
    }

    /**
     * /basic/user/login with a mobile (and password, or a third-party code): the signed-in user
     * as a UserInfoEntity.
     */
    public void login(String url, RequestParams params, final ResultCallback callback) {
        post(url, params, new Parser() {
            @Override
            public Object parse(Object data) {
                return data == null || data == JSONObject.NULL
                        ? null : GSON.fromJson(data.toString(), UserInfoEntity.class);
            }
        }, callback);
    }

    /**
     * /basic/user/personCompelete: posts the basic profile the request holds; the answer's data
     * comes back as a KVEntry.
     */
    public void completeBaseInfo(HttpRequest request, final ResultCallback callback) {
        post(request.getUrl(), toParams(request.getData()), new Parser() {
            @Override
            public Object parse(Object data) {
                if (data == null || data == JSONObject.NULL) {
                    return new KVEntry("data", null);
                }
                if (data instanceof JSONObject) {
                    return GSON.fromJson(data.toString(), KVEntry.class);
                }
                return new KVEntry("data", String.valueOf(data));
            }
        }, callback);
    }

    private interface Parser {
        Object parse(Object data);
    }

    /**
     * The entity's fields as form parameters, by their Gson names; empty fields are left out.
     */
    private static RequestParams toParams(Object data) {
        RequestParams params = new RequestParams();
        if (data != null) {
            JsonObject object = GSON.toJsonTree(data).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (!value.isJsonNull()) {
                    params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    private void post(String url, RequestParams params, final Parser parser, final ResultCallback callback) {
        NetworkRequester.post(mContext, url, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                Object result;
                try {
                    result = parser.parse(response.opt("data"));
                } catch (JsonSyntaxException e) {
                    callback.onFailed("数据解析错误");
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
}
