/*
 * Loads three parts of another user's home page with POST requests and hands each parsed result to
 * an OtherHomePageCallback. The public load methods build RequestParams and go through post, which
 * checks the reply's code, parses its "data" with Gson into the requested type, and calls a
 * NetCallback. Each callback holds the controller rather than the view, and reads controller.view
 * only when the reply arrives. Calling release() before a reply arrives therefore makes that reply
 * be dropped.
 */
package com.cyveren.running.otherhomepage.controller;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads what another user's home page shows about them: their profile as seen by the signed-in
 * user (/basic/user/getUser), their run totals (/run/list/routeSum) and their latest runs
 * (/run/list). A failure leaves the page as it was.
 */
public class OtherHomeController {
    /** Latest runs shown on the page. */
    private static final int RECORD_COUNT = 3;
    private static final Gson GSON = new Gson();

    private final Context context;
    /**
     * Package-private so the nested callbacks can read it; null after release().
     */
    OtherHomePageCallback view;

    public OtherHomeController(Context context, OtherHomePageCallback view) {
        this.context = context;
        this.view = view;
    }

    public void loadUserInfo(String userId) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        // Needs a signed-in user, since getCurrentUser() is dereferenced with no null check.
        params.put("myAccountId", UserManager.getCurrentUser().getId());
        post(URLConstants.GET_USER_INFO, params, OtherUserInfoEntity.class, false, new UserInfoCallback(this));
    }

    /** The user's run totals, then their latest runs. */
    public void loadRunSum(String userId) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        // Both requests are sent together and their replies may arrive in either order; each
        // callback updates only its own part of the view.
        post(URLConstants.GET_SUM_RUNRECORD_DATA, params, RunRecordSumEntity.class, false, new RunSumCallback(this));

        RequestParams listParams = new RequestParams();
        listParams.put("accountId", userId);
        listParams.put("pageNo", 1);
        // With pageNo 1 and pageSize 3, the reply holds at most the user's three latest runs.
        listParams.put("pageSize", RECORD_COUNT);
        post(URLConstants.GET_LIST_RUNRECORD_DATA, listParams, new TypeToken<List<RecordListItem>>() {
        }.getType(), true, new RecordListCallback(this));
    }

    /**
     * Requests already sent still complete, but their callbacks see a null view and do nothing.
     */
    public void release() {
        view = null;
    }

    private void post(String path, RequestParams params, final Type type, final boolean list, final NetCallback callback) {
        NetworkRequester.post(context, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Only code 1 counts as success; a reply with no code reads as 0 and fails with
                // its msg, or "" when msg is absent.
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                // In list mode, a missing or non-array "data" gives an empty list rather than a
                // failure, so {"code":1} yields an empty list.
                if (list) {
                    JSONArray data = response.optJSONArray("data");
                    List<?> result = data == null ? null : GSON.<List<?>>fromJson(data.toString(), type);
                    callback.onSuccess(result == null ? new ArrayList<>() : result);
                } else {
                    // In object mode, a missing or non-object "data" is reported as a failure
                    // carrying the server's msg.
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        callback.onFailed(response.optString("msg"));
                    } else {
                        callback.onSuccess(GSON.fromJson(data.toString(), type));
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    static class UserInfoCallback implements NetCallback {
        final OtherHomeController controller;

        UserInfoCallback(OtherHomeController controller) {
            this.controller = controller;
        }

        public void onSuccess(Object o) {
            // This cast holds because loadUserInfo passes OtherUserInfoEntity.class as the parse
            // type.
            onUserInfoLoaded((OtherUserInfoEntity) o);
        }

        public void onUserInfoLoaded(OtherUserInfoEntity entity) {
            if (controller.view != null) {
                controller.view.updateUserView(entity);
            }
        }

        public void onFailed(String failMsg) {
        }
    }

    static class RunSumCallback implements NetCallback {
        final OtherHomeController controller;

        RunSumCallback(OtherHomeController controller) {
            this.controller = controller;
        }

        public void onSuccess(Object o) {
            // This cast holds because loadRunSum passes RunRecordSumEntity.class as the parse
            // type.
            onRunSumLoaded((RunRecordSumEntity) o);
        }

        public void onRunSumLoaded(RunRecordSumEntity entity) {
            if (controller.view != null) {
                controller.view.setRunSumData(entity);
            }
        }

        public void onFailed(String failMsg) {
        }
    }

    static class RecordListCallback implements NetCallback {
        final OtherHomeController controller;

        RecordListCallback(OtherHomeController controller) {
            this.controller = controller;
        }

        public void onSuccess(Object o) {
            // This is a raw cast; the element type is set by the TypeToken in loadRunSum, and an
            // absent list arrives here as an empty list.
            onRecordListLoaded((List) o);
        }

        public void onRecordListLoaded(List<RecordListItem> list) {
            if (controller.view != null) {
                controller.view.setRunRecordListData(list);
            }
        }

        public void onFailed(String failMsg) {
        }
    }
}
