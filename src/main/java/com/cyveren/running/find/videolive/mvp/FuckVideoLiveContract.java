/*
 * Declares the view, model and presenter roles for the video live screen. The model offers Rx
 * observables for user info, room info and the follow action, plus a synchronous line count. The
 * view gets one callback per result, and only the follow action has both success and failure
 * callbacks.
 */
package com.cyveren.running.find.videolive.mvp;

import com.cyveren.running.find.videolive.beans.LiveRoomInfo;
import com.cyveren.running.find.videolive.beans.LiveUserInfo;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

public interface FuckVideoLiveContract {

    interface View extends BaseView {
        void onGetUserInfoSuccess(LiveUserInfo userInfo);

        void onLiveRoomInfoSuccess(LiveRoomInfo info);

        void onConcernSuccess();

        void onConcernFailed();
    }

    interface Model extends BaseModel {

        /**
         * Returns how many lines the name and intro take when laid out together as one block of
         * text.
         */
        int countLines(String name, String intro);

        Observable<LiveUserInfo> getUserInfo(String uid);

        Observable<LiveRoomInfo> getLiveRoomInfo(String roomId, String userId);

        Observable<Object> concernAction(String uid, String longitude, int operate);
    }

    /**
     * Adds only concernAction to the base presenter; the loaders live on the concrete presenter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void concernAction(String uid, String longitude, int operate);
    }
}
