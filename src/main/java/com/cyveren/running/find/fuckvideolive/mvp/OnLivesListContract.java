/*
 * Declares the live list roles. The model returns an Observable of one page of live events, and
 * the presenter adds nothing beyond its base. The view receives either that page's events or a
 * failure message.
 */
package com.cyveren.running.find.fuckvideolive.mvp;

import com.cyveren.running.find.fuckvideolive.beans.LiveVideoEvent;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import java.util.List;

import rx.Observable;

public interface OnLivesListContract {
    interface View extends BaseView{
        public void loadSuccess(List<LiveVideoEvent> events);

        public void loadFailed(String msg);
    }

    abstract class Presenter extends BasePresenter<OnLivesListContract.View,Model>{
    }
    interface Model extends BaseModel{
        public Observable<List<LiveVideoEvent>> loadLives(String eventId, String accountId, int pageNo);
    }
}
