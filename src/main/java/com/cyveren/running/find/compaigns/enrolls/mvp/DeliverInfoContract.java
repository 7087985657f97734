package com.cyveren.running.find.compaigns.enrolls.mvp;

import com.cyveren.running.find.compaigns.enrolls.entity.DeliverInfo;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

/**
 * Ties together the view, model and presenter of the parcel-tracking screen.
 */
public interface DeliverInfoContract {
    interface View extends BaseView {
        void onLoadSucc(DeliverInfo info);
    }

    interface Model extends BaseModel {
        /**
         * @param shipperCode the courier company's code
         * @param logisticCode the parcel number
         */
        Observable<DeliverInfo> fetchDeliverInfo(String shipperCode, String logisticCode);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
