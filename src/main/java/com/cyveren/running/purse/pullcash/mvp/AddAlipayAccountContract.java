/*
 * Declares the three roles for adding a withdrawal account: the model sends the request, the
 * presenter subscribes to it, and the view receives the created account on success.
 */
package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.purse.pullcash.entity.AlipayAccount;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

public interface AddAlipayAccountContract {
    interface Model extends BaseModel {
        Observable<BaseResponse<AlipayAccount>> addAccount(String realName, String accountName);
    }

    interface View extends BaseView {
        void addAccountSuccess(AlipayAccount account);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
