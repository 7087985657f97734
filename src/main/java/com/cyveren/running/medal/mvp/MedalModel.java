/*
 * Fetches one medal for a user from the API client as a raw response body, reads the body as text
 * and parses it with Gson into a MedalEntity, then applies the shared scheduler transformer before
 * the presenter subscribes.
 */
package com.cyveren.running.medal.mvp;

import com.google.gson.Gson;
import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.medal.entity.MedalEntity;
import com.openeyes.base.rx.RxSchedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * model ， 获取数据
 */

public class MedalModel implements MedalContract.Model {

    @Override
    public Observable<MedalEntity> loadMedal( String userId,int medalId) {
        return ApiClient.getInstance()
                .getMedal(userId, medalId)
                .map(new Func1<ResponseBody, MedalEntity>() {
                    @Override
                    public MedalEntity call(ResponseBody responseBody) {
                        // A failed read of the body goes on to the subscriber as an error.
                        MedalEntity entity = null;
                        try {
                            // The whole body is read as one string and Gson fills MedalEntity by
                            // field name; a new Gson instance is made for each response.
                            entity = new Gson().fromJson(responseBody.string(), MedalEntity.class) ;
                        } catch (IOException e) {
                            throw Exceptions.propagate(e);
                        }
                        return entity;
                    }
                })
                .compose(RxSchedulers.applySchedulers());
    }
}
