/*
 * Wraps ProfileService.getUser behind a NetCallback: each call builds a ResultCallback whose two
 * methods pass the parsed UserInfoEntity or the failure message straight through.
 */
package com.cyveren.running.myprofile.service;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.network.NetCallback;
import com.loopj.android.http.RequestParams;

/**
 * Loads one user's profile (/basic/user/getUser) for the chat user providers and the friend
 * chooser.
 */
public class UserInfoService {
    private final ProfileService mService;

    public UserInfoService(Context context) {
        mService = new ProfileService(context);
    }

    public void getUser(String url, RequestParams params, final NetCallback<UserInfoEntity> callback) {
        // ProfileService parses the envelope's data into UserInfoEntity; a missing or JSON-null
        // data field reaches the callback as a null entity, not as a failure.
        mService.getUser(url, params, new ResultCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }
}
