/*
 * Declares the roles for showing a withdrawal result. The model fetches it by trade number and the
 * view receives it, while errors go through BaseView's error tip.
 */
package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.purse.pullcash.entity.PullCashResult;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

public interface PullCashResultContract {
    interface Model extends BaseModel {
        Observable<PullCashResult> getPullCashResult(String no);
    }

    interface View extends BaseView {

        void onLoadSucc(PullCashResult result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
