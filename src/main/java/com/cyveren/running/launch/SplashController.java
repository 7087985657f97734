package com.cyveren.running.launch;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.myprofile.service.ProfileService;
import com.loopj.android.http.RequestParams;

/**
 * For a signed-in start: refreshes the user's profile from the server, saves it, and tells the
 * splash. Offline, the saved profile is used; with no saved user the splash gets null.
 */
public class SplashController {
    private final ProfileService mService;
    private SplashListener mListener;

    public <T extends Context & SplashListener> SplashController(T host) {
        this.mService = new ProfileService(host);
        this.mListener = host;
    }

    public void proceed() {
        final UserInfoEntity saved = UserManager.getCurrentUser();
        if (saved == null || saved.getId() == null) {
            deliver(null);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("accountId", saved.getId());
        params.put("ownId", saved.getId());
        mService.getUser(URLConstants.BASE_URL + URLConstants.GET_USER_INFO, params, new ResultCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity result) {
                if (result != null) {
                    UserManager.saveUser(result);
                    deliver(result);
                } else {
                    deliver(saved);
                }
            }

            @Override
            public void onFailed(String message) {
                deliver(saved);
            }
        });
    }

    private void deliver(UserInfoEntity entity) {
        if (mListener != null) {
            mListener.onLoadSuccess(entity);
        }
    }

    /** Answers arriving after this are dropped. */
    public void onDestroy() {
        mListener = null;
    }
}
