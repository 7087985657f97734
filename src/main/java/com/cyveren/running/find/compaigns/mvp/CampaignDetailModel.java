/*
 * Loads one campaign's detail for the signed-in user and remembers the last result, so the
 * presenter can read it again without another request.
 */
package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.find.compaigns.entity.RunCampaginBean;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import rx.functions.Func1;
import rx.Observable;

public class CampaignDetailModel implements CampaignDetailContract.Model {

    /**
     * Null until a response passes through the map step below; it then holds that response's data,
     * which may itself be null.
     */
    private RunCampaginBean campaign;

    @Override
    public RunCampaginBean getCampaign() {
        return campaign;
    }

    @Override
    public Observable<RunCampaginBean> loadCampaign(String id) {
        // Read at each call, so a load made after a login change uses the new user.
        String userId = RunningApplication.getInstance().getLoginUserId();
        return ApiClient.getInstance().getCampaignDetail(id, userId)
                .map(new Func1<BaseResponse<RunCampaginBean>, RunCampaginBean>() {
                    @Override
                    public RunCampaginBean call(BaseResponse<RunCampaginBean> response) {
                        campaign = response.data;
                        return response.data;
                    }
                })
                .compose(RxSchedulers.applySchedulers());
    }
}
