/*
 * Each public request starts its params from the signed-in user's accountId (userParams) and hands
 * post a path, an Answer and a failure flag. post prefixes BASE_URL, ignores the response when
 * there is no view, and runs the Answer only for envelope code 1. Among the calls here, only
 * getDynamic passes true for reportFailure, so only its failures reach getDynamicFailed.
 * notifyDynamicChanged sends no request of its own; it passes the work to the dynamic list's
 * controller.
 */
package com.cyveren.running.dynamicdetail.controller;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * The dynamic side of a dynamic's detail: loading it (/dynamic/get) and the actions on it and its
 * author. Each answer goes to the view; a failed action is dropped, as in the lists, and only a
 * failed load is reported.
 */
public class DynamicController {
    private static final Gson GSON = new Gson();
    private final Context context;
    /**
     * Read when each answer arrives, not captured when the request is made. It is never reassigned
     * in this class, so the null checks in post only skip answers when the controller was built
     * with a null view.
     */
    private DynamicCallback view;

    public DynamicController(Context context, DynamicCallback view) {
        this.context = context;
        this.view = view;
    }

    /** Abstracts "what to do with a successful answer's envelope". */
    private interface Answer {
        void onAnswer(JSONObject response);
    }

    /**
     * With reportFailure false, both a non-1 code and a network failure are dropped without
     * telling the view.
     */
    private void post(String path, RequestParams params, final Answer answer, final boolean reportFailure) {
        NetworkRequester.post(context, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // This check comes before the code check, so with no view even a failed load goes
                // unreported and the Answer never runs.
                if (view == null) {
                    return;
                }
                if (response.optInt("code") == 1) {
                    answer.onAnswer(response);
                } else if (reportFailure) {
                    view.getDynamicFailed(response.optString("msg"));
                }
            }

            @Override
            public void onFailed(String error) {
                if (view != null && reportFailure) {
                    view.getDynamicFailed(error);
                }
            }
        });
    }

    private static RequestParams userParams() {
        RequestParams params = new RequestParams();
        // This needs a current user: if getCurrentUser returns null, getId throws and no request
        // is sent.
        params.put("accountId", UserManager.getCurrentUser().getId());
        return params;
    }

    private static KVEntry toEntry(JSONObject response) {
        // The data may be an object or a plain value. An object is mapped to KVEntry by Gson.
        // Otherwise the entry is built from msg and data's string form, so {code:1, msg:"ok",
        // data:"5"} gives new KVEntry("ok", "5"), and a missing field becomes "".
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            return GSON.fromJson(data.toString(), KVEntry.class);
        }
        return new KVEntry(response.optString("msg"), response.optString("data"));
    }

    public void getDynamic(String dynamicId) {
        RequestParams params = userParams();
        params.put("dynamicId", dynamicId);
        post(URLConstants.GFT_DYNAMIC, params, new Answer() {
            @Override
            public void onAnswer(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A code-1 answer whose data is not an object still counts as a failed load, and
                // the server's msg is the message.
                if (data == null) {
                    view.getDynamicFailed(response.optString("msg"));
                } else {
                    view.getDynamicSuccess(GSON.fromJson(data.toString(), DynamicEntity.class));
                }
            }
        }, true);
    }

    /** Praises (type 0) or takes back the praise (type 1). */
    public void praiseAction(final String dynamicId, int type) {
        RequestParams params = userParams();
        params.put("dynamicId", dynamicId);
        params.put("type", type);
        post(URLConstants.TO_PRAISE_DYNAMIC, params, new Answer() {
            @Override
            public void onAnswer(JSONObject response) {
                // The answer's data is ignored, and the view learns only the dynamic id, not which
                // of the two types was sent.
                view.praiseOnSuccess(dynamicId);
            }
        }, false);
    }

    public void deleteDynamic(final DynamicEntity dynamic) {
        RequestParams params = userParams();
        params.put("dynamicId", dynamic.getId());
        post(URLConstants.DELETE_DYNAMIC, params, new Answer() {
            @Override
            public void onAnswer(JSONObject response) {
                // The view gets both the server's entry and the id of the deleted dynamic, read
                // from the same entity that was sent.
                view.deleteDynamicOnSuccess(toEntry(response), dynamic.getId());
            }
        }, false);
    }

    /** Changes who may see the dynamic. */
    public void updateShowType(final String dynamicId, final int showType) {
        RequestParams params = userParams();
        params.put("dynamicId", dynamicId);
        params.put("showType", showType);
        post(URLConstants.UPDATE_DYNAMIC, params, new Answer() {
            @Override
            public void onAnswer(JSONObject response) {
                // The view gets the showType that was sent, not a value read from the answer.
                view.updateDynamicOnSuccess(dynamicId, showType);
            }
        }, false);
    }

    /** Follows (type 0) or unfollows (type 1) the author; the view gets the new relation. */
    public void concern(final String userId, int type, final int newFriend) {
        RequestParams params = userParams();
        params.put("cuid", userId);
        // The server receives type under the name follow. newFriend is never sent and is only
        // handed back to the view on success, so the caller has to work out the resulting relation
        // itself.
        params.put("follow", type);
        post(URLConstants.CONCERN_FRIEND, params, new Answer() {
            @Override
            public void onAnswer(JSONObject response) {
                view.concernOnSuccess(userId, newFriend);
            }
        }, false);
    }

    /** Stops showing this user's dynamics to the signed-in user. */
    public void hideSomeBodyDynamic(final String userId) {
        RequestParams params = userParams();
        params.put("cuid", userId);
        post(URLConstants.HIDE_SOMEONE_DYNAMIC, params, new Answer() {
            @Override
            public void onAnswer(JSONObject response) {
                view.hideSomeBodyDynamicOnSuccess(userId);
            }
        }, false);
    }

    public void complaint(int type, String userId, String content) {
        RequestParams params = userParams();
        params.put("cuid", userId);
        // The complaint targets a user (cuid), not a dynamic, and type and content are sent
        // exactly as given.
        params.put("type", type);
        params.put("content", content);
        post(URLConstants.COMPLAINT_TO_OTHERS, params, new Answer() {
            @Override
            public void onAnswer(JSONObject response) {
                view.complaintsOnSuccess(toEntry(response));
            }
        }, false);
    }

    /** Records that the dynamic was shared. */
    public void shareDynamic(final String dynamicId) {
        RequestParams params = userParams();
        params.put("dynamicId", dynamicId);
        post(URLConstants.SHARE_DYNAMIC, params, new Answer() {
            @Override
            public void onAnswer(JSONObject response) {
                view.shareSuccess(dynamicId);
            }
        }, false);
    }

    /** Writes the changed dynamic into the cached lists that hold it, as the lists do. */
    public void notifyDynamicChanged(Context context, DynamicEntity entity) {
        // Builds a list controller with a null view just to call its refresh, so nothing comes
        // back to this view. The context argument is used instead of this controller's own.
        new com.cyveren.running.dynamiclist.controller.DynamicController(context, null).refresh(context, entity);
    }
}
