/*
 * Groups the three roles of the purse home screen: the model exposes the wallet, cash account,
 * password and avatar lookups as Observables, the presenter subscribes to them, and the view
 * receives each result through the matching callback.
 */
package com.cyveren.running.purse.mypurse.mvp;

import com.cyveren.running.purse.mypurse.entity.PurseValue;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

public interface PurseHomeContract {

  abstract class Presenter extends BasePresenter<View, Model> {
  }

  interface View extends BaseView {

    void onPurseLoadSuccess(PurseValue value);

    void onLoadHeaderComplete(String filePath);

    void onCheckCashPullResult(Boolean result);

    void onCheckPasswordResult(Boolean result);
  }

  interface Model extends BaseModel {

    Observable<PurseValue> getPurseValue();

    Observable<Boolean> hasCashAccounts();

    Observable<Boolean> hasPassword();

    Observable<String> getHeaderUrl();
  }
}
