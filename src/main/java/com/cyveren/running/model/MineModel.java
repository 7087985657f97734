/*
 * Passes user-account requests to the API object from RetrofitClient's shared instance and holds
 * no state of its own. The image upload returns a Retrofit Call that has not started, so the
 * caller decides when and how it runs. Profile update, account and personal-info lookups return
 * the API's Flowables unchanged.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.bean.PersonalInfoResp;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.contract.MineContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class MineModel implements MineContact.Model {

    @Override
    public Call<BaseObjectBean<UploadFileBean>> uploadFile(String path) {
        // The path is not opened or checked here. A missing file only fails once the returned Call
        // runs and OkHttp reads the body.
        File file = new File(path);
        // The part is labelled image/png whatever the file actually holds.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), file);

        // The form field is named file, and the upload name is the last path segment, so
        // /data/x/run.png is sent as run.png.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return RetrofitClient.getInstance()
                .getApi()
                .uploadFile(body);
    }

    @Override
    public Flowable<BaseObjectBean<UpdateUserInfoBean>> update(String nickname, String headImgUrl, String coverPhoto, String birthday, String area, String signature, Integer weight, Integer height, Integer sex) {
        return RetrofitClient.getInstance()
                .getApi()
                .update(nickname, headImgUrl,coverPhoto, birthday, area, signature, weight, height, sex);
    }

    @Override
    public Flowable<BaseObjectBean<AccountBean>> account() {
        return RetrofitClient.getInstance()
                .getApi()
                .account();
    }

    @Override
    public Flowable<BaseObjectBean<PersonalInfoResp>> getPersonalInfo(String userId) {
        return RetrofitClient.getInstance()
                .getApi()
                .getPersonalInfo(userId);
    }
}
