/*
 * Handles local and remote work around a single run record. loadData reads the saved run history
 * through an RxJava Observable. uploadFile sends an image as a multipart part and returns a
 * Retrofit Call that has not started. runningUpdate and getRun go to the shared Retrofit API and
 * return its Flowables.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.RunUpdateBean;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.contract.ResultContact;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.run.SavedData;
import com.cyveren.running.utils.SharedPreferenceUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ResultModel implements ResultContact.Model {
    @Override
    public Observable<SavedData> loadData() {
        // fromCallable defers the preference read until subscription and repeats it for each
        // subscriber. It runs on the subscribing thread unless subscribeOn moves it, and a null
        // result reaches the subscriber as an error.
        return Observable.fromCallable(new Callable<SavedData>() {
            @Override
            public SavedData call() throws Exception {
                return SharedPreferenceUtils.getRunHistory();
            }
        });
    }

    @Override
    public Call<BaseObjectBean<UploadFileBean>> uploadFile(String path) {
        // As in the other upload models, the path is not checked here. The part is labelled
        // image/png and named file, with the file's own name.
        File file = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return RetrofitClient.getInstance()
                .getApi()
                .uploadFile(body);
    }

    @Override
    public Flowable<BaseObjectBean<RunUpdateBean>> runningUpdate(String id, String mapPicture) {
        return RetrofitClient.getInstance()
                .getApi()
                .runningUpdate(id, mapPicture);
    }

    /**
     * Has the same shape as RunRecordListModel.getRun; both reach the API's getRun with the record
     * id.
     */
    @Override
    public Flowable<BaseObjectBean<RunRecordItemBean>> getRun(String id) {
        return RetrofitClient.getInstance()
                .getApi()
                .getRun(id);
    }
}
