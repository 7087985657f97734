/*
 * Implements DynamicClick by starting a screen chosen from the type code and record type passed to
 * goActivityById. Type 11 opens MarathonDetailWebActivity with the event id, enrolment flag and
 * current access token. Type 12 opens the rank race screen with the id parsed as an integer. Type
 * 13 opens a run result screen: some record types open it by id at once, while types 3 and 4 first
 * download the run, parse it on the main thread and pass the parsed record. The stored Context
 * starts every screen.
 */
package com.cyveren.running.inteface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyveren.running.activity.MarathonDetailWebActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.DynamicBean;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.run.RunDataParse;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DynamicClickImplement implements DynamicClick {

    /**
     * Starts every screen. The record-type 3 and 4 path casts it to Activity, so callers that can
     * reach that path must pass an Activity.
     */
    Context context;

    public DynamicClickImplement(Context context) {
        this.context = context;
    }

    @Override
    public void goDynamicComment(DynamicBean dynamicBean) {
    }

    @Override
    public void goDynamicDetail(DynamicBean dynamicBean) {

    }

    @Override
    public void goActivityById(String activityId, int type, boolean isEnroll, String userId, String userName, String userImage, int recordType) {
        // Only type codes 11, 12 and 13 lead anywhere; any other type returns without doing
        // anything.
        if (type == 11) {
            // The Intent is built with the application context as its package context, but it is
            // started through the stored context.
            Intent intent = new Intent(RunningApplication.getInstance(), MarathonDetailWebActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("eventId", activityId);
            intent.putExtra("isEnroll", isEnroll);
            // Reads the access token from AppData at click time, so the web screen gets the token
            // current at that moment.
            intent.putExtra("token", AppData.getInstance().getTokenData().getAccess_token());
            context.startActivity(intent);
        } else if (type == 12) {
            // Integer.valueOf throws NumberFormatException if activityId is not a decimal integer
            // string.
            ViewJump.toRankRaceInfoActivity(context, Integer.valueOf(activityId));
        } else if (type == 13) {
            // Record types 0, 1, 2, 5 and any value not listed open the result screen directly by
            // id. Only 3 and 4 take the download path.
            switch (recordType) {
                case 0:
                case 1:
                case 2:
                case 5:
                    ViewJump.toResultActivity(context, activityId, Constant.FROM_RUNNING_DETAIL, userId, userName, userImage);
                    break;
                case 3:
                case 4:
                    // these record types are loaded first, then shown from the parsed data
                    RetrofitClient.getInstance().getApi().getRun(activityId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseObjectBean<RunRecordItemBean>>() {
                                @Override
                                public void accept(BaseObjectBean<RunRecordItemBean> objectBean) {
                                    // Navigation happens only on code 1. Other codes end without
                                    // navigating; request errors show a network message.
                                    if (objectBean.getCode() == 1) {
                                        // The downloaded item is converted into RunRecordData
                                        // before navigating. Its run environment is read from the
                                        // parsed run info and passed as the last argument.
                                        RunRecordData recordData = RunDataParse.tranJsonToRunRecordData(objectBean.getData());
                                        ViewJump.toResultActivity((Activity) context, userId, userName, userImage, recordData, Constant.FROM_RUNNING_DETAIL,recordData.getRunInfo().getRunEnvironment());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Only request errors show this toast; a response code other
                                    // than 1 navigates nowhere and shows nothing.
                                    ToastUtils.show(context, "网络异常，请稍后重试");
                                }
                            });
                    break;
                // Same call as case 0, 1, 2 and 5, so unknown record types fall back to opening
                // the result screen by id.
                default:
                    ViewJump.toResultActivity(context, activityId, Constant.FROM_RUNNING_DETAIL, userId, userName, userImage);
                    break;
            }
        }
    }

    @Override
    public void goShare(DynamicBean dynamicBean) {

    }
}
