/*
 * Covers three list requests for dynamics: concern, my and recommend. All three Model requests
 * yield the same DynamicListResp wrapper. The View has one success callback taking a List of
 * DynamicBean and one failed callback shared by all three.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.DynamicBean;
import com.cyveren.running.bean.DynamicListResp;

import io.reactivex.Flowable;

import java.util.List;

public interface DynamicsListContact {

    interface View extends BaseView{
        void getDynamicListSuccess(List<DynamicBean> dynamicBeans);

        void getDynamicListFailed(String error);
    }

    interface Model{
        Flowable<BaseObjectBean<DynamicListResp>> getConcernDynamicList(int page, int pageSize);
        /**
         * isDynamic comes first, and userId comes last, after the paging ints.
         */
        Flowable<BaseObjectBean<DynamicListResp>> getMyDynamicList(boolean isDynamic, int page, int pageSize, String userId);
        /**
         * Takes page but no pageSize, and longitude before latitude.
         */
        Flowable<BaseObjectBean<DynamicListResp>> getRecommendDynamicList(int page, double longitude, double latitude);
    }

    interface Presenter{
        void getConcernDynamicList(int page, int pageSize);
        void getMyDynamicList(boolean isDynamic, int page, int pageSize, String userId);
        void getRecommendDynamicList(int page, double longitude, double latitude);
    }

}
