/*
 * Defines the roles for the live list screen. The model supplies an observable of live events
 * filtered by city, country and priority, and the view gets either the list or a failure message.
 */
package com.cyveren.running.find.videolive.mvp;

import com.cyveren.running.find.videolive.beans.LiveVideoEvent;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import java.util.List;

import rx.Observable;

public interface OnLivesListContract {

    interface View extends BaseView {

        void loadSuccess(List<LiveVideoEvent> dataList);

        void loadFailed(String msg);

    }

    interface Model extends BaseModel {

        Observable<List<LiveVideoEvent>> getLives(String city, String country, int priority);
    }

    /**
     * Declares no methods; the concrete presenter adds loadLives.
     */
    public abstract class Presenter extends BasePresenter<OnLivesListContract.View, OnLivesListContract.Model> {

    }

}
