package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.RunDeleteBean;
import com.cyveren.running.bean.RunListBean;
import com.cyveren.running.bean.RunSumBean;
import com.cyveren.running.entities.RunRecordItemBean;

import io.reactivex.Flowable;

import java.util.List;

public interface RunRecordListContact {
    interface View extends BaseView{
        void onLoadRunSumDataSuccess(RunSumBean bean);
        void onLoadRunSumDataFailed(String message);
        void onLoadRunListSuccess(List<RunRecordItemBean> list);
        void onLoadRunListFailed(String message);

        void onDeleteSuccess(RunDeleteBean bean);
        void onDeleteFailed(String message);

        void onGetRunSuccess(RunRecordItemBean bean);
        void onGetRunFailed(String message);
    }

    interface Model{
        Flowable<BaseObjectBean<RunSumBean>> runSum();
        /**
         * Model returns a RunListBean, but View takes List<RunRecordItemBean>, so the presenter
         * has to unwrap the list before reporting.
         */
        Flowable<BaseObjectBean<RunListBean>> runList(int page, int pageSize);
        Flowable<BaseObjectBean<RunDeleteBean>> deleteRunRecord(String recordId);
        Flowable<BaseObjectBean<RunRecordItemBean>> getRun(String recordId);
    }

    interface Presenter{
        void runSum();
        /**
         * Model.runList has no type parameter, so this value never reaches the request: 0 groups
         * the rows under month titles, any other value passes them on as they are. Paging is by
         * page and pageSize.
         */
        void runList(int type, int page, int pageSize);
        void deleteRunRecord(String recordId);
        void getRun(String recordId);
    }
}
