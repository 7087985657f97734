/*
 * Declares the view, presenter and model roles for the live room screen. The model returns
 * Observables for room info, user info and follow actions, plus a synchronous text line count. The
 * presenter reports each result back through the view callbacks.
 */
package com.cyveren.running.find.fuckvideolive.mvp;

import com.cyveren.running.find.fuckvideolive.beans.LiveRoomInfo;
import com.cyveren.running.find.fuckvideolive.beans.LiveUserInfo;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

public interface FuckVideoLiveContract {
    public interface View extends BaseView{

        public void onGetUserInfoSuccess(LiveUserInfo user);

        public void onLiveRoomInfoSuccess(LiveRoomInfo liveInfo);

        public void onConcernSuccess();

        public void onConcernFailed();
    }

    public abstract static class Presenter extends BasePresenter<FuckVideoLiveContract.View, FuckVideoLiveContract.Model> {

        /**
         * flag is passed unchanged to the model and then to the API.
         */
        public abstract void concernAction(String accountId, String targetAccountId, int flag);

    }

    public interface Model extends BaseModel {
        /**
         * Unlike the other model calls, this is synchronous: it returns how many lines the name
         * and content take when laid out.
         */
        public int countLines(String eventName, String eventContent);

        public Observable<LiveRoomInfo> getLiveRoomInfo(String eventId, String accountId);

        public Observable<Object> concernAction(String accountId, String targetAccountId, int flag);

        public Observable<LiveUserInfo> getUserInfo(String userId);
    }

}
