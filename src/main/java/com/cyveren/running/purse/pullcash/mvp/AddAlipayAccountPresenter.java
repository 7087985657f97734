/*
 * Subscribes to the model's add-account request and routes the outcome to the view. Code 1 passes
 * the created account on, and any other code or a failure shows a toast instead.
 */
package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.purse.pullcash.entity.AlipayAccount;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSubscriber;

public class AddAlipayAccountPresenter extends AddAlipayAccountContract.Presenter {
    public void addAccount(String realName, String accountName) {
        // The subscription is registered with mRxManager, and each callback first checks that a
        // view is still attached.
        mRxManager.add(mModel.addAccount(realName, accountName).subscribe(new RxSubscriber<BaseResponse<AlipayAccount>>(mContext, true) {
            @Override
            protected void onSuccess(BaseResponse<AlipayAccount> response) {
                if (mView != null) {
                    if (response.code == 1) {
                        mView.addAccountSuccess(response.data);
                    } else {
                        // A non-1 code shows the server's own message, while a transport failure
                        // shows a fixed text.
                        ToastUtils.show(response.msg);
                    }
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    ToastUtils.show("网络错误请检查网络！");
                }
            }
        }));
    }
}
