/*
 * Fetches a user's profile and the current user's run totals through ProfileService and hands them
 * to a MineView. loadUserInfo also writes the profile into UserInfoDao before reporting it. Failed
 * requests and null results are dropped without telling the view.
 */
package com.cyveren.running.myprofile.controllers;

import android.content.Context;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.myprofile.service.ProfileService;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;
import com.loopj.android.http.RequestParams;

/**
 * Loads the profile tab's data: the user's profile (kept in the local user table as well) and the
 * run totals. Results go to the MineView until destroy.
 */
public class MineController {
    private final ProfileService mService;
    private MineView mView;

    public MineController(Context context, MineView view) {
        this.mService = new ProfileService(context);
        this.mView = view;
    }

    /**
     * Both ids go out as request parameters under their own names.
     */
    public void loadUserInfo(String accountId, String ownId) {
        RequestParams params = new RequestParams();
        params.put("accountId", accountId);
        params.put("ownId", ownId);
        mService.request(URLConstants.BASE_URL + URLConstants.GET_USER_INFO, params, new ResultCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity result) {
                if (result == null) {
                    return;
                }
                // Saved before the view check, so the stored profile stays current even after
                // destroy has detached the view.
                UserInfoDao.save(result);
                if (mView != null) {
                    mView.onloadUserSuccess(result);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    public void loadRunData() {
        RequestParams params = new RequestParams();
        // The account id comes from UserManager, not from the caller, so a user must be logged in
        // before this is called.
        params.put("accountId", UserManager.getCurrentUser().getId());
        mService.request(URLConstants.BASE_URL + URLConstants.GET_SUM_RUNRECORD_DATA, params, new ResultCallback<RunRecordSumEntity>() {
            @Override
            public void onSuccess(RunRecordSumEntity result) {
                if (result != null && mView != null) {
                    mView.onloadRunDataSuccess(result);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /** Answers arriving after this are dropped. */
    public void destroy() {
        mView = null;
    }
}
