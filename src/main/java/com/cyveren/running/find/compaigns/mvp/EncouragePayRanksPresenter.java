/*
 * Drives the ranking screen: one call loads the user's own rank and another loads a page of the
 * list. Each reports back only while mView is non-null.
 */
package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.find.compaigns.entity.EncourageMyRank;
import com.cyveren.running.find.compaigns.entity.EnrourageRankItem;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.rx.RxSubscriber;

import java.util.List;

public class EncouragePayRanksPresenter extends EncouragePayRanksContract.Presenter {
    public void loadMyRank(String id) {
        // This subscriber is built without a showDialog flag, unlike the one in loadRankList, so
        // it uses RxSubscriber's one-argument constructor.
        mRxManager.add(mModel.getMyRank(id).subscribe(new RxSubscriber<EncourageMyRank>(mContext) {
            @Override
            protected void onSuccess(EncourageMyRank encourageMyRank) {
                if (mView != null) {
                    if (encourageMyRank != null) {
                        mView.onLoadMyRankSucc(encourageMyRank);
                    } else {
                        // A null rank only raises a toast; the view gets no callback, since the
                        // contract has no own-rank failure method.
                        ToastUtils.show("获取励志金排名错误！！！");
                    }
                }
            }

            @Override
            protected void onFailure(String s) {
                // Errors here also only raise a toast with s and leave the view unchanged.
                if (mView != null) {
                    ToastUtils.show(s);
                }
            }
        }));
    }

    public void loadRankList(String id, int page, boolean showDialog) {
        mRxManager.add(mModel.getRankList(id, page).subscribe(new RxSubscriber<List<EnrourageRankItem>>(mContext, showDialog) {
            @Override
            protected void onFailure(String s) {
                if (mView != null) {
                    ToastUtils.show(s);
                    mView.onLoadListFail();
                }
            }

            @Override
            protected void onSuccess(List<EnrourageRankItem> enrourageRankItems) {
                if (mView != null) {
                    // A null list and an empty list both go to onLoadListFail, so a page that
                    // comes back with 0 rows reaches the view as a failure rather than as an empty
                    // success.
                    if (enrourageRankItems != null && enrourageRankItems.size() > 0) {
                        mView.onLoadListSucc(enrourageRankItems);
                    } else {
                        mView.onLoadListFail();
                    }
                }
            }
        }));
    }
}
