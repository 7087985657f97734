/*
 * Declares the finished-live screen's contract: a model that loads the current user's profile as
 * an observable, and a view that receives it, joined by an abstract presenter.
 */
package com.cyveren.running.pathlive.main.mvp;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

public class PathLiveFinishedContract {

    public interface Model extends BaseModel {

        Observable<UserInfoEntity> loadUserInfo();
    }

    public interface View extends BaseView {

        void onGetUserInfoSuccess(UserInfoEntity entity);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {

    }
}
