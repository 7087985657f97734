/*
 * Declares the paged account record list screen: the model returns records as Observables, and the
 * view receives either a list or a bare failure signal.
 */
package com.cyveren.running.purse.details.mvp;

import com.cyveren.running.purse.details.entity.PayDetailItem;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import java.util.List;

import rx.Observable;

/**
 * Description: 账户明细列表
 */
public interface AccountsDetailListContract {
    
    interface View extends BaseView {
        /**
         * 加载数据成功
         */
        void onLoadListSucc(List<PayDetailItem> list);
        
        /**
         * Carries no reason; the presenter shows the error message itself before calling this.
         */
        void onLoadListFail();
    }
    
    interface Model extends BaseModel {
        /**
         * 分页数据
         * @param pageIndex
         */
        Observable<List<PayDetailItem>> getDetailPage(int pageIndex);

        /**
         * 特定分页数据
         * @param type
         */
        Observable<List<PayDetailItem>> getDetailPageByType(int type);
    }
    
    abstract class Presenter extends BasePresenter<View, Model> {
    }
    
}
