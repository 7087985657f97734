/*
 * Declares the MVP contract for the screen that prepares a broadcast: the model gives the stored
 * user profile, sends the apply-to-broadcast request and reads cached location, weather and
 * coordinates, and the view receives each result through its own callback.
 */
package com.cyveren.running.find.livemc.mvp;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.find.livemc.beans.ReadyCacheInfo;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

/**
 * 准备直播视图：MVP协议
 */
public interface ReadyToLiveContract {

    /**
     * onApplyLiveSuccess is only called with a non-null bean; a null result or an error goes to
     * showErrorTip, inherited from BaseView.
     */
    interface View extends BaseView {
        /**
         * 从本地查询到UserInfoEntity成功
         */
        void onGetUserInfoSuccess(UserInfoEntity entity);

        /**
         * 向服务器申请直播权限成功
         */
        void onApplyLiveSuccess(ReadyLiveBean bean);

        /**
         * 获得直播缓存信息
         */
        void onReadyCacheInfo(ReadyCacheInfo cacheInfo);
    }

    /**
     * applyLive takes coordinates as strings and the two participation options as ints, which
     * ReadyToLiveModel passes to ApiClient unchanged.
     */
    interface Model extends BaseModel {
        /**
         * 返回UserInfoEntity
         */
        Observable<UserInfoEntity> getUserInfo();

        /**
         * 申请直播的服务请求
         *
         * @param liveTrailCoverPath  直播试图
         * @param title               话题标题
         * @param localText           GPS地址
         * @param lng                 GPS经度
         * @param lat                 GPS纬度
         * @param isAllowFreeParticipation 是否允许自由参与
         * @param isNoticeParticipation 是否通知我参与跑步
         */
        Observable<ReadyLiveBean> applyLive(String liveTrailCoverPath, String title, String localText,
                                            String lng, String lat, int isAllowFreeParticipation, int isNoticeParticipation);

        /**
         * 获取缓存在本地的一些信息：location、weather、经纬度
         */
        Observable<ReadyCacheInfo> getReadyCacheInfo();
    }


    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
