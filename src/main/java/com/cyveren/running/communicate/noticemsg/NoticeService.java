package com.cyveren.running.communicate.noticemsg;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.communicate.noticemsg.entity.NoticeEntry;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Requests behind the notice list: the notices (/message/list), clearing them (/message/clean) and
 * the dynamic a notice points at (/dynamic/get). Answers come in the app's envelope (code 1 is
 * success, msg, data).
 */
public class NoticeService {
    private static final Gson GSON = new Gson();
    private final Context mContext;

    public NoticeService(Context context) {
        this.mContext = context;
    }

    /**
     * Posts to any url. The data is given in the type the callback declares; a callback without
     * a type argument gets a KVEntry (the plain answer of a write such as /message/clean).
     */
    public <T> void post(String url, RequestParams params, ResultCallback<T> callback) {
        Type type = KVEntry.class;
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ResultCallback.class) {
                    type = ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        request(url, params, type, callback);
    }

    /** One page of notices, as a List of NoticeEntry. */
    public void fetchList(String url, RequestParams params, ResultCallback callback) {
        request(url, params, new TypeToken<java.util.List<NoticeEntry>>() {
        }.getType(), callback);
    }

    /** The dynamic with the given id, as a DynamicEntity. */
    public void fetchDynamic(String url, RequestParams params, ResultCallback callback) {
        request(url, params, DynamicEntity.class, callback);
    }

    @SuppressWarnings("unchecked")
    private void request(String url, RequestParams params, final Type type, final ResultCallback callback) {
        NetworkRequester.post(mContext, url, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                Object data = response.opt("data");
                Object result;
                if (data == null || data == JSONObject.NULL) {
                    result = null;
                } else if (type == KVEntry.class && !(data instanceof JSONObject)) {
                    result = new KVEntry("data", String.valueOf(data));
                } else if (type == JSONObject.class) {
                    result = data;
                } else {
                    try {
                        result = GSON.fromJson(data.toString(), type);
                    } catch (RuntimeException e) {
                        callback.onFailed(e.getMessage());
                        return;
                    }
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
