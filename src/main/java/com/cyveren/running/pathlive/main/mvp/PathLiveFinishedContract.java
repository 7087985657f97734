package com.cyveren.running.pathlive.main.mvp;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.IModel;
import com.openeyes.base.mvp.IView;

import rx.Observable;

/**
 * Contract for the finished screen. The model loads the current user's stored info, and the view
 * receives it.
 */
public class PathLiveFinishedContract {

    public interface Model extends IModel {

        Observable<UserInfoEntity> loadUserInfo();
    }

    public interface View extends IView {

        void onGetUserInfoSuccess(UserInfoEntity entity);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {

    }
}
