/*
 * Requests one page of campaigns for the signed-in user, reading the user id at each call, and
 * returns the raw response after applying the shared scheduler transformer.
 */
package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.find.compaigns.entity.CampaignBean;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.util.List;

import rx.Observable;

public class CampaignsListModel implements CampaignsListContract.Model {
    @Override
    public Observable<BaseResponse<List<CampaignBean>>> loadCampaigns(int page, int pageSize) {
        String userId = RunningApplication.getInstance().getLoginUserId();
        return ApiClient.getInstance().getCampaignList(userId, page, pageSize).compose(RxSchedulers.applySchedulers());
    }
}
