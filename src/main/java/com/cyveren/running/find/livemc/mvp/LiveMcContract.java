/*
 * Declares the MVP contract for the broadcaster screen: the model supplies the stored user
 * profile, the broadcast's user info, the close request and a line count for text, and the
 * presenter reports results through the View callbacks.
 */
package com.cyveren.running.find.livemc.mvp;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.find.videolive.beans.LiveUserInfo;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

/**
 * 直播主持人视图：MVP协议
 */
public interface LiveMcContract {

    /**
     * onGetUserInfoSuccess is overloaded, so the argument type picks the version: UserInfoEntity
     * for the local profile, LiveUserInfo for the broadcast's user.
     */
    interface View extends BaseView {
        /**
         * 从本地获取UserInfoEntity成功
         */
        void onGetUserInfoSuccess(UserInfoEntity entity);

        /**
         * 获取直播时用户信息
         */
        void onGetUserInfoSuccess(LiveUserInfo entity);

        /**
         * 关闭直播
         */
        void onCloseVideoBack();
    }


    interface Model extends BaseModel {
        /**
         * 获取用户信息
         */
        Observable<UserInfoEntity> getUserInfo();

        /**
         * 获取直播用户信息
         */
        Observable<LiveUserInfo> getLiveUserInfo(String liveId);

        /**
         * 关闭直播
         */
        Observable<Object> closeLive(String liveId, String coverPath, String text);

        /**
         * 检测文字行数
         */
        int countLines(String context, String text);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
