/*
 * Drives the withdrawal screen. loadData fetches the balance for display. prepareWithdraw records
 * the chosen account, the amount and the current service charge, then asks whether a pay password
 * exists. pullCash submits using the recorded values, and deleteAccount removes an account and
 * reports it back by list position. Each request is added to mRxManager, and every callback checks
 * that the view is still attached before using it.
 */
package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.purse.pullcash.entity.AlipayAccount;
import com.cyveren.running.purse.pullcash.entity.PullCashResponse;
import com.cyveren.running.purse.pullcash.entity.PullableCashResponse;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSubscriber;

/**
 * Withdrawal takes two steps. prepareWithdraw stores the account and amount and checks for a pay
 * password, then pullCash sends them with the entered password.
 */
public class PullCashPresenter extends PullCashContract.Presenter {
    /**
     * These three fields are written only by prepareWithdraw. Until it runs they hold null, 0 and
     * 0, and the two getters at the end return them.
     */
    private AlipayAccount account;
    private int pullAmount;
    private float serviceCharge;

    public PullableCashResponse getPullableCash() {
        return mModel.getPullableCash();
    }

    public void prepareWithdraw(AlipayAccount account, int pullAmount) {
        this.account = account;
        this.pullAmount = pullAmount;
        // Needs a successful loadData first, because getPullableCash returns null until the model
        // has cached a balance.
        serviceCharge = getPullableCash().getServiceCharge();

        mRxManager.add(mModel.hasPayPassword().subscribe(new RxSubscriber<Boolean>(mContext, true) {
            @Override
            protected void onSuccess(Boolean res) {
                if (mView != null) {
                    // A null result, from an unexpected server code, goes to the else branch and
                    // asks the user to set a password.
                    if (res != null && res) {
                        mView.onShowPasswordInputView();
                    }else{
                        mView.onRequestSetPassword();
                    }
                }
            }

            // A failed password check shows the error message: neither the input view nor the
            // set-password view is shown.
            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    ToastUtils.show(msg);
                }
            }
        }));
    }

    /**
     * Uses the account and amount saved by the latest prepareWithdraw call.
     */
    public void pullCash(String safepwd) {
        mRxManager.add(mModel.pullCash(account, pullAmount, safepwd).subscribe(new RxSubscriber<BaseResponse<PullCashResponse>>(mContext, true) {
            @Override
            protected void onSuccess(BaseResponse<PullCashResponse> response) {
                if (mView != null) {   //回调时可能view已经解绑
                    if (response.code == 1) {
                        // Only the trade number from the response data is passed to the view.
                        mView.onPullCashSucc(response.data.getTradeNo());
                    } else {
                        ToastUtils.show(response.msg);
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    ToastUtils.show(msg);
                }
            }
        }));
    }

    /**
     * position is not sent to the server. It is handed back to the view on success, so the view
     * knows which entry was deleted.
     */
    public void deleteAccount(String accountId, final int position) {
        mRxManager.add(mModel.deleteAccount(accountId).subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (mView != null) {
                    if (response.code == 1) {
                        mView.onDeleteAccountSucc(position);
                    } else {
                        ToastUtils.show(response.msg);
                        // A rejected delete both shows the server message and notifies the view,
                        // while a transport failure only shows the message.
                        mView.onDeleteAccountFail();
                    }
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    ToastUtils.show(msg);
                }
            }
        }));
    }

    public void loadData(boolean showLoadingView) {
        mRxManager.add(mModel.loadPullableCash().subscribe(new RxSubscriber<PullableCashResponse>(mContext, showLoadingView) {
            @Override
            protected void onSuccess(PullableCashResponse respone) {
                if (mView != null) {
                    // A null value, which the model emits for a non-1 code or an unparsable body,
                    // is ignored without any message.
                    if (respone != null) {
                        mView.onLoadDataSuccess(respone);
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    ToastUtils.show(msg);
                }
            }
        }));
    }

    public int getPullAmount() {
        return pullAmount;
    }

    public float getServiceCharge() {
        return serviceCharge;
    }
}
