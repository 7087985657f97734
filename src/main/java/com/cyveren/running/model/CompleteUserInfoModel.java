package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.contract.CompleteUserInfoContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class CompleteUserInfoModel implements CompleteUserInfoContact.Model {
    @Override
    public Flowable<BaseObjectBean<UpdateUserInfoBean>> update(String nickname, String headImgUrl, String coverPhoto, String birthday, String area, String signature, Integer weight, Integer height, Integer sex) {
        return RetrofitClient.getInstance().getApi().update(nickname, headImgUrl, coverPhoto, birthday, area, signature, weight, height, sex);
    }

    @Override
    public Call<BaseObjectBean<UploadFileBean>> uploadFile(String path) {
        File file = new File(path);
        // Sent as image/png under the part name "file"; the file is read when the call runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return RetrofitClient.getInstance().getApi().uploadFile(body);
    }
}
