/*
 * Loads the signed-in user's profile from the local database for the finished-live screen.
 */
package com.cyveren.running.pathlive.main.mvp;

import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.openeyes.base.rx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PathLiveFinishedModel implements PathLiveFinishedContract.Model {

    @Override
    public Observable<UserInfoEntity> loadUserInfo() {
        // The single emitted item is ignored; it only triggers the map, and subscribeOn places
        // that work on the io scheduler so the database read runs off the caller's thread.
        return Observable.just("").subscribeOn(Schedulers.io()).map(new Func1<String, UserInfoEntity>() {
            @Override
            public UserInfoEntity call(String s) {
                return UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
            }
        }).compose(RxSchedulers.<UserInfoEntity>applySchedulers());
    }
}
