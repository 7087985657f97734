package com.cyveren.running.find.compaigns.enrolls.mvp;

import com.cyveren.running.common.core.pays.WxPrepay;
import com.cyveren.running.find.compaigns.entity.RunCampaginBean;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.rx.RxSubscriber;
import com.openeyes.base.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Buying encouragement money: loads the campaign, makes the order and hands it to the chosen
 * payment (1 WeChat, 2 Alipay), then records the payment once the pay screen reports success.
 */
public class EncourageBuyPresenter extends EncourageBuyContract.Presenter {
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_ALI = 2;

    private String mOutTradeNo;
    private int mPayType;

    public RunCampaginBean getCampaign() {
        return mModel == null ? null : mModel.getCampaign();
    }

    public void loadCampaign(String activeId, boolean showDialog) {
        mRxManager.add(mModel.loadCampaign(activeId).subscribe(new RxSubscriber<RunCampaginBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(RunCampaginBean bean) {
                if (mView == null) {
                    return;
                }
                // The screen prices the money from the campaign's em part, so without it the load
                // counts as failed.
                if (bean != null && bean.getEm() != null) {
                    mView.onLoadDetailSuccess(bean);
                } else {
                    mView.onLoadDetailFailed();
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                if (mView != null) {
                    mView.onLoadDetailFailed();
                }
            }
        }));
    }

    /**
     * @param num     shares to buy
     * @param emId    the campaign's encouragement-money id
     * @param payType 1 WeChat, 2 Alipay
     */
    public void submitOrder(final int num, String emId, final int payType) {
        mPayType = payType;
        mRxManager.add(mModel.submitOrder(num, emId, payType).subscribe(new RxSubscriber<JSONObject>(mContext, true) {
            @Override
            protected void onSuccess(JSONObject data) {
                mOutTradeNo = data.optString("outTradeNo");
                if (mView == null) {
                    return;
                }
                if (payType == PAY_TYPE_ALI) {
                    OrderBean order = new OrderBean();
                    order.setOrderTrade(mOutTradeNo);
                    order.setSubject(data.optString("subject", "励志金"));
                    order.setBody(data.optString("body", "励志金"));
                    RunCampaginBean campaign = getCampaign();
                    int fee = data.optInt("totalFee", campaign == null || campaign.getEm() == null ? 0 : campaign.getEm().getPrice() * num);
                    order.setPrice(String.valueOf(fee / 100f));
                    String notifyUrl = data.optString("notifyUrl");
                    if (notifyUrl.length() > 0) {
                        order.setNotifyUrl(notifyUrl);
                    }
                    mView.onAliToPay(order);
                } else {
                    mView.onWxToPay(WxPrepay.toPayReq(data));
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    /**
     * Records the payment of the order made last; does nothing before an order is made.
     */
    public void updateOrder() {
        if (mOutTradeNo == null) {
            return;
        }
        mRxManager.add(mModel.updateOrder(mOutTradeNo, mPayType).subscribe(new RxSubscriber<JSONObject>(mContext, true) {
            @Override
            protected void onSuccess(JSONObject data) {
                if (mView != null) {
                    mView.updateComplete();
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }
}
