/*
 * All three calls go through EncourageBuyModel.post, so each emits the answer's data object or
 * fails with the server's msg. loadEnrollInfo reads that object with Gson twice: once whole into
 * EnrollUserInfo, and once for its shoes and cloths arrays. It keeps all three results for the
 * getters, which return whatever the last successful load stored. Before any load, the getters
 * give null info and empty lists.
 */
package com.cyveren.running.find.compaigns.enrolls.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.compaigns.enrolls.entity.EnrollUserInfo;
import com.cyveren.running.find.compaigns.enrolls.entity.ShoeData;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads what the user already gave for a campaign with the form's choices
 * (/activity/enroll/get), saves the form and makes its order (/activity/enroll/save) and records
 * the payment (/activity/enroll/update).
 */
public class InputUserInfoModel implements InputUserInfoContract.Model {
    static final String PATH_GET = "/activity/enroll/get";
    static final String PATH_SAVE = "/activity/enroll/save";
    static final String PATH_UPDATE = "/activity/enroll/update";

    private EnrollUserInfo mEnrollUserInfo;
    /**
     * Both lists start empty, and parseOptions always returns a list, so getShoes and getCloths
     * never return null.
     */
    private List<ShoeData> mShoes = new ArrayList<>();
    private List<ShoeData> mCloths = new ArrayList<>();

    /**
     * data is the enroll information; its "shoes" and "cloths" arrays list the choices.
     */
    @Override
    public Observable<EnrollUserInfo> loadEnrollInfo(String activeId) {
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        params.put("activeId", activeId);
        return EncourageBuyModel.post(PATH_GET, params).map(new Func1<JSONObject, EnrollUserInfo>() {
            @Override
            public EnrollUserInfo call(JSONObject data) {
                Gson gson = new Gson();
                mEnrollUserInfo = gson.fromJson(data.toString(), EnrollUserInfo.class);
                mShoes = parseOptions(gson, data.optJSONArray("shoes"));
                mCloths = parseOptions(gson, data.optJSONArray("cloths"));
                return mEnrollUserInfo;
            }
        });
    }

    /**
     * A missing array, or JSON that Gson turns into null, gives a new empty list, so callers can
     * iterate the result without a check.
     */
    private static List<ShoeData> parseOptions(Gson gson, JSONArray array) {
        List<ShoeData> list = null;
        if (array != null) {
            list = gson.fromJson(array.toString(), new TypeToken<List<ShoeData>>() {
            }.getType());
        }
        return list == null ? new ArrayList<ShoeData>() : list;
    }

    @Override
    public EnrollUserInfo getEnrollUserInfo() {
        return mEnrollUserInfo;
    }

    @Override
    public List<ShoeData> getShoes() {
        return mShoes;
    }

    @Override
    public List<ShoeData> getCloths() {
        return mCloths;
    }

    @Override
    public Observable<JSONObject> submitEnrollInfo(RequestParams params) {
        // accountId is added to the caller's own RequestParams, changing that object in place, so
        // the presenter does not set it itself.
        params.put("accountId", UserManager.getCurrentUser().getId());
        return EncourageBuyModel.post(PATH_SAVE, params);
    }

    @Override
    public Observable<JSONObject> updateEnroll(String outTradeNo, int payType) {
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        params.put("outTradeNo", outTradeNo);
        params.put("payType", payType);
        return EncourageBuyModel.post(PATH_UPDATE, params);
    }
}
