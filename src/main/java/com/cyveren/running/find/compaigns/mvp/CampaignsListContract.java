/*
 * Defines the roles for the paged campaigns list; the model hands back the whole response so the
 * presenter can read its code and message, not just the list.
 */
package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.find.compaigns.entity.CampaignBean;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import java.util.List;

import rx.Observable;

public interface CampaignsListContract {
    interface View extends BaseView {
        void onLoadSuccess(List<CampaignBean> beans);

        void onLoadFaied(String msg);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse<List<CampaignBean>>> loadCampaigns(int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }

}
