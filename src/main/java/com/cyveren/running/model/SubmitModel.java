/*
 * Sends user-written submissions to the shared Retrofit API. The image upload returns a Retrofit
 * Call that has not started. The advice, feedback and report calls each take a picture string and
 * return a Flowable of BaseObjectBean<String>.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.contract.SubmitContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class SubmitModel implements SubmitContact.Model {
    @Override
    public Call<BaseObjectBean<UploadFileBean>> uploadFile(String path) {
        // The file content is read only when the Call executes, so a bad path surfaces then rather
        // than here.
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
    public Flowable<BaseObjectBean<String>> advice(String picture, String content, String category) {
        return RetrofitClient.getInstance()
                .getApi()
                .advice(picture, content, category);
    }

    /**
     * Sends the same picture and content pair as advice, with a runningId instead of category.
     */
    @Override
    public Flowable<BaseObjectBean<String>> feedback(String picture, String content, String runningId) {
        return RetrofitClient.getInstance()
                .getApi()
                .feedback(picture, content, runningId);
    }

    /**
     * The argument order differs from advice and feedback: cuid and content come before picture,
     * followed by the two int codes and param.
     */
    @Override
    public Flowable<BaseObjectBean<String>> reportInfo(String cuid, String content, String picture,int type,int reportType, String param) {
        return RetrofitClient.getInstance()
                .getApi()
                .reportInfo(cuid, content, picture,type,reportType,param);
    }

}
