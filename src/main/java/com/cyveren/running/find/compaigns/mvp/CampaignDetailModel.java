package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.common.http.ApiClient;
import com.cyveren.running.common.core.main.RunningApplication;
import com.cyveren.running.find.compaigns.entity.RunCampaginBean;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import rx.a.e;
import rx.a_2;

public class CampaignDetailModel implements CampaignDetailContract.Model {

    /**
     * Written only inside the loadCampaign callback. It stays null until a response arrives, and
     * each later response replaces it, even one whose data is null.
     */
    private RunCampaginBean campaign;

    @Override
    public RunCampaginBean getCampaign() {
        return campaign;
    }

    @Override
    public a_2<RunCampaginBean> loadCampaign(String id) {
        String userId = RunningApplication.getInstance().getUserId();
        return ApiClient.getInstance().getCampaignDetail(id, userId)
                .b(new e<BaseResponse<RunCampaginBean>, RunCampaginBean>() {
                    @Override
                    public RunCampaginBean call(BaseResponse<RunCampaginBean> stepRespBaseResponse) {
                        // Caches the data before returning it, so getCampaign() can hand back the
                        // same object without a new request.
                        campaign = stepRespBaseResponse.data;
                        return stepRespBaseResponse.data;
                    }
                })
                .a(RxSchedulers.applySchedulers());
    }
}
