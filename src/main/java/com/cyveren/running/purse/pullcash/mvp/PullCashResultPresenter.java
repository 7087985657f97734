/*
 * Loads a withdrawal result by trade number and hands it to the view, showing an error tip instead
 * when the model emits null or the request fails.
 */
package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.purse.pullcash.entity.PullCashResult;
import com.openeyes.base.rx.RxSubscriber;

public class PullCashResultPresenter extends PullCashResultContract.Presenter {

    public void loadPullCashResult(String tradeNo) {
        // The subscription is kept in mRxManager, and each callback does nothing when no view is
        // attached.
        mRxManager.add(mModel.getPullCashResult(tradeNo).subscribe(new RxSubscriber<PullCashResult>(mContext, true) {
            @Override
            protected void onSuccess(PullCashResult result) {
                if (mView != null) {
                    // A null result, as produced for a failed server code, is reported to the
                    // view as an error.
                    if (result != null) {
                        mView.onLoadSucc(result);
                    } else {
                        mView.showErrorTip("获取提现结果失败");
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    // A transport failure shows the subscriber's own message here.
                    mView.showErrorTip(msg);
                }
            }
        }));
    }
}
