/*
 * Loads the live event list through ApiClient, passing city, country and priority unchanged. It
 * unwraps the BaseResponse and applies the RxSchedulers transformer, so subscribers receive a
 * plain list or null.
 */
package com.cyveren.running.find.videolive.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.find.videolive.beans.LiveVideoEvent;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class OnLivesListModel implements OnLivesListContract.Model {


    @Override
    public Observable<List<LiveVideoEvent>> getLives(String city, String country, int priority) {
        return ApiClient.getInstance().getLives(city, country, priority)
                .map(new Func1<BaseResponse<List<LiveVideoEvent>>, List<LiveVideoEvent>>() {
                    @Override
                    public List<LiveVideoEvent> call(BaseResponse<List<LiveVideoEvent>> baseResponse) {
                        List<LiveVideoEvent> dataList = null;
                        // Only code 1 yields the list; any other code emits null, which the
                        // presenter reports as a failed load with an empty message. A code of 1
                        // with null data also emits null.
                        if (baseResponse.code == 1) {
                            dataList = baseResponse.data;
                        }
                        return dataList;
                    }
                })
                .compose(RxSchedulers.applySchedulers());
    }
}
