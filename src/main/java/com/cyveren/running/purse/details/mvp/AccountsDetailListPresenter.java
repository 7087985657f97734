/*
 * Loads pages of account records for the list view, either by page index or by type, and reports
 * each result to the view. Each subscription is added to mRxManager, inherited from BasePresenter.
 * On failure it shows the error as a toast and calls onLoadListFail. On success it always delivers
 * a non-null list.
 */
package com.cyveren.running.purse.details.mvp;

import com.cyveren.running.purse.details.entity.PayDetailItem;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class AccountsDetailListPresenter extends AccountsDetailListContract.Presenter {

    /**
     * isClearAll goes to RxSubscriber unchanged; this class does not read it.
     */
    public void loadPage(int pageIndex, boolean isClearAll) {
        mRxManager.add(mModel.getDetailPage(pageIndex)
                .subscribe(new RxSubscriber<List<PayDetailItem>>(mContext, isClearAll) {
                    @Override protected void onFailure(String errorMessage) {
                        // With no view attached, the failure is dropped, toast included.
                        if (mView != null) {
                            ToastUtils.show(errorMessage);
                            mView.onLoadListFail();
                        }
                    }

                    @Override protected void onSuccess(List<PayDetailItem> data) {
                        if (mView != null) {
                            // A null or empty response becomes a fresh empty list, so the view
                            // never receives null.
                            if (data != null && data.size() > 0) {
                                mView.onLoadListSucc(data);
                            } else {
                                mView.onLoadListSucc(new ArrayList<PayDetailItem>());
                            }
                        }
                    }
                }));
    }

    /**
     * Same flow as loadPage, but asks the model for records of one type.
     */
    public void loadPageByType(int type, boolean isClearAll) {
        mRxManager.add(mModel.getDetailPageByType(type)
                .subscribe(new RxSubscriber<List<PayDetailItem>>(mContext, isClearAll) {
                    @Override
                    protected void onFailure(String errorMessage) {
                        if (mView != null) {
                            ToastUtils.show(errorMessage);
                            mView.onLoadListFail();
                        }
                    }

                    @Override
                    protected void onSuccess(List<PayDetailItem> data) {
                        if (mView != null) {
                            if (data != null && data.size() > 0) {
                                mView.onLoadListSucc(data);
                            } else {
                                mView.onLoadListSucc(new ArrayList<PayDetailItem>());
                            }
                        }
                    }
                }));
    }
}
