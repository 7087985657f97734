/*
 * Loads one page of campaigns and reports it to the view, treating a response code of 1 as success
 * and any other code as a failure carrying the server's message.
 */
package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.find.compaigns.entity.CampaignBean;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSubscriber;

import java.util.List;

public class CampaignsListPresenter extends CampaignsListContract.Presenter {

    public void loadCampaigns(int page, int pageSize, boolean showDialog) {
        mRxManager.add(mModel.loadCampaigns(page, pageSize).subscribe(new RxSubscriber<BaseResponse<List<CampaignBean>>>(mContext, showDialog) {
            @Override
            protected void onSuccess(BaseResponse<List<CampaignBean>> listBaseResponse) {
                // A null response or a null view ends here with no callback at all.
                if (listBaseResponse != null && mView != null) {
                    if (listBaseResponse.code == 1) {
                        mView.onLoadSuccess(listBaseResponse.data);
                    } else {
                        ToastUtils.show(listBaseResponse.msg);
                        mView.onLoadFaied(listBaseResponse.msg);
                    }
                }
            }

            @Override
            protected void onFailure(String s) {
                // Unlike the non-1 branch, no toast is shown here; the view alone decides what to
                // do with s.
                if (mView != null) {
                    mView.onLoadFaied(s);
                }
            }
        }));
    }
}
