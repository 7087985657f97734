/*
 * Fetches one page of live events from ApiClient and converts the response to a list with
 * LivesMapper. It applies the shared RxSchedulers threading and returns the Observable for the
 * presenter to subscribe to.
 */
package com.cyveren.running.find.fuckvideolive.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.find.fuckvideolive.beans.LiveVideoEvent;
import com.openeyes.base.rx.RxSchedulers;

import java.util.List;

import rx.Observable;

public class OnLivesListModel implements OnLivesListContract.Model {

    @Override
    public Observable<List<LiveVideoEvent>> loadLives(String eventId, String accountId, int pageNo) {
        return ApiClient.getInstance().loadLives(eventId, accountId, pageNo)
                .map(new LivesMapper(this))
                .compose(RxSchedulers.<List<LiveVideoEvent>>applySchedulers());
    }
}
