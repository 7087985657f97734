package com.cyveren.running.find.compaigns.enrolls.mvp;

import android.graphics.Bitmap;

import com.cyveren.running.find.compaigns.enrolls.entity.CampaignOrderDetail;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

/**
 * Ties together the view, model and presenter of a campaign order's home screen. The model keeps
 * the last loaded order for getOrderDetail().
 */
public interface OrderHomeContract {
    interface View extends BaseView {
        void onLoadSuccess(CampaignOrderDetail detail);

        /**
         * The user's avatar, cut into a circle.
         */
        void onHeaderBitmapLoadSuccess(Bitmap bitmap);
    }

    interface Model extends BaseModel {
        Observable<CampaignOrderDetail> loadOrderDetail(String orderId);

        CampaignOrderDetail getOrderDetail();

        /**
         * The current user's avatar address; empty when there is none.
         */
        Observable<String> getUserAvatar();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
