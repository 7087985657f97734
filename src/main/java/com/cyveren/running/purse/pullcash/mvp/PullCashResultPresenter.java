package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.purse.pullcash.entity.PullCashResult;
import com.openeyes.base.rx.BaseSubscriber;

public class PullCashResultPresenter extends PullCashResultContract.Presenter {

    public void loadPullCashResult(String tradeNo) {
        subscriptions.add(model.getPullCashResult(tradeNo).subscribe(new BaseSubscriber<PullCashResult>(context, true) {
            @Override
            protected void onSuccess(PullCashResult result) {
                if (view != null) {
                    // A null result, as produced for a failed server code, is dropped without
                    // telling the view.
                    if (result != null) {
                        view.onLoadSucc(result);
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    // Transport failures go to the view's error tip instead of a toast.
                    view.showErrorTip(msg);
                }
            }
        }));
    }
}
