/*
 * Each public method builds RequestParams, sends one request and answers through a NetCallback:
 * successes reach the ChatSetView, or for complaints a toast, and failures show the server's
 * message as a toast. release() drops the view, so callbacks that arrive after the screen is gone
 * skip it, while failure toasts still show.
 */
package com.cyveren.running.communicate.chat.controllers;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.communicate.chat.view.ChatSetView;
import com.cyveren.running.myprofile.service.UserInfoService;
import com.loopj.android.http.RequestParams;

/**
 * Server side of the private chat's settings: the peer's profile (/basic/user/getUser), the remark
 * name (/friends/cname) and complaints (/report/save). Results reach the view only while one is set.
 */
public class ChatSetController {
    private Context context;
    /**
     * Set to null by release; each success callback that uses it checks it first.
     */
    ChatSetView view;

    public ChatSetController(Context context, ChatSetView view) {
        this.context = context;
        this.view = view;
    }

    public void loadUserInfo(String userId) {
        RequestParams params = new RequestParams();
        // Here accountId is the peer being looked up and ownId the signed-in user, the reverse of
        // userParams, where accountId is the signed-in user and the peer goes in cuid.
        params.put("accountId", userId);
        params.put("ownId", UserManager.getCurrentUser().getId());
        new UserInfoService(context).getUser(URLConstants.BASE_URL + URLConstants.GET_USER_INFO, params, new NetCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity user) {
                // A null user is ignored, so the view hears nothing.
                if (view != null && user != null) {
                    view.onLoadSuccess(user);
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.getInstance().show(msg);
            }
        });
    }

    public void saveRemark(String userId, String remark) {
        RequestParams params = userParams();
        params.put("cuid", userId);
        params.put("cname", remark);
        NetworkRequester.postForEntry(context, URLConstants.BASE_URL + URLConstants.FRIENDS_REMARK, params, new NetCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (view != null) {
                    view.onSetRemarkSuccess();
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.getInstance().show(msg);
            }
        });
    }

    /** type is the picked reason's position, content its text. */
    public void complain(String userId, int type, String content) {
        RequestParams params = userParams();
        params.put("cuid", userId);
        params.put("type", type);
        params.put("content", content);
        NetworkRequester.postForEntry(context, URLConstants.BASE_URL + URLConstants.COMPLAINT_TO_OTHERS, params, new NetCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The view is not told of a successful complaint; only a fixed toast is shown.
                ToastUtils.getInstance().show("投诉成功");
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.getInstance().show(msg);
            }
        });
    }

    public void release() {
        view = null;
    }

    private static RequestParams userParams() {
        RequestParams params = new RequestParams();
        // Assumes a signed-in user, as loadUserInfo does, since getCurrentUser() is dereferenced
        // directly.
        params.put("accountId", UserManager.getCurrentUser().getId());
        return params;
    }
}
