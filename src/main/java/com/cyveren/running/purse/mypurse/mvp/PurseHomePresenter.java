/*
 * Runs the purse home requests. Each method subscribes to one model Observable, forwards a
 * successful non-null result to the matching view callback if a view is still attached, and adds
 * the Subscription to mRxManager. Only checkPassword's failure handler does anything, showing the
 * message as a toast; the other three leave failures unhandled here.
 */
package com.cyveren.running.purse.mypurse.mvp;

import com.cyveren.running.purse.mypurse.entity.PurseValue;
import com.openeyes.base.rx.RxSubscriber;
import com.openeyes.base.utils.ToastUtils;

import rx.Subscription;

public class PurseHomePresenter extends PurseHomeContract.Presenter {


  public void loadHeader() {
    Subscription subscription = mModel.getHeaderUrl()
        .subscribe(new RxSubscriber<String>(mContext) {
          @Override protected void onFailure(String s) {

          }

          @Override protected void onSuccess(String s) {
            if (mView != null) {
              mView.onLoadHeaderComplete(s);
            }
          }
        });
    mRxManager.add(subscription);
  }

  public void loadPurseValue(boolean islocal) {
    Subscription subscription = mModel.getPurseValue()
        .subscribe(new RxSubscriber<PurseValue>(mContext, islocal) {
          @Override protected void onSuccess(PurseValue purseValue) {
            if (mView != null && purseValue != null) {
              mView.onPurseLoadSuccess(purseValue);
            }
          }

          @Override protected void onFailure(String msg) {

          }
        });
    mRxManager.add(subscription);
  }

  public void checkCashPull() {
    Subscription subscription = mModel.hasCashAccounts()
        .subscribe(new RxSubscriber<Boolean>(mContext, true) {
          @Override protected void onSuccess(Boolean hasViolation) {
            if (mView != null && hasViolation != null) {
              mView.onCheckCashPullResult(hasViolation);
            }
          }

          @Override protected void onFailure(String msg) {

          }
        });
    mRxManager.add(subscription);
  }

  public void checkPassword() {
    Subscription subscription = mModel.hasPassword()
        .subscribe(new RxSubscriber<Boolean>(mContext) {
          @Override protected void onSuccess(Boolean callback) {
            // A null result, which an unknown reply code produces, is discarded here.
            if (mView != null && callback != null) {
              mView.onCheckPasswordResult(callback);
            }
          }

          @Override protected void onFailure(String msg) {
            if(mView!=null) {
              ToastUtils.show(msg);
            }
          }
        });
    mRxManager.add(subscription);
  }
}
