package com.cyveren.running.find.marathonline.enroll.controller;

import android.content.Context;
import android.text.TextUtils;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Checks the marathon enrollment form and sends it (/marathon/user/save).
 */
public class EnrollController {
    EnrollView view;
    private Context context;

    public EnrollController(EnrollView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Every field must be filled and the mobile must be an 11-digit number starting with 1. A
     * failed check shows a toast and the view hears nothing.
     */
    public void validateInfo(String entryName, String name, String mobile, int sex) {
        if (TextUtils.isEmpty(entryName)) {
            ToastUtils.getInstance().show("请选择赛事类型");
            return;
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            ToastUtils.getInstance().show("请填写报名人姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile) || !mobile.matches("^1\\d{10}$")) {
            ToastUtils.getInstance().show("请填写正确的手机号");
            return;
        }
        if (view != null) {
            view.invalideSuccess(entryName, name.trim(), mobile, sex);
        }
    }

    /**
     * The caller fills accountId, eventId, entryId, name, mobile and sex. On success the new
     * enrollment id ("data") goes to the view.
     */
    public void submitEnroll(RequestParams params) {
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((KVEntry) res);
            }

            public void handleSuccess(KVEntry res) {
                if (view != null) {
                    // Only the entry's key is passed on; a null result throws NullPointerException here
                    // instead of reaching the view.
                    view.enrollSuccess(res.getKey());
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                // With no braces, the if guards only the enrollFailed call.
                if (view != null)
                    view.enrollFailed(failedMsg);
            }
        };
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.ENROLL_MARATHON_LIEN, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") == 1) {
                    callback.onSuccess(new KVEntry(response.optString("data"), response.optString("msg")));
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
}
