package com.cyveren.running.run.local.mvc;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.db.RouteDbHelper;
import com.cyveren.running.common.db.RouteKmDbHelper;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.entity.WeatherEntity;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.run.entity.RunKmRequestEntity;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.run.local.beans.RunSetBean;
import com.cyveren.running.run.server.beans.DaoSession;
import com.cyveren.running.run.server.beans.InitLaunchData;
import com.cyveren.running.run.server.beans.RealRunBean;
import com.cyveren.running.run.server.beans.RealRunBeanDao;
import com.cyveren.running.run.server.beans.RealRunSumBean;
import com.cyveren.running.run.server.beans.RunAssistBean;
import com.cyveren.running.run.server.beans.RunConfig;
import com.cyveren.running.run.server.recorder.RunRecorder;
import com.cyveren.running.run.service.RunUploadService;
import com.cyveren.running.runrecord.entity.RunRecordResponse;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.List;

/**
 * The work of the run service (ZMainService): sets a run up or finds the unfinished one in the run
 * database, tells the run screen about each recorded point, and sends the run to the server
 * (kilometres, totals, positions, live data).
 */
public class RunPresenter {
    private static final String TAG = "RunPresenter";
    private final Context mContext;
    private final RunView mView;
    private final RunUploadService mUploadService;
    private RunAssistBean mAssist;
    private String mRunningId;
    private boolean mUploadingSum;

    public RunPresenter(Context context, RunView view) {
        mContext = context;
        mView = view;
        mUploadService = new RunUploadService(context);
    }

    /**
     * The run's settings from the signed-in user (id, weight) and the app settings (auto-pause,
     * voice, announce frequency, lock-screen display).
     */
    public RunConfig getRunConfig() {
        UserInfoEntity user = UserManager.getCurrentUser();
        AppConfigInfo config = UserManager.getAppConfigInfo();
        String userId = user == null ? null : user.getId();
        float weight = user == null ? 0f : (float) user.getWeight();
        RunConfig runConfig = new RunConfig(userId, weight, config.isAutoPause(), config.getAnounceFrequency(),
                config.isVoiceAnounce(), config.getAnounceFrequency() * 500);
        runConfig.setLockDisplay(config.isLockScreenDisplay());
        return runConfig;
    }

    /**
     * Carries on the run of routeId when the database holds it unfinished; otherwise sets up a new
     * one and keeps its assist data.
     */
    public void startRun(String routeId, int runType, String eventId, String entryId) {
        if (TextUtils.isEmpty(routeId)) {
            return;
        }
        DaoSession session = RunRecorder.getDaoSession(mContext);
        RealRunSumBean sum = session.getRealRunSumBeanDao().load(routeId);
        RunAssistBean assist = session.getRunAssistBeanDao().load(routeId);
        if (sum != null && !sum.getIsFinish()) {
            mAssist = assist;
            if (assist != null && TextUtils.isEmpty(mRunningId)) {
                mRunningId = assist.getRunningId();
            }
            mView.bindLaunchData(new InitLaunchData(sum, assist));
            return;
        }
        if (assist == null) {
            assist = new RunAssistBean();
            assist.setRunId(routeId);
            UserInfoEntity user = UserManager.getCurrentUser();
            assist.setAccountId(user == null ? null : user.getId());
            assist.setTime(System.currentTimeMillis());
            assist.setRunType(runType);
            assist.setEventId(eventId);
            assist.setEntryId(entryId);
            assist.setCity(UserManager.getCity());
            WeatherEntity weather = UserManager.getWeather();
            if (weather != null) {
                assist.setWeather(weather.getWhether());
                assist.setTemperature(weather.getTemperature());
            }
            LatLng start = UserManager.getLastLocation();
            if (start != null) {
                assist.setLatitude(start.latitude);
                assist.setLongitude(start.longitude);
            }
            assist.setVersion(RunningApplication.getInstance().getVersion());
            session.getRunAssistBeanDao().insertOrReplace(assist);
        }
        mAssist = assist;
        mView.bindWithAssist(assist);
    }

    /**
     * A point was recorded: the run screen draws it and shows the new totals.
     */
    public void saveRunData(RealRunSumBean sumData, RealRunBean realData) {
        if (realData != null) {
            Intent line = new Intent("run_status_draw_mapline");
            line.putExtra("data", new LatLng(realData.getLatitude(), realData.getLongitude()));
            line.putExtra("distance", sumData == null ? 0f : (float) (sumData.getRunLength() - sumData.getLastRunLength()));
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(line);
        }
        if (sumData != null) {
            Intent time = new Intent("run_status_updatetime");
            time.putExtra("data", sumData);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(time);
        }
    }

    /**
     * Tells the screen how far a quantitative run has come, as "quantitative_run_type" with the
     * totals and the goal.
     */
    public void showRunProgress(RealRunSumBean sumData, RunSetBean runSetBean) {
        if (sumData == null || runSetBean == null) {
            return;
        }
        Intent intent = new Intent("quantitative_run_type");
        intent.putExtra("data", sumData);
        intent.putExtra("goal", runSetBean);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Sends the totals of the run under way (/run/route). A finished run is stored on the device
     * and handed to the result screen.
     */
    public void uploadSumData(final String routeId, final String userId, final float weight, final boolean backRunning) {
        if (mUploadingSum || TextUtils.isEmpty(routeId)) {
            return;
        }
        final RealRunSumBean sum = RunRecorder.getDaoSession(mContext).getRealRunSumBeanDao().load(routeId);
        if (sum == null) {
            return;
        }
        RunSumRequestEntity entity = new RunSumRequestEntity();
        entity.setAccountId(userId);
        entity.setLocalId(routeId);
        entity.setRunningId(mRunningId);
        entity.setDistance(sum.getRunLength());
        entity.setDuration(sum.getCostTime());
        entity.setKcal(sum.getKCal());
        entity.setPace((int) sum.getAvgSpace());
        entity.setAvgspeed(sum.getAvgSpeed());
        entity.setClimb(sum.getClimb());
        entity.setAltitude(sum.getAltitude());
        entity.setStep(sum.getStep());
        entity.setProvince(UserManager.getProvince());
        entity.setVersion(RunningApplication.getInstance().getVersion());
        if (mAssist != null) {
            entity.setRunType(mAssist.getRunType());
            entity.setEventId(mAssist.getEventId());
            entity.setEntryId(mAssist.getEntryId());
            entity.setCity(mAssist.getCity());
            entity.setWeather(mAssist.getWeather());
            entity.setTemperature(mAssist.getTemperature());
            entity.setLatitude(mAssist.getLatitude());
            entity.setLongitude(mAssist.getLongitude());
            entity.setIsNew(mAssist.getIsNew());
        }
        if (sum.getIsFinish()) {
            // The finished run is kept on the device: the result screen and the record list read it from there,
            // and the result screen sends it (its kilometres, then the totals).
            entity.setTime(DateUtils.formatDate(System.currentTimeMillis(), DateUtils.SERVER_PATTERN));
            RouteDbHelper.saveRun(entity);
            for (int km = 1; km <= sum.getKmNum(); km++) {
                RouteKmDbHelper.save(mContext, buildKm(userId, routeId, mRunningId, weight, km), routeId, userId, km);
            }
            mView.onRunFinished(routeId);
            return;
        }
        HttpRequest<RunSumRequestEntity> request = new HttpRequest<>(entity);
        request.setUrl(URLConstants.BASE_URL + URLConstants.UPLOAD_RUN_SUM_DATA);
        mUploadingSum = true;
        mUploadService.uploadRoute(request, new ResultCallback<RunRecordResponse>() {
            @Override
            public void onSuccess(RunRecordResponse result) {
                afterSumUpload(sum, routeId, userId, weight, backRunning);
            }

            @Override
            public void onFailed(String message) {
                afterSumUpload(sum, routeId, userId, weight, backRunning);
            }
        });
    }

    /**
     * Totals sent while running keep the run going. A run ended while an upload was under way is
     * finished once the upload has come back.
     */
    private void afterSumUpload(RealRunSumBean sum, String routeId, String userId, float weight, boolean backRunning) {
        mUploadingSum = false;
        RealRunSumBean now = RunRecorder.getDaoSession(mContext).getRealRunSumBeanDao().load(routeId);
        if (now != null && now.getIsFinish()) {
            uploadSumData(routeId, userId, weight, backRunning);
        }
    }

    /**
     * Sends kilometre km of the run (/run/routekm); the answer carries the run's runningId.
     */
    public void uploadKm(String userId, final String routeId, String runningId, float weight, int km, boolean backRunning) {
        RunKmRequestEntity entity = buildKm(userId, routeId, runningId, weight, km);
        if (entity == null) {
            return;
        }
        HttpRequest<RunKmRequestEntity> request = new HttpRequest<>(entity);
        request.setUrl(URLConstants.BASE_URL + URLConstants.UPLOAD_PER_KM_DATA);
        mUploadService.uploadRouteKm(request, new ResultCallback<KVEntry>() {
            @Override
            public void onSuccess(KVEntry result) {
                if (result != null && !TextUtils.isEmpty(result.getValue())) {
                    saveRunningId(routeId, result.getValue());
                    mView.updateRunningId(result.getValue());
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * Kilometre km of the run from its recorded points, as the record screens read a km: route
     * "lat:lng" points and, per point, the seconds into the run and the altitude; null without points.
     */
    private RunKmRequestEntity buildKm(String userId, String routeId, String runningId, float weight, int km) {
        List<RealRunBean> points = RunRecorder.getDaoSession(mContext).getRealRunBeanDao().queryBuilder()
                .where(RealRunBeanDao.Properties.RunId.eq(routeId), RealRunBeanDao.Properties.KmNum.eq(km))
                .orderAsc(RealRunBeanDao.Properties.PointTime).list();
        if (points.isEmpty()) {
            return null;
        }
        RealRunBean first = points.get(0);
        RealRunBean last = points.get(points.size() - 1);
        StringBuilder route = new StringBuilder();
        StringBuilder times = new StringBuilder();
        StringBuilder altitudes = new StringBuilder();
        for (RealRunBean point : points) {
            if (route.length() > 0) {
                route.append(',');
                times.append(',');
                altitudes.append(',');
            }
            route.append(point.getLatitude()).append(':').append(point.getLongitude());
            times.append(point.getPointTime() / 1000);
            altitudes.append(point.getAltitude());
        }
        int duration = (last.getPointTime() - first.getPointTime()) / 1000;
        RunKmRequestEntity entity = new RunKmRequestEntity();
        entity.setId(routeId);
        entity.setAccountId(userId);
        entity.setRunningId(TextUtils.isEmpty(runningId) ? mRunningId : runningId);
        entity.setKmNum(km);
        entity.setDistance(1);
        entity.setDuration(duration);
        entity.setKcal(weight * 1.036f);
        entity.setPace(String.valueOf(duration));
        entity.setAvgpace(duration);
        entity.setRoute(route.toString());
        entity.setPointTime(times.toString());
        entity.setAltitude(altitudes.toString());
        return entity;
    }

    /** Keeps the runningId the server gave the run with its assist data. */
    public void saveRunningId(String routeId, String runningId) {
        if (TextUtils.isEmpty(routeId) || TextUtils.isEmpty(runningId)) {
            return;
        }
        mRunningId = runningId;
        DaoSession session = RunRecorder.getDaoSession(mContext);
        RunAssistBean assist = session.getRunAssistBeanDao().load(routeId);
        if (assist != null) {
            assist.setRunningId(runningId);
            session.getRunAssistBeanDao().insertOrReplace(assist);
            mAssist = assist;
        }
    }

    /** The user's position while running (/basic/user/location). */
    public void uploadLocation(String userId, String routeId, double latitude, double longitude, long ts) {
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        post(URLConstants.BASE_URL + URLConstants.UPDATE_POSITION, params);
    }

    /** The runner's position in an event's live (/live/uploadData). */
    public void requestUploadGps(String entryId, String eventId, String userId, double latitude, double longitude, int km, double avespeed) {
        RequestParams params = new RequestParams();
        params.put("entryId", entryId);
        params.put("eventId", eventId);
        params.put("accountId", userId);
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("km", String.valueOf(km));
        params.put("avgspeed", String.valueOf(avespeed));
        post(URLConstants.BASE_URL + URLConstants.RUN_ONLIVE_UPLOAD_POS, params);
    }

    /** The totals and position of a path live (/liveLine/upload, with the live's id). */
    public void uploadLiveData(String liveId, String userId, double longitude, double latitude, RealRunSumBean data) {
        RequestParams params = new RequestParams();
        params.put("liveId", liveId);
        params.put("accountId", userId);
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("distance", String.valueOf(data.getRunLength()));
        params.put("duration", String.valueOf(data.getCostTime()));
        params.put("pace", String.valueOf(data.getAvgSpace()));
        post(URLConstants.BASE_URL + URLConstants.RUN_LIVE_PATH_DATA, params);
    }

    /**
     * Run code, pause/resume and kilometre-split notices: the code names no server address for
     * them, so they are only written to the log.
     */
    public void uploadRunCode(String routeId, int code) {
        Log.i(TAG, "run code " + code + " route " + routeId);
    }

    public void uploadPauseResume(String routeId, int pause, int resume, int screenState) {
        Log.i(TAG, "pause " + pause + " resume " + resume + " screen " + screenState + " route " + routeId);
    }

    public void uploadKmSplit(String routeId, int km, long speed) {
        Log.i(TAG, "km " + km + " split " + speed + " route " + routeId);
    }

    /**
     * The run was given up: its data leaves the database and the service stops.
     */
    public void giveUpRun(String routeId) {
        if (!TextUtils.isEmpty(routeId)) {
            DaoSession session = RunRecorder.getDaoSession(mContext);
            session.getRealRunBeanDao().queryBuilder().where(RealRunBeanDao.Properties.RunId.eq(routeId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            session.getRealRunSumBeanDao().deleteByKey(routeId);
            session.getRunAssistBeanDao().deleteByKey(routeId);
        }
        mView.onRunStopped();
    }

    /**
     * The recording service went away in the middle of a run: the run is taken up again from the
     * database.
     */
    public void handleServiceDisconnected(String routeId) {
        if (mAssist != null) {
            startRun(routeId, mAssist.getRunType(), mAssist.getEventId(), mAssist.getEntryId());
        }
    }

    private void post(String url, RequestParams params) {
        NetworkRequester.post(mContext, url, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }
}
