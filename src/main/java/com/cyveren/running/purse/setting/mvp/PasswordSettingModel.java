/*
 * Supplies the observables for the password setting screen: a per-second countdown and two
 * ApiClient calls, each with the shared RxSchedulers transformer applied.
 */
package com.cyveren.running.purse.setting.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class PasswordSettingModel implements PasswordSettingContract.Model {

    @Override
    public Observable<Integer> countDown(final int time) {
        // Negative times clamp to 0. interval emits 0, 1, 2… starting at once; each tick is mapped
        // to start minus the tick, and the stream stops after start + 1 values. For example, time
        // 3 emits 3, 2, 1, 0 over about three seconds and then completes, while time -5 emits only
        // 0.
        final int start = time < 0 ? 0 : time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return (int) (start - aLong);
                    }
                })
                .take(start + 1)
                .compose(RxSchedulers.<Integer>applySchedulers());
    }

    @Override
    public Observable<BaseResponse> requestVerifyCode(String phone) {
        return ApiClient.getInstance().sendVerifyCode(phone)
                .compose(RxSchedulers.<BaseResponse>applySchedulers());
    }

    @Override
    public Observable<BaseResponse> modifyPassword(String userId, String phone, String code, String password) {
        return ApiClient.getInstance().modifyPassword(userId, phone, code, password)
                .compose(RxSchedulers.<BaseResponse>applySchedulers());
    }
}
