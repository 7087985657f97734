package com.cyveren.running.find.runonlive.main.controllers;

import android.app.Activity;
import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.runonlive.main.view.RunOnliveView;
import com.cyveren.running.find.runonlive.maps.entity.EndEventInfo;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Loads what the screen of a finished race shows: the race's info (/live/eventInfo), its summary
 * (/live/end) and its final ranking (/live/rank).
 */
public class OnliveEventController<L extends RunOnliveView & OnliveEventCallback> {
    final Context context;
    L listener;
    private final Gson mGson = new Gson();

    public OnliveEventController(Context context, L listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadEventInfo(String eventId) {
        RequestParams params = new RequestParams();
        params.put("eventId", eventId);
        // Success and failure each go to the listener, but only if one is set when the response
        // arrives.
        post(URLConstants.RUN_ONLIVE_EVENT_INFO, params, OnliveMarathonEntity.class, new NetCallback() {
            @Override
            public void onSuccess(final Object result) {
                // A result of any other type throws ClassCastException here. The pages get their
                // views at the screen's first layout, so the info is handed on after it.
                ((Activity) context).getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        onEventInfoLoaded((OnliveMarathonEntity) result);
                    }
                });
            }

            public void onEventInfoLoaded(OnliveMarathonEntity entity) {
                if (listener != null) {
                    listener.loadEventInfoSuccess(entity);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.loadEventInfoFailed(msg);
                }
            }
        });
    }

    /**
     * The race's summary: runners, distance, praises, viewers and the winner.
     */
    public void loadRanks(String eventId, String userId) {
        RequestParams params = new RequestParams();
        params.put("eventId", eventId);
        params.put("accountId", userId);
        post(URLConstants.RUN_ONLIVE_END_EVENT_INFO, params, EndEventInfo.class, new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                onEndEventLoaded((EndEventInfo) result);
            }

            public void onEndEventLoaded(EndEventInfo result) {
                // Success reaches the UI only through the listener.
                if (listener != null) {
                    listener.loadEndLiveEventInfo(result);
                }
            }

            /**
             * Failures bypass the listener and show msg directly as a toast, so errors reach the
             * user even with no listener set.
             */
            @Override
            public void onFailed(String msg) {
                ToastUtils.getInstance().show(msg);
            }
        });
    }

    /**
     * The final ranking of entryId (all entries when empty); the data holds the ranked "users" and
     * the signed-in user's own entry as "user".
     */
    public void loadRanks(String eventId, String userId, String entryId) {
        RequestParams params = new RequestParams();
        params.put("eventId", eventId);
        params.put("accountId", userId);
        params.put("entryId", entryId);
        post(URLConstants.RUN_END_ONLIVE_RANK, params, null, new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponseParsed((JSONObject) result);
            }

            public void onResponseParsed(JSONObject response) {
                // A null response is dropped, so EventDataSubscriber is never reached.
                if (response != null) {
                    Observable.just(response).subscribeOn(rx.schedulers.Schedulers.immediate()).map(new EventDataMapper()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EventDataSubscriber());
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.getInstance().show(msg);
            }
        });
    }

    /**
     * One ranking as the server gave it.
     */
    static class RankResult {
        List<RunUserInfo> users = new ArrayList<>();
        RunUserInfo user;
    }

    /**
     * Parses the ranking's JSON into users and the signed-in user's entry.
     */
    class EventDataMapper implements Func1<JSONObject, RankResult> {
        @Override
        public RankResult call(JSONObject data) {
            RankResult result = new RankResult();
            JSONArray users = data.optJSONArray("users");
            if (users != null) {
                List<RunUserInfo> list = mGson.fromJson(users.toString(), new TypeToken<List<RunUserInfo>>() {
                }.getType());
                if (list != null) result.users = list;
            }
            JSONObject user = data.optJSONObject("user");
            if (user != null) {
                result.user = mGson.fromJson(user.toString(), RunUserInfo.class);
            }
            return result;
        }
    }

    /**
     * Hands a parsed ranking to the listener, if one is still set.
     */
    class EventDataSubscriber extends Subscriber<RankResult> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(RankResult result) {
            if (listener != null) {
                listener.refreshRanks(result.users, result.user);
            }
        }
    }

    /**
     * Posts to the app's server and hands the envelope's data on: parsed to type, or as the raw
     * JSONObject when type is null. Code other than 1 fails with the server's message.
     */
    private void post(String path, RequestParams params, final Class<?> type, final NetCallback callback) {
        NetworkRequester.post(context, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                Object data = response.opt("data");
                if (data == null || data == JSONObject.NULL) {
                    callback.onSuccess(null);
                } else if (type == null) {
                    callback.onSuccess(data instanceof JSONObject ? data : null);
                } else {
                    callback.onSuccess(mGson.fromJson(data.toString(), type));
                }
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    public void release() {
        listener = null;
    }
}
