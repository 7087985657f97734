/*
 * Shows the current user's mobile number and the nicknames of linked third-party accounts.
 * initLayout fills in the mobile number from UserManager, then loadData posts the account id to
 * the third-code endpoint. When the response has code 1 and a non-empty data array, Gson turns the
 * array into ThirdUserInfo items and putThirdInfo writes each nickname into the text view for its
 * type. mIsDestroy, set in onDestroy, makes a late response do nothing.
 */
package com.cyveren.running.myprofile.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.myprofile.entity.ThirdUserInfo;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 显示手机号以及已绑定的第三方账号昵称
 */

public class AccountManagerActivity extends WithCommonBarActivity {

    /**
     * Set once in onDestroy and checked by the network callback, so a response that arrives after
     * the screen is gone does not touch its views.
     */
    private boolean mIsDestroy = false;

    @Bind(R.id.telphone_tv)
    TextView mobile;

    @Bind(R.id.wechat_tv)
    TextView wechat;

    @Bind(R.id.sina_tv)
    TextView sina;

    @Bind(R.id.qq_tv)
    TextView qq;

    @Bind(R.id.marathon_tv)
    TextView marathon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.setting));
        initLayout();
        loadData();
    }

    protected void loadData(){
        RequestParams params = new RequestParams();
        params.put("accountId",UserManager.getCurrentUser().getId());
        NetworkRequester.post(this, URLConstants.BASE_URL + "/basic/user/thirdcode", params,new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mIsDestroy){
                    return;
                }
                // Any code other than 1, or a missing code, for which optInt gives 0, leaves the
                // nickname fields as they were laid out.
                int code = jsonObject.optInt("code");
                if (code == 1){
                    final JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // optJSONArray returns null when data is absent or is not an array, and both
                    // that case and an empty array skip parsing.
                    if (jsonArray != null && jsonArray.length() != 0){
                        Observable.just(jsonArray)
                                .map(new Func1<JSONArray, List<ThirdUserInfo>>() {
                                    @Override
                                    public List<ThirdUserInfo> call(JSONArray jsonArray) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<List<ThirdUserInfo>>() {}.getType();
                                        return gson.fromJson(jsonArray.toString(),type);
                                    }
                                })

                                .subscribeOn(Schedulers.immediate())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<List<ThirdUserInfo>>() {
                                    @Override
                              public void call(List<ThirdUserInfo> list) {
                                        putThirdInfo(list);
                                    }
                                });
                    }
                }

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void putThirdInfo(List<ThirdUserInfo> list){
        if (list != null){
            for (ThirdUserInfo info : list){
                // Type 3 fills qq, 2 sina, 1 wechat and 0 marathon. Other types are ignored, and a
                // later entry of the same type overwrites an earlier one.
                switch (info.getType()){
                    case 3:
                        qq.setText(info.getThirdname());
                        break;
                    case 2:
                        sina.setText(info.getThirdname());
                        break;
                    case 1:
                        wechat.setText(info.getThirdname());
                        break;
                    case 0:
                        marathon.setText(info.getThirdname());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void initLayout() {
        UserInfoEntity entity = UserManager.getCurrentUser();
        // Expects a logged-in user, because the result of getCurrentUser is used without a null
        // check.
        mobile.setText(entity.getMobile());
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
