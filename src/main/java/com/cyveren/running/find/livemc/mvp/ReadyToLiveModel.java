/*
 * Provides the data for preparing a broadcast: a lookup of the current user's stored profile, the
 * apply request sent through ApiClient, and a snapshot of the city, weather and last coordinates
 * kept by UserManager. Every Observable passes through RxSchedulers.applySchedulers before it is
 * returned.
 */
package com.cyveren.running.find.livemc.mvp;

import com.amap.api.maps.model.LatLng;
import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.entity.WeatherEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.livemc.beans.ReadyCacheInfo;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.functions.Func1;

/**
 * 准备直播视图：MVP的数据实现类
 */
public class ReadyToLiveModel implements ReadyToLiveContract.Model {


    @Override
    public Observable<UserInfoEntity> getUserInfo() {
        // fromCallable runs the lookup only when subscribed, once per subscriber, and turns an
        // exception thrown by it into onError.
        return Observable.fromCallable(new Callable<UserInfoEntity>() {
            @Override
            public UserInfoEntity call() throws Exception {
                return UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
            }
        }).compose(RxSchedulers.applySchedulers());

    }

    @Override
    public Observable<ReadyLiveBean> applyLive(String liveTrailCoverPath, String title, String localText,
                                               String lng, String lat, int isAllowFreeParticipation, int isNoticeParticipation) {
        return ApiClient.getInstance().applyLive(liveTrailCoverPath, title, localText, lng, lat, isAllowFreeParticipation, isNoticeParticipation).map(
                new Func1<BaseResponse<ReadyLiveBean>, ReadyLiveBean>() {
                    @Override
                    public ReadyLiveBean call(BaseResponse<ReadyLiveBean> rsp) {
                        // Code 1 yields the bean; any other code emits null instead of an error,
                        // which ReadyToLivePresenter reports as an apply failure.
                        return rsp.code == 1 ? rsp.data : null;
                    }
                }).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<ReadyCacheInfo> getReadyCacheInfo() {
        // The empty string is only a trigger; subscribeOn(Schedulers.io()) before map makes the
        // UserManager reads run on the io scheduler.
        return Observable.just("").subscribeOn(Schedulers.io()).map(new Func1<String, ReadyCacheInfo>() {
            @Override
            public ReadyCacheInfo call(String str) {
                // Each subscription builds a fresh ReadyCacheInfo, so it holds what UserManager
                // has at that moment, not later updates.
                ReadyCacheInfo info = new ReadyCacheInfo();
                String location = UserManager.getCity();
                WeatherEntity weatherEntity = UserManager.getWeather();
                LatLng latLng = UserManager.getLastLocation();
                info.setLocation(location);
                info.setWeather(weatherEntity);
                info.setLatLng(latLng);
                return info;
            }
        }).compose(RxSchedulers.applySchedulers());

    }
}
