/*
 * Submits a recharge request through the model and routes the parsed reply to the view's matching
 * payment callback. It shows toasts for server errors, unsupported pay types and request failures.
 */
package com.cyveren.running.purse.charge.mvp;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSubscriber;

public class ChargePresenter extends ChargeContract.Presenter {

    public void submitCharge(int point, int payType) {
        mRxManager.add(mModel.createRechargeOrder(point, payType)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if(mView != null && baseResponse != null) {
                            // Only code 1 counts as success. Pay type 2 goes to onAliToPay and 1
                            // to onWxToPay, and each casts data to the type the model built for
                            // that number, so the model and the presenter must agree on these
                            // values.
                            if(baseResponse.code != 1) {
                                ToastUtils.show("提交订单错误！！！");
                            } else {
                                //阿里
                                if(payType == 2) {
                                    mView.onAliToPay((OrderBean) baseResponse.data);
                                } else if(payType == 1) {
                                    mView.onWxToPay((PayReq) baseResponse.data);
                                } else {
                                    ToastUtils.show("支付方式不支持！！！");
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String s) {
                        // Once the view has been detached, a failure shows nothing.
                        if(mView != null) {
                            ToastUtils.show(s);
                        }
                    }
                }));
    }

}
