/*
 * Loads the live comments of a race page by page and sends new comments or replies, reporting to
 * an InteractView. Both requests go through post(), which unwraps the server's code, msg and data
 * envelope and hands data on as raw JSON. A sent comment is not reloaded from the server. Instead,
 * sendComment builds its list entry from the inputs, the returned id and the signed-in user's
 * profile on a background thread, and delivers it on the main thread. release() cuts off the
 * listener so late answers are dropped.
 */
package com.cyveren.running.find.runonlive.interacts.controller;

import android.content.Context;
import android.text.TextUtils;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.runonlive.maps.entity.CommentEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * The comments of a race followed live: loads them a page at a time (/live/comment/list) and
 * sends a new one or a reply (/live/comment).
 */
public class InteractController {
    /**
     * Nulled by release(); every callback checks it before use.
     */
    InteractView listener;
    private final Context mContext;
    /**
     * One Gson instance serves both page parsing and the send result.
     */
    private final Gson mGson = new Gson();

    public InteractController(InteractView listener, Context context) {
        this.listener = listener;
        mContext = context;
    }

    /**
     * params holds eventId, pageNo and pageSize.
     */
    public void loadComments(RequestParams params, final boolean refresh) {
        // refresh is only carried through to loadDataSuccess; this class makes no other use of it.
        post(URLConstants.RUN_INTERACT_COMMENT_LIST, params, new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                // A page may come as a bare array or as an object holding it under "list".
                if (data instanceof JSONObject) data = ((JSONObject) data).optJSONArray("list");
                List<CommentEntity> list = null;
                // A null data (JSON null or absent) or any other shape matches neither check and
                // yields an empty list, so an unexpected shape is reported as an empty page, not
                // as a failure.
                if (data instanceof JSONArray) {
                    list = mGson.fromJson(data.toString(), new TypeToken<List<CommentEntity>>() {
                    }.getType());
                }
                onCommentsLoaded(list == null ? new ArrayList<CommentEntity>() : list);
            }

            public void onCommentsLoaded(List<CommentEntity> list) {
                if (listener != null) {
                    listener.loadDataSuccess(list, refresh);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.loadDataFailed(msg);
                }
            }
        });
    }

    /**
     * replyTo is the id of the comment answered and replyNick its writer's nick (both empty or
     * null for a new comment); userId is the signed-in user.
     */
    public void sendComment(final String content, final String dynamicId, final String replyTo, final String replyNick, final String userId) {
        RequestParams params = new RequestParams();
        params.put("eventId", dynamicId);
        params.put("accountId", userId);
        params.put("content", content);
        // commentId is sent only for a reply; an empty or null replyTo makes this a new comment.
        if (!TextUtils.isEmpty(replyTo)) {
            params.put("commentId", replyTo);
        }
        post(URLConstants.RUN_INTERACT_COMMENT, params, new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                // The new comment's id comes from the KVEntry value; if data is not an object,
                // result is null and the entry gets a null id.
                onCommentSent(result instanceof JSONObject ? mGson.fromJson(result.toString(), KVEntry.class) : null);
            }

            public void onCommentSent(final KVEntry result) {
                // Only dynamicId enters the chain; the mapper reads the captured fields and the
                // KVEntry to build the comment as the list shows it.
                Observable.just(dynamicId).subscribeOn(rx.schedulers.Schedulers.newThread()).map(new Func1<String, CommentEntity>() {
                    @Override
                    public CommentEntity call(String eventId) {
                        // Runs on a new thread. Fields are filled from the send arguments rather
                        // than from a server copy, so the entry shows exactly what was sent.
                        CommentEntity entity = new CommentEntity();
                        entity.setId(result == null ? null : result.getValue());
                        entity.setAccountId(userId);
                        entity.setContent(content);
                        // cnick names the writer of the comment answered, and it is set only for
                        // replies, even if replyNick is passed for a new comment.
                        entity.setCnick(TextUtils.isEmpty(replyTo) ? null : replyNick);
                        // The time is the phone's clock at the moment the answer arrives, in the
                        // pattern yyyy-MM-dd HH:mm:ss, not a time from the server.
                        entity.setCreateDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                        UserInfoEntity user = UserManager.getCurrentUser();
                        // Without a signed-in user the profile fields stay unset; only the id,
                        // account, reply nick, content and time are filled.
                        if (user != null) {
                            entity.setNick(user.getNick());
                            entity.setImage(user.getImage());
                            entity.setSex(user.getSex());
                            entity.setAge(user.getAge());
                            entity.setLv(user.getLv());
                            entity.setVip(user.getVip());
                        }
                        return entity;
                    }
                }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<CommentEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception while building the entry is reported like a server
                        // failure, through onCommentFailed with its message.
                        if (listener != null) {
                            listener.onCommentFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CommentEntity entity) {
                        // observeOn moves delivery to the Android main thread, so the view may
                        // touch its widgets here.
                        if (listener != null) {
                            listener.onCommentSuccess(entity);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.onCommentFailed(msg);
                }
            }
        });
    }

    /**
     * Posts to the app's server and hands the envelope's "data" on as JSON; code other than 1
     * fails with the server's message.
     */
    private void post(String path, RequestParams params, final NetCallback callback) {
        NetworkRequester.post(mContext, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // optInt returns 0 for a missing code, so an envelope without a code also counts
                // as a failure.
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                Object data = response.opt("data");
                // org.json gives JSONObject.NULL for an explicit JSON null; it becomes null here
                // so callers test only for null. An absent data key already comes back as null.
                callback.onSuccess(data == JSONObject.NULL ? null : data);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Requests already in flight still run to the end; only their delivery to the view stops.
     */
    public void release() {
        listener = null;
    }
}
