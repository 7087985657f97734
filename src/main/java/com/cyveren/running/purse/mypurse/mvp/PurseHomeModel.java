/*
 * Supplies the purse home data as Observables. Three calls go through ApiClient with the logged-in
 * user id and map the reply to a value, while the avatar lookup reads the locally stored user
 * info. Every stream is composed with the shared RxSchedulers transformer, so callers only need to
 * subscribe.
 */
package com.cyveren.running.purse.mypurse.mvp;

import android.text.TextUtils;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.purse.mypurse.entity.PurseValue;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class PurseHomeModel implements PurseHomeContract.Model {

  @Override public Observable<PurseValue> getPurseValue() {
    return ApiClient.getInstance()
        .getPurseInfo(RunningApplication.getInstance().getLoginUserId())
        .map(new Func1<BaseResponse<PurseValue>, PurseValue>() {
          @Override
          public PurseValue call(BaseResponse<PurseValue> responseBaseResponse) {
            // Only the data payload is passed on; the presenter drops a null payload.
            return responseBaseResponse.data;
          }
        })
        .compose(RxSchedulers.applySchedulers());
  }

  @Override public Observable<Boolean> hasCashAccounts() {
    return ApiClient.getInstance()
        .getCashAccounts(RunningApplication.getInstance().getLoginUserId())
        .map(new Func1<ResponseBody, Boolean>() {
          @Override public Boolean call(ResponseBody responseBody) {
            boolean result = false;
            try {
              JSONObject object = new JSONObject(responseBody.string());
              // Any code other than 1 leaves the result false. A missing data object throws inside
              // the try and also gives false, as does an unreadable body.
              if (object.optInt("code") == 1) {
                JSONObject dataJson = object.optJSONObject("data");
                JSONArray accounts = dataJson.optJSONArray("accounts");
                // True only when an accounts array exists and has at least one entry.
                result = accounts != null && accounts.length() != 0;
              }
            } catch (Exception e) {
              result = false;
              e.printStackTrace();
            }
            return result;
          }
        })
        .compose(RxSchedulers.applySchedulers());
  }

  @Override public Observable<Boolean> hasPassword() {
    return ApiClient.getInstance()
        .checkPayPassword(RunningApplication.getInstance().getLoginUserId())
        .map(new Func1<BaseResponse, Boolean>() {
          @Override public Boolean call(BaseResponse response) {
            // Code 1 maps to true and 0 to false; any other code emits null, which the presenter
            // ignores, so no screen opens.
            if (response.code == 1) {//已设置支付密码
              return true;
            } else if (response.code == 0) {//未设置支付密码
              return false;
            } else {
              return null;
            }
          }
        })
        .compose(RxSchedulers.applySchedulers());
  }

  @Override public Observable<String> getHeaderUrl() {
    return Observable.fromCallable(new Callable<String>() {
      @Override public String call() throws Exception {
        UserInfoEntity userInfoEntity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
        // Falls back to a fixed default image when no stored record exists or its image is empty,
        // so the view always gets a path to load.
        if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getImage())) {
          return userInfoEntity.getImage();
        } else {
          return "http://images.example/default_photo.png";
        }
      }
    }).compose(RxSchedulers.applySchedulers());
  }
}
