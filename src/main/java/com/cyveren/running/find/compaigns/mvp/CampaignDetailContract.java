/*
 * Defines the view, model and presenter roles for the campaign detail screen. The model loads one
 * campaign by id and keeps the last one, and the view hears of success or failure.
 */
package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.find.compaigns.entity.RunCampaginBean;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

public interface CampaignDetailContract {
    interface View extends BaseView {
        void onLoadDataSuccess(RunCampaginBean campaigns);

        void onLoadDataFailed();
    }

    interface Model extends BaseModel {
        Observable<RunCampaginBean> loadCampaign(String id);

        RunCampaginBean getCampaign();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
