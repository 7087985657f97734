/*
 * Sends run results to the server through the Retrofit API, doing each request on an RxJava io
 * thread and handling the reply on the Android main thread. uploadRunData posts a finished run.
 * When the device is offline, the reply code is not 1 or the request errors, it stores the JSON
 * and map picture path as a RunDataDb row instead. uploadHistoryRunData later replays such a row:
 * it first uploads the map picture when the file exists and writes the returned URL into the JSON,
 * then hands off to onlyUploadData, which deletes the row once the server accepts it. The rank
 * race, step and team uploads are separate calls, and the rank one keeps the static last_rank
 * between calls so it can voice rank changes.
 */
package com.cyveren.running.core;

import com.cyveren.running.common.core.RunningApplication;
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.UploadBean;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.bean.UploadRankRaceBean;
import com.cyveren.running.entities.RunningEntity;
import com.cyveren.running.entities.UploadRunData;
import com.cyveren.running.greendao.gen.RunDataRecordSqUtils;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.run.RunDataDb;
import com.cyveren.running.run.RunDataParse;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.FastJsonUtil;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.voice.SpeakUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getInstance creates one shared instance on its first call and returns that same object
 * afterwards; the class keeps no per-instance state, only static fields.
 */
public class UploadManager {
    private static UploadManager uploadManager;
    public static final String RECEIVED_MINE_DATA = "received_mine_data";

    public static UploadManager getInstance() {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        return uploadManager;
    }

    /**
     * 直接上传跑步轨迹数据
     */
    public void uploadRunData(RunRecordData runRecordData, UploadListener uploadListener) {
        // The JSON is built once, before the network check, so the very same string is either sent
        // or saved for a later retry.
        String uploadData = RunDataParse.tranJsonFromRunRecordData(runRecordData);
        // Offline, no request is made and the run goes straight to local storage in the else
        // branch.
        if (NetworkUtils.isNetworkAvailabe(RunningApplication.getInstance())) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), uploadData);
            // subscribeOn runs the request on an io thread and observeOn moves both handlers to
            // the main thread, so the listener may touch the UI.
            RetrofitClient.getInstance().getApi()
                    .upload(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseObjectBean<UploadBean>>() {
                        @Override
                        public void accept(BaseObjectBean<UploadBean> uploadResponse) {
                            // A code of 1 counts as success here and in every other handler of
                            // this class; the listener may be null, in which case success passes
                            // silently.
                            if (uploadResponse.getCode() == 1) {
                                if (uploadListener != null) {
                                    uploadListener.uploadRunDataSuccess(uploadResponse.getData());
                                }
                            } else {
                                // Any other code keeps the run locally, together with its map
                                // picture path, so uploadHistoryRunData can resend it; the
                                // listener is not told.
                                RunDataRecordSqUtils.getInstance().addData(new RunDataDb(uploadData, runRecordData.getMapPicturePath()));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            String message = throwable.getMessage();
                            // A transport or parsing error is handled the same way as a rejected
                            // reply: the run is saved for a later retry.
                            RunDataRecordSqUtils.getInstance().addData(new RunDataDb(uploadData, runRecordData.getMapPicturePath()));
                        }
                    });
        } else {
            //本地保存上传失败的数据
            RunDataRecordSqUtils.getInstance().addData(new RunDataDb(uploadData, runRecordData.getMapPicturePath()));
        }
    }

    /**
     * 针对于网络请求成功后的监听
     */
    public interface UploadListener {
        /**
         * Invoked on the main thread with the data object from a reply whose code is 1, both for
         * fresh runs and for replayed ones.
         */
        void uploadRunDataSuccess(UploadBean dataBean);
    }

    /**
     * 上传历史跑步数据：有截图时先上传图片，把返回的地址写入跑步数据后再上传数据
     */
    public void uploadHistoryRunData(RunDataDb runDataDb, UploadListener uploadListener) {
        // With no network the method returns without doing anything, so the stored row simply
        // waits for the next attempt.
        if (NetworkUtils.isNetworkAvailabe(RunningApplication.getInstance())) {
            final String uploadData = runDataDb.getRunData();
            String mapPicturePath = runDataDb.getImagePath();

            LogUtils.d("uploadData:==未上传成功的数据uploadRunData", uploadData);
            //1上传图片
            if (!StringUtils.isBlank(mapPicturePath)) {
                File mapPicFile = new File(mapPicturePath);
                if (mapPicFile.exists()) {
                    // The file is sent as a PNG multipart part under the form field name file.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), mapPicFile);
                    // 将request body 转化为MultipartBody.Part类型
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("file", mapPicFile.getName(), requestFile);
                    //==图片上传文件，获取图片结果
                    RetrofitClient.getInstance().getApi()
                            .uploadFile(body)
                            .enqueue(new Callback<BaseObjectBean<UploadFileBean>>() {
                                @Override
                                public void onResponse(Call<BaseObjectBean<UploadFileBean>> call,
                                                       Response<BaseObjectBean<UploadFileBean>> response) {
                                    if (response.isSuccessful() && response.body() != null) {
                                        // Only a successful HTTP reply with code 1 moves on to the
                                        // data upload; any other outcome, like onFailure below,
                                        // leaves the row untouched for a later call.
                                        if (response.body().getCode() == 1) {
                                            //返回成功
                                            final String url = response.body().getData().getUrl();
                                            LogUtils.d("myurl:截图返回信息" + url);

                                            // The stored JSON is parsed into UploadRunData, its
                                            // running entry gets the returned URL as map picture,
                                            // and it is serialized again; the saved row itself
                                            // keeps the old JSON.
                                            UploadRunData uploadRunData = FastJsonUtil.json2Bean(uploadData, UploadRunData.class);
                                            RunningEntity running = uploadRunData.getRunning();
                                            running.setMapPicture(url);
                                            uploadRunData.setRunning(running);
                                            String newUploaData = FastJsonUtil.bean2Json(uploadRunData);

                                            // The row id travels along so onlyUploadData can
                                            // delete exactly this row after the server accepts the
                                            // data.
                                            onlyUploadData(newUploaData, runDataDb.getId(), uploadListener);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseObjectBean<UploadFileBean>> call, Throwable t) {
                                    // A failed picture upload only prints the stack trace, and the
                                    // run data is not sent on its own in this case.
                                    t.printStackTrace();
                                }
                            });
                } else {
                    onlyUploadData(uploadData, runDataDb.getId(), uploadListener);
                }
            } else {
                onlyUploadData(uploadData, runDataDb.getId(), uploadListener);
            }
        }
    }

    /**
     * 只用于上传数据，
     */
    private void onlyUploadData(String uploadData, final long id, final UploadListener uploadListener) {
        //数据上传
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), uploadData);
        // Posts the JSON; on code 1 it deletes the local row first and then calls the listener,
        // while other codes and errors do nothing, so the row stays for the next replay.
        RetrofitClient.getInstance().getApi()
                .upload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<UploadBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UploadBean> uploadResponse) {
                        if (uploadResponse.getCode() == 1) {
                            //成功以后删除此历史数据
                            RunDataRecordSqUtils.getInstance().deleteDataById(id);
                            if (uploadListener != null) {
                                uploadListener.uploadRunDataSuccess(uploadResponse.getData());
                            }
                            LogUtils.d("uploadData:==", "删除成功");

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Last rank reported by the server in a rank race, shared by all callers; -1 means no rank has
     * been received yet, so the first reply is stored without any voice prompt.
     */
    public static int last_rank = -1;

    public static int getLast_rank() {
        return last_rank;
    }

    public static void setLast_rank(int last_rank) {
        UploadManager.last_rank = last_rank;
    }

    /**
     * 上传挑战赛数据
     */
    public void uploadRankRaceGrade(int qualifyingId, double km, int duration, boolean isNext) {
        // Without network the grade is not sent and only a toast is shown; nothing is queued for
        // later.
        if (NetworkUtils.isNetworkAvailabe(RunningApplication.getInstance())) {
            RetrofitClient.getInstance().getApi().uploadRankRace(qualifyingId, km, duration, isNext)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseObjectBean<UploadRankRaceBean>>() {
                        @Override
                        public void accept(BaseObjectBean<UploadRankRaceBean> uploadRankRaceBeanBaseObjectBean) {
                            if (uploadRankRaceBeanBaseObjectBean.getCode() == 1 &&
                                    uploadRankRaceBeanBaseObjectBean.getData() != null) {
                                UploadRankRaceBean data = uploadRankRaceBeanBaseObjectBean.getData();
                                // The latest race data is also kept on the RunRecord singleton,
                                // where other code can read it.
                                RunRecord.getInstance().setUploadRankRaceBean(data);
                                int my = data.getMy();//我的名次
                                //播放语音:如果之前的排名比我现在的排名高
                                if (last_rank != -1) {
                                    // A larger rank number than before, for example last 3 and now
                                    // 5, calls playByRanked with the gap 2 and the new rank 5; a
                                    // smaller one, for example 5 to 3, calls playByRank with 2 and
                                    // 3; an equal rank plays nothing.
                                    if (my > last_rank) {
                                        SpeakUtil.playByRanked(my - last_rank, data.getMy());
                                    } else if (my < last_rank) {
                                        SpeakUtil.playByRank(last_rank - my, data.getMy());
                                    }
                                }
                                // Updated after the comparison so the next reply is measured
                                // against this one.
                                setLast_rank(my);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }else {
            ToastUtils.show(RunningApplication.getInstance(),"您的网络开小差了哦~");
        }
    }

    /**
     * Sends the day's step count only when user data is present and step is above 0, and unlike
     * the other uploads it does not check the network first; the listener runs on the main thread
     * and only for code 1.
     */
    public void uploadToadyStep(int step, UploadStepListener uploadStepListener) {
        if (AppData.getInstance().getUserData() != null && step > 0) {
            RetrofitClient.getInstance().getApi().uploadToadyStep(step)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseObjectBean<String>>() {
                        @Override
                        public void accept(BaseObjectBean<String> stepResponse) {
                            if (stepResponse.getCode() == 1) {
                                if (uploadStepListener!=null){
                                    uploadStepListener.uploadStepSuccess();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    public interface UploadStepListener {
        void uploadStepSuccess();
    }

    /**
     * Posts a team run result along with the current user's id from AppData, so user data must be
     * loaded before calling; the reply is not passed on to any caller.
     */
    public void uploadTeamRunGrade(double distance, int time, int steps, int team_id) {
        if (NetworkUtils.isNetworkAvailabe(RunningApplication.getInstance())) {
            RetrofitClient.getInstance().getApi().teamUpload(
                    distance, time, steps, team_id, AppData.getInstance().getUserData().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseObjectBean<Object>>() {
                        @Override
                        public void accept(BaseObjectBean<Object> baseObjectBean) {
                            baseObjectBean.getCode();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
    }
}
