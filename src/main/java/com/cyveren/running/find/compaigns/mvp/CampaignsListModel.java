package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.common.http.ApiClient;
import com.cyveren.running.common.core.main.RunningApplication;
import com.cyveren.running.find.compaigns.entity.CampaignBean;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.util.List;

import rx.a_2;

public class CampaignsListModel implements CampaignsListContract.Model {
    @Override
    public a_2<BaseResponse<List<CampaignBean>>> loadCampaigns(int page, int pageSize) {
        // The user id is read on every call and sent along with page and pageSize. Each request
        // uses whatever id is current at that moment.
        String userId = RunningApplication.getInstance().getUserId();
        return ApiClient.getInstance().getCampaignList(userId, page, pageSize).a(RxSchedulers.applySchedulers());
    }
}
