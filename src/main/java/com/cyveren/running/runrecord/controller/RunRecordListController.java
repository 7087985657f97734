package com.cyveren.running.runrecord.controller;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.db.RouteDbHelper;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordListGroupModel;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.rx.RxSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

/**
 * Loads what the run record list shows: the user's uploaded records a page at a time
 * (/run/list), their overall sum (/run/list/routeSum) and sums per month
 * (/run/list/routeSumMonth), the runs kept on the device that still wait for upload; deletes a
 * record (/run/del) and groups records by month. Every answer goes to the RunRecordListCallback.
 */
public class RunRecordListController {
    public static final int PAGE_SIZE = 20;
    private static final Gson GSON = new Gson();

    private final Context mContext;
    private RunRecordListCallback mCallback;

    public RunRecordListController(Context context, RunRecordListCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    public void loadRecordList(String userId, int pageNo) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        post(URLConstants.GET_LIST_RUNRECORD_DATA, params, new Answer() {
            @Override
            void onData(Object data) {
                List<RecordListItem> list = parseList(data, new TypeToken<List<RecordListItem>>() {
                }.getType());
                mCallback.onLoadDataListSuccess(list);
            }

            @Override
            void onFailed(String msg) {
                mCallback.onLoadDataListFailed(msg);
            }
        });
    }

    public void loadRunSum(String userId) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        post(URLConstants.GET_SUM_RUNRECORD_DATA, params, new Answer() {
            @Override
            void onData(Object data) {
                if (data instanceof JSONObject) {
                    mCallback.onLoadRunSumSuccess(GSON.fromJson(data.toString(), RunRecordSumEntity.class));
                } else {
                    mCallback.onLoadRunSumFailed("暂无跑步数据");
                }
            }

            @Override
            void onFailed(String msg) {
                mCallback.onLoadRunSumFailed(msg);
            }
        });
    }

    public void loadMonthSums(String userId) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        post(URLConstants.GET_PER_MONTH_SUM_RUNRECORD_DATA, params, new Answer() {
            @Override
            void onData(Object data) {
                List<RunRecordSumEntity> sums = parseList(data, new TypeToken<List<RunRecordSumEntity>>() {
                }.getType());
                mCallback.onLoadMonthSumListSuccess(sums);
            }

            @Override
            void onFailed(String msg) {
                mCallback.onLoadMonthDataFailed(msg);
            }
        });
    }

    /** Deletes the record as the signed-in user; only the owner can. */
    public void deleteRecord(final String recordId, String selfUserId) {
        RequestParams params = new RequestParams();
        params.put("id", recordId);
        params.put("accountId", selfUserId);
        post(URLConstants.DELETE_RUN_RECORD, params, new Answer() {
            @Override
            void onData(Object data) {
                mCallback.onDeleteRecordSuccess(recordId);
            }

            @Override
            void onFailed(String msg) {
                // The record stays in the list.
            }
        });
    }

    /** The device's runs of this user that are not uploaded yet, read off the main thread. */
    public void loadUnrecordedRuns(final String userId) {
        Observable.fromCallable(new Callable<List<RunSumRequestEntity>>() {
            @Override
            public List<RunSumRequestEntity> call() throws Exception {
                List<RunSumRequestEntity> runs = RouteDbHelper.getUnuploadedRuns(userId);
                return runs == null ? new ArrayList<RunSumRequestEntity>() : runs;
            }
        }).compose(RxSchedulers.<List<RunSumRequestEntity>>applySchedulers()).subscribe(new Action1<List<RunSumRequestEntity>>() {
            @Override
            public void call(List<RunSumRequestEntity> runs) {
                double totalDistance = 0;
                for (RunSumRequestEntity run : runs) {
                    totalDistance += run.getDistance();
                }
                if (mCallback != null) {
                    mCallback.onLoadLocalDataListSuccess(runs, totalDistance);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Groups a page of records by month (records come newest first). Records of the month the
     * current groups end with join that group; the others make new groups, handed back to be
     * appended. E.g. groups [May] and a page of May, May, April give May three more records and a
     * new group [April].
     */
    public void handleRecordList(List<RunRecordListGroupModel> groups, List<RecordListItem> records) {
        List<RunRecordListGroupModel> newGroups = new ArrayList<>();
        RunRecordListGroupModel current = null;
        int currentKey = -1;
        if (groups != null && groups.size() > 0) {
            current = groups.get(groups.size() - 1);
            if (current.getList().size() > 0) {
                currentKey = DateUtils.getMonthKey(current.getList().get(0).getTime());
            } else {
                current = null;
            }
        }
        if (records != null) {
            for (RecordListItem record : records) {
                int key = DateUtils.getMonthKey(record.getTime());
                if (current == null || key != currentKey) {
                    current = new RunRecordListGroupModel();
                    currentKey = key;
                    newGroups.add(current);
                }
                current.getList().add(record);
            }
        }
        if (mCallback != null) {
            mCallback.onReHandleDataListSuccess(newGroups);
        }
    }

    /** Puts the record as it came back from its detail screen in place of the one with its id. */
    public void updateRecordItem(RecordListItem item, List<RunRecordListGroupModel> groups) {
        if (item == null || groups == null) {
            return;
        }
        for (RunRecordListGroupModel group : groups) {
            List<RecordListItem> list = group.getList();
            for (int i = 0; i < list.size(); i++) {
                if (item.getId() != null && item.getId().equals(list.get(i).getId())) {
                    list.set(i, item);
                    if (mCallback != null) {
                        mCallback.onRefreshAdapter();
                    }
                    return;
                }
            }
        }
    }


    private static <T> List<T> parseList(Object data, Type type) {
        List<T> list = null;
        if (data instanceof JSONArray) {
            list = GSON.fromJson(data.toString(), type);
        }
        return list == null ? new ArrayList<T>() : list;
    }

    /** The envelope's data on success (code 1), or the message. */
    abstract static class Answer {
        abstract void onData(Object data);

        abstract void onFailed(String msg);
    }

    private void post(String path, RequestParams params, final Answer answer) {
        NetworkRequester.post(mContext, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mCallback == null) {
                    return;
                }
                if (response.optInt("code") != 1) {
                    answer.onFailed(response.optString("msg"));
                    return;
                }
                answer.onData(response.opt("data"));
            }

            @Override
            public void onFailed(String error) {
                if (mCallback != null) {
                    answer.onFailed(error);
                }
            }
        });
    }
}
