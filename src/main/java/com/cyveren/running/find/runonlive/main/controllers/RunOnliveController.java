package com.cyveren.running.find.runonlive.main.controllers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.runonlive.main.view.RunOnliveView;
import com.cyveren.running.find.runonlive.maps.entity.CommentEntity;
import com.cyveren.running.find.runonlive.maps.entity.RunRabbit;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a race followed live: its info (/live/eventInfo) and, on each refresh, its runners, latest
 * comments and rabbits (/live/detailInfo). Keeps the screen's filter (entry, sex, runners with
 * video only) and applies it to the runners it hands on.
 */
public class RunOnliveController<L extends RunOnliveView & OnliveEventListener> {
    /**
     * Sex filter value that keeps everyone (0 female, 1 male).
     */
    public static final int SEX_ALL = 2;

    final Context context;
    L listener;
    private final Gson mGson = new Gson();
    private OnliveMarathonEntity mMarathon;
    private String mUserId;
    private String mEntryId = "";
    private int mSex = SEX_ALL;
    private boolean mFilterVideo;
    /**
     * The signed-in user's own entry in the last filtered list, null when not among them.
     */
    private RunUserInfo mFilterInfo;
    /**
     * Counts refreshes; a response whose number is no longer the latest is dropped, so an answer
     * for an old filter never overwrites a newer one.
     */
    private int mRefreshSeq;

    public RunOnliveController(Context context, L listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public OnliveMarathonEntity getMarathon() {
        return mMarathon;
    }

    public void setMarathon(OnliveMarathonEntity marathon) {
        mMarathon = marathon;
    }

    public void setEntryId(String entryId) {
        mEntryId = entryId == null ? "" : entryId;
    }

    public void setSex(int sex) {
        mSex = sex;
    }

    public void setFilterVideo(boolean filterVideo) {
        mFilterVideo = filterVideo;
    }

    /**
     * entryPos is the entry's position in the race's entries; a negative one keeps all entries.
     */
    public void setFilter(int entryPos, int sex, boolean filterVideo) {
        String entryId = "";
        if (entryPos >= 0 && mMarathon != null && mMarathon.getEntrys() != null && entryPos < mMarathon.getEntrys().size()) {
            entryId = mMarathon.getEntrys().get(entryPos).getId();
        }
        setEntryId(entryId);
        setSex(sex);
        setFilterVideo(filterVideo);
    }

    public RunUserInfo getFilterInfo() {
        return mFilterInfo;
    }

    /**
     * The runners that pass the current filter, in the order given; also remembers the signed-in
     * user's own entry among them for getFilterInfo.
     */
    public List<RunUserInfo> filterUsers(List<RunUserInfo> users) {
        List<RunUserInfo> result = new ArrayList<>();
        RunUserInfo self = null;
        if (users != null) {
            for (RunUserInfo user : users) {
                if (user == null) continue;
                if (!TextUtils.isEmpty(mEntryId) && !TextUtils.equals(mEntryId, user.getEntryId())) continue;
                if (mSex != SEX_ALL && user.getSex() != mSex) continue;
                if (mFilterVideo && user.getLive() != 1) continue;
                result.add(user);
                if (self == null && (user.isMe() || (!TextUtils.isEmpty(mUserId) && TextUtils.equals(mUserId, user.getAccountId())))) {
                    self = user;
                }
            }
        }
        mFilterInfo = self;
        return result;
    }

    public void loadEventInfo(String eventId) {
        RequestParams params = new RequestParams();
        params.put("eventId", eventId);
        params.put("accountId", mUserId == null ? "" : mUserId);
        // Reports event info to the listener; both outcomes are dropped when no listener is set at
        // callback time.
        post(URLConstants.RUN_ONLIVE_EVENT_INFO, params, OnliveMarathonEntity.class, new NetCallback() {
            @Override
            public void onSuccess(final Object result) {
                // A null result passes the cast and reaches loadEventInfoSuccess as null. The pages
                // get their views at the screen's first layout, so the info is handed on after it.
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
     * offset is the comment offset from the event info (-1 before it has come), entryId the entry
     * whose runners are asked for.
     */
    public void refreshData(String eventId, int offset, String userId, String entryId) {
        RequestParams params = new RequestParams();
        params.put("eventId", eventId);
        params.put("offset", offset);
        params.put("accountId", userId);
        params.put("entryId", entryId);
        // position is fixed at request time and handed to handleData with the response.
        final int position = ++mRefreshSeq;
        post(URLConstants.RUN_ONLIVE_DETAIL_INFO, params, null, new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                onDataLoaded((JSONObject) result);
            }

            public void onDataLoaded(JSONObject data) {
                // Unlike the failure path, success calls the controller directly, with no listener check.
                handleData(data, position);
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.refreshDataFailed(msg);
                }
            }
        });
    }

    /**
     * data is the "data" object of a refresh: users, comments, rabbits and the number of viewers.
     */
    void handleData(JSONObject data, int position) {
        if (listener == null || position != mRefreshSeq) return;
        if (data == null) {
            listener.refreshDataFailed("没有数据");
            return;
        }
        List<RunUserInfo> users = parseList(data.optJSONArray("users"), new TypeToken<List<RunUserInfo>>() {
        }.getType());
        List<CommentEntity> comments = parseList(data.optJSONArray("comments"), new TypeToken<List<CommentEntity>>() {
        }.getType());
        List<RunRabbit> rabbits = parseList(data.optJSONArray("rabbits"), new TypeToken<List<RunRabbit>>() {
        }.getType());
        if (data.has("offset")) {
            listener.refreshOffSet(data.optInt("offset"));
        }
        listener.refreshDataSuccess(filterUsers(users), comments, rabbits, data.optInt("number"));
    }

    private <T> List<T> parseList(JSONArray array, Type type) {
        if (array == null) return new ArrayList<>();
        List<T> list = mGson.fromJson(array.toString(), type);
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * Posts to the app's server and hands the envelope's data on: parsed to type, or as the raw
     * JSONObject when type is null. Code other than 1 fails with the server's message.
     */
    private void post(String path, RequestParams params, final Class<?> type, final NetCallback callback) {
        NetworkRequester.post(context, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (listener == null) return;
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

    /**
     * Stops handing results to the screen; responses still on their way are dropped.
     */
    public void release() {
        listener = null;
    }
}
