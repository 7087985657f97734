/*
 * Fetches ranking data for a campaign and unwraps each response to its payload before applying the
 * shared scheduler transformer.
 */
package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.find.compaigns.entity.EncourageMyRank;
import com.cyveren.running.find.compaigns.entity.EnrourageRankItem;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

public class EncouragePayRanksModel implements EncouragePayRanksContract.Model {
    @Override
    public Observable<EncourageMyRank> getMyRank(String id) {
        // Only the own-rank request sends the signed-in user id; the list request below sends the
        // campaign id and page alone.
        String userId = RunningApplication.getInstance().getLoginUserId();
        return ApiClient.getInstance().getEncourageMyRank(userId, id)
                .map(new Func1<BaseResponse<EncourageMyRank>, EncourageMyRank>() {
                    @Override
                    public EncourageMyRank call(BaseResponse<EncourageMyRank> encourageMyRankBaseResponse) {
                        // Returns data as is, so a response without data reaches the presenter as
                        // null.
                        return encourageMyRankBaseResponse.data;
                    }
                })
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<List<EnrourageRankItem>> getRankList(String id, int page) {
        // Integer.valueOf boxes page into an Integer for the API call.
        return ApiClient.getInstance().getEncourageRankList(id, Integer.valueOf(page))
                .map(new Func1<BaseResponse<List<EnrourageRankItem>>, List<EnrourageRankItem>>() {
                    @Override
                    public List<EnrourageRankItem> call(BaseResponse<List<EnrourageRankItem>> listBaseResponse) {
                        // Rows come from the response's list field rather than data, unlike
                        // getMyRank; a missing list is passed on as null.
                        return listBaseResponse.list;
                    }
                })
                .compose(RxSchedulers.applySchedulers());

    }
}
