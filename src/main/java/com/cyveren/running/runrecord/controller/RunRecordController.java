package com.cyveren.running.runrecord.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.db.RouteKmDbHelper;
import com.cyveren.running.common.db.RouteDbHelper;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.run.entity.RunKmRequestEntity;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.runrecord.RunRecordConverter;
import com.cyveren.running.runrecord.entity.MarathonInfoEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.entity.RunRecordResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.rx.RxSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads one run for the run record screens: its summary (/run/get), per-km records
 * (/run/getRoute) and race (/run/marathon) from the server, or a run kept on the device from the
 * local tables; tells which data-health dialog to show, and once the trail is drawn hands on what
 * the server answered to the run's upload.
 */
public class RunRecordController {
    /** Data health of a run: 0 normal; the others block sharing until cleared. */
    public static final int HEALTH_NORMAL = 0;
    public static final int HEALTH_ABNORMAL = 1;
    public static final int HEALTH_APPEALING = 2;
    public static final int HEALTH_APPEAL_FAILED = 3;

    private static final Gson GSON = new Gson();

    private final Context mContext;
    private RunRecordControllerCallback mCallback;
    private RunRecordUiCallback mUiCallback;
    private Subscription mLocalSubscription;

    /** The upload answer waiting for the trail to be drawn. */
    private RunRecordResponse mPendingResponse;
    private boolean mTrailDrawn = false;

    public RunRecordController(Context context, RunRecordControllerCallback callback) {
        this(context, callback, null);
    }

    public RunRecordController(Context context, RunRecordControllerCallback callback, RunRecordUiCallback uiCallback) {
        this.mContext = context;
        this.mCallback = callback;
        this.mUiCallback = uiCallback;
    }

    public void loadTotalRunData(String routeId) {
        RequestParams params = new RequestParams();
        params.put("runningId", routeId);
        post(URLConstants.GET_ONCE_RUN_RECORD, params, new Answer() {
            @Override
            void onData(Object data) {
                if (data instanceof JSONObject && mCallback != null) {
                    mCallback.onloadTotalRunDataSuccess(GSON.fromJson(data.toString(), RecordListItem.class));
                }
            }
        });
    }

    public void loadKmsData(String userId, String routeId) {
        RequestParams params = new RequestParams();
        params.put("runningId", routeId);
        params.put("accountId", userId);
        post(URLConstants.GET_ONCE_RUNRECORD_DATA, params, new Answer() {
            @Override
            void onData(Object data) {
                List<RunRecordPerKmEntity> list = null;
                if (data instanceof JSONArray) {
                    list = GSON.fromJson(data.toString(), new TypeToken<List<RunRecordPerKmEntity>>() {
                    }.getType());
                }
                if (mCallback != null) {
                    mCallback.onloadKmsData(list == null ? new ArrayList<RunRecordPerKmEntity>() : list);
                }
            }
        });
    }

    /** The race the run belongs to, if any; a run of no race changes nothing. */
    public void loadRouteExtras(String routeId) {
        if (TextUtils.isEmpty(routeId)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("runningId", routeId);
        post(URLConstants.RUNRECORD_MARATHON_INFO, params, new Answer() {
            @Override
            void onData(Object data) {
                if (data instanceof JSONObject && mCallback != null) {
                    mCallback.onRenderMarathonInfo(GSON.fromJson(data.toString(), MarathonInfoEntity.class));
                }
            }
        });
    }

    /** A run kept on the device, by its local id, read off the main thread. */
    public void loadLocalRunData(final String localId) {
        if (mLocalSubscription != null) {
            mLocalSubscription.unsubscribe();
        }
        mLocalSubscription = Observable.fromCallable(new Callable<LocalRun>() {
            @Override
            public LocalRun call() throws Exception {
                LocalRun run = new LocalRun();
                run.sum = RouteDbHelper.getRun(localId);
                List<RunKmRequestEntity> kms = RouteKmDbHelper.getKms(localId);
                run.kms = kms == null ? new ArrayList<RunKmRequestEntity>() : kms;
                for (RunKmRequestEntity km : run.kms) {
                    run.uiKms.add(toPerKm(km));
                }
                run.item = RunRecordConverter.convertToRecordItem(run.sum);
                return run;
            }
        }).compose(RxSchedulers.<LocalRun>applySchedulers()).subscribe(new Action1<LocalRun>() {
            @Override
            public void call(LocalRun run) {
                // A run no longer on the device shows nothing.
                if (run.sum != null && mCallback != null) {
                    mCallback.onloadLocalSuccess(run.kms, run.uiKms, run.sum, run.item);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /** Shows the dialog the run's data health calls for; a normal run shows none. */
    public void checkDataHealth(int health) {
        if (mCallback == null) {
            return;
        }
        switch (health) {
            case HEALTH_ABNORMAL:
                mCallback.onShowAppealDialog(health);
                break;
            case HEALTH_APPEALING:
                mCallback.onShowAppealingDialog(health);
                break;
            case HEALTH_APPEAL_FAILED:
                mCallback.onShowAppealFailedDialog(health);
                break;
            default:
                break;
        }
    }

    /**
     * Called with the upload's answer (bundle: "data" the run's server id, "model" the
     * RunRecordResponse) and with null once the trail is drawn. The run's id is handed on at once;
     * its data health and what it earned (achievements, broken records, campaign card, red packet)
     * once both have come, so they show over the drawn trail.
     */
    public void handleAchieves(Bundle bundle) {
        if (bundle == null) {
            mTrailDrawn = true;
        } else {
            String runningId = bundle.getString("data");
            if (!TextUtils.isEmpty(runningId) && mUiCallback != null) {
                mUiCallback.onUpdateRouteId(runningId);
            }
            Object model = bundle.getSerializable("model");
            if (model instanceof RunRecordResponse) {
                mPendingResponse = (RunRecordResponse) model;
            }
        }
        if (!mTrailDrawn || mPendingResponse == null || mUiCallback == null) {
            return;
        }
        RunRecordResponse response = mPendingResponse;
        mPendingResponse = null;
        mUiCallback.onUpdateDataHealth(response.status);
        if (response.data != null && response.data.size() > 0) {
            mUiCallback.onShowAchieves(response.data);
        }
        if (response.pbs != null && response.pbs.size() > 0) {
            mUiCallback.onShowBreakRecord(response.pbs);
        }
        if (response.card != null) {
            mUiCallback.onShowCampaignCard(response.card);
        }
        if (response.redPacket != null) {
            mUiCallback.onShowRunRedPacket(response.redPacket);
        }
    }

    public void onDestroy() {
        mCallback = null;
        mUiCallback = null;
        if (mLocalSubscription != null) {
            mLocalSubscription.unsubscribe();
            mLocalSubscription = null;
        }
    }

    /** A km upload request as the record screens show a km. */
    private static RunRecordPerKmEntity toPerKm(RunKmRequestEntity km) {
        RunRecordPerKmEntity entity = new RunRecordPerKmEntity();
        entity.setId(km.getId());
        entity.setRunningId(km.getRunningId());
        entity.setKmNum(km.getKmNum());
        entity.setDistance(km.getDistance());
        entity.setDuration(km.getDuration());
        entity.setAvgpace(km.getAvgpace());
        entity.setAvgspeed(km.getAvgspeed());
        entity.setBestspeed(km.getBestspeed());
        entity.setPace(km.getPace());
        entity.setKcal(km.getKcal());
        entity.setRoute(km.getRoute());
        entity.setPointTime(km.getPointTime());
        entity.setSteps(km.getSteps());
        entity.setAltitude(km.getAltitude());
        entity.setClimb(String.valueOf(km.getClimb()));
        entity.setIsNewRecord(km.getIsNewData() == 1);
        return entity;
    }

    private static class LocalRun {
        RunSumRequestEntity sum;
        List<RunKmRequestEntity> kms;
        final List<RunRecordPerKmEntity> uiKms = new ArrayList<>();
        RecordListItem item;
    }

    /** The envelope's data on success (code 1); a failure leaves the screen as it is. */
    abstract static class Answer {
        abstract void onData(Object data);
    }

    private void post(String path, RequestParams params, final Answer answer) {
        NetworkRequester.post(mContext, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mCallback != null && response.optInt("code") == 1) {
                    answer.onData(response.opt("data"));
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }
}
