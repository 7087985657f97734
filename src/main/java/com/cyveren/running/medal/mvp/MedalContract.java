/*
 * Declares the three roles for loading one medal: the model returns an Observable of the medal for
 * a user id and medal id, the view receives it through onLoad, and the presenter ties the two
 * together.
 */
package com.cyveren.running.medal.mvp;

import com.cyveren.running.medal.entity.MedalEntity;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

/**
 * Contract MVP 协议
 */

public interface MedalContract {

    interface View extends BaseView {
        void onLoad(MedalEntity medalEntity);
    }

    interface Model extends BaseModel {
        Observable<MedalEntity> loadMedal(String userId, int medalId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }

}
