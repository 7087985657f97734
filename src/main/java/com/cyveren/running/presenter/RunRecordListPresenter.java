/*
 * Loads the run summary, a paged run list, a single run and run deletions, all with one pattern:
 * check that the view is attached, show loading, subscribe to the model's request bound to the
 * view, send code 1 to a success callback and anything else to a failure callback, and hide
 * loading on every outcome. For type 0 the paged list is regrouped into month sections, with a
 * header row before each month's first run. last_run_list keeps every row delivered so far, so
 * page 1 must come before later pages for the header merging to work.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.RunDeleteBean;
import com.cyveren.running.bean.RunListBean;
import com.cyveren.running.bean.RunSumBean;
import com.cyveren.running.contract.RunRecordListContact;
import com.cyveren.running.entities.MonthContentEntity;
import com.cyveren.running.entities.MonthTitleEntity;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.model.RunRecordListModel;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.LogUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RunRecordListPresenter extends BasePresenter<RunRecordListContact.View> implements RunRecordListContact.Presenter {
    private RunRecordListContact.Model model = new RunRecordListModel();
    /**
     * Holds the rows already delivered for type 0, headers included. Page 1 resets it and later
     * pages append to it; it is read only to decide whether the next page's first header repeats
     * the month already showing.
     */
    List<RunRecordItemBean> last_run_list = new ArrayList<>();

    @Override
    public void runSum() {
        // With no view attached, nothing is requested and no loading is shown, so a call made
        // after detach is dropped silently.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.runSum()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RunSumBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RunSumBean> baseObjectBean) throws Exception {
                        // Only code 1 counts as success; any other code sends the server message
                        // to the failure callback. Thrown errors go to the second consumer
                        // instead, which also hides loading.
                        if (baseObjectBean.getCode() == 1) {
                            mView.onLoadRunSumDataSuccess(baseObjectBean.getData());
                        } else {
                            mView.onLoadRunSumDataFailed(baseObjectBean.getMessage());
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });

    }

    /**
     * Type 0 returns month-grouped rows and updates last_run_list. Any other type returns the
     * page's rows as received, with no headers and no change to last_run_list. pageNum 1 starts a
     * fresh list.
     */
    @Override
    public void runList(final int type, final int pageNum, final int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.runList(pageNum, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RunListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RunListBean> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            LogUtils.d("myurl:", "进来了，" + (baseObjectBean.getData().getList() == null ? 0 : baseObjectBean.getData().getList().size()));
                            if (type == 0) {
                                List<RunRecordItemBean> my_run_list = new ArrayList<>();
                                if (baseObjectBean.getData().getList() != null && baseObjectBean.getData().getList().size() > 0) {
                                    // The response's own list is used and changed in place. A run
                                    // with no month gets one derived from its running date time,
                                    // with distance 0.0, so its header shows zero distance.
                                    my_run_list = baseObjectBean.getData().getList();
                                    //把运动状态的记录分好月
                                    for (int i = 0; i < my_run_list.size(); i++) {
                                        RunRecordItemBean monthBean = my_run_list.get(i);
                                        if (monthBean.getMonth() == null) {
                                            String month = DateConvertUtil.getDateToMonth(monthBean.getRunning().getDateTime());
                                            monthBean.setMonth(new MonthContentEntity(month, 0.0));
                                            my_run_list.set(i, monthBean);
                                        }
                                    }
                                }
                                List<RunRecordItemBean> pageRows = new ArrayList<>();
                                // monthStarts holds the index of each month's first run, and
                                // titleList holds the matching header; the two lists stay
                                // parallel. A new section starts only when the month differs from
                                // the previous row, so a month split by another month gets two
                                // headers.
                                List<Integer> monthStarts = new ArrayList<>();
                                List<MonthTitleEntity> titleList = new ArrayList<>();
                                if (my_run_list.size() > 0) {
                                    for (int i = 0; i < my_run_list.size(); i++) {
                                        if (i > 0) {
                                            if (!my_run_list.get(i).getMonth().getMonth().equals(my_run_list.get(i-1).getMonth().getMonth())) {
                                                titleList.add(new MonthTitleEntity(my_run_list.get(i).getMonth().getMonth(), my_run_list.get(i).getMonth().getDistance()));
                                                monthStarts.add(i);
                                            }
                                        } else {
                                            titleList.add(new MonthTitleEntity(my_run_list.get(i).getMonth().getMonth(), my_run_list.get(i).getMonth().getDistance()));
                                            monthStarts.add(i);
                                        }
                                    }
                                    pageRows.addAll(my_run_list);
                                    int num = 0;
                                    // Each inserted header pushes later rows down by one, so the
                                    // i-th insertion is offset by num = i. With starts [0, 2] over
                                    // runs [a1, a2, b1], header A goes to 0, giving [A, a1, a2,
                                    // b1]; header B then goes to 2 + 1 = 3, giving [A, a1, a2, B,
                                    // b1].
                                    for (int i = 0; i < monthStarts.size(); i++) {
                                        RunRecordItemBean titleRow = new RunRecordItemBean();
                                        titleRow.setTitle(titleList.get(i));
                                        pageRows.add(monthStarts.get(i) + num, titleRow);
                                        num++;
                                    }
                                    // On later pages the first row is always a header, because
                                    // index 0 is always a month start. The last stored row is
                                    // always a run, so its month is set. If the two months match,
                                    // the month carries over from the previous page and its header
                                    // would otherwise show twice.
                                    if (pageNum != 1 && last_run_list.size() > 0) {
                                        if (last_run_list.get(last_run_list.size() - 1).getMonth().getMonth().equals(pageRows.get(0).getTitle().getMonth())) {
                                            //虽然已经加载了最新的数据，但是数据列表中最上面的item还是不正确的，需要删除。
                                            pageRows.remove(0);
                                        }
                                    }
                                    // Page 1 replaces the stored rows and later pages append to
                                    // them, so the header check above always compares against the
                                    // most recently appended page.
                                    if (pageNum == 1) {
                                        last_run_list.clear();
                                        last_run_list.addAll(pageRows);
                                    } else {
                                        last_run_list.addAll(pageRows);
                                    }
                                }
                                // An empty page sends an empty list and leaves last_run_list
                                // unchanged.
                                mView.onLoadRunListSuccess(pageRows);
                            } else {
                                // A null list from the server becomes an empty list here.
                                List<RunRecordItemBean> list = new ArrayList<>();
                                if (baseObjectBean.getData().getList() != null) {
                                    list.addAll(baseObjectBean.getData().getList());
                                }
                                mView.onLoadRunListSuccess(list);
                            }
                        } else {
                            mView.onLoadRunListFailed(baseObjectBean.getMessage());
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });

    }

    /**
     * Fetches one run by id and passes the bean to the view unchanged, without the month grouping
     * done in runList.
     */
    @Override
    public void getRun(String run_id) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getRun(run_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RunRecordItemBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RunRecordItemBean> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            mView.onGetRunSuccess(baseObjectBean.getData());
                        } else {
                            mView.onGetRunFailed(baseObjectBean.getMessage());
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });

    }

    /**
     * The delete result goes to the view as received; last_run_list is not changed here.
     */
    @Override
    public void deleteRunRecord(String run_id) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.deleteRunRecord(run_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RunDeleteBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RunDeleteBean> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            mView.onDeleteSuccess(baseObjectBean.getData());
                        } else {
                            mView.onDeleteFailed(baseObjectBean.getMessage());
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });

    }
}
