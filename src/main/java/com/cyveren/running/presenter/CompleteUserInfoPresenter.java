/*
 * Backs the profile completion screen with three separate jobs: sending profile changes, building
 * the province, city and area picker data, and uploading an image file. A successful update is
 * merged into the user cached in AppData, saved, announced on EventBus and then reported to the
 * view. City data is parsed from a JSON array into three parallel lists that the view receives
 * together. Uploads use a Retrofit callback rather than an Rx stream, so their handlers check for
 * a null view themselves.
 */
package com.cyveren.running.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.JsonBean;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.contract.CompleteUserInfoContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.MainActionEvent;
import com.cyveren.running.entities.User;
import com.cyveren.running.model.CompleteUserInfoModel;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.GetJsonDataUtil;
import com.cyveren.running.utils.LogUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteUserInfoPresenter extends BasePresenter<CompleteUserInfoContact.View>
        implements CompleteUserInfoContact.Presenter {

    private CompleteUserInfoContact.Model model;

    {
        model = new CompleteUserInfoModel();
    }

    /**
     * The province index here is also the index of that province's cities in options2Items and of
     * its area lists in options3Items.
     */
    private List<JsonBean> options1Items = new ArrayList<JsonBean>();
    /**
     * One list of city names per province, in the same order as options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    /**
     * For each province, one list of area names per city, so options3Items.get(i).get(c) holds the
     * areas of city c in province i.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Any argument may be null; after a code 1 response only the non-null ones are copied into the
     * cached user, so one call can change a single field. The parameters are final because the
     * callback reads them.
     */
    @Override
    public void update(final String nickname, final String headImgUrl, final String coverPhoto, final String birthday, final String area, final String signature, final Integer weight, final Integer height, final Integer sex) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.update(nickname, headImgUrl, coverPhoto, birthday, area, signature, weight, height, sex).compose(RxScheduler.<BaseObjectBean<UpdateUserInfoBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<UpdateUserInfoBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UpdateUserInfoBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UpdateUserInfoBean> listBaseObjectBean) throws Exception {
                        if (listBaseObjectBean.getCode() == 1) {
                            // The user returned by AppData receives the new values and is then
                            // stored through saveUserData.
                            User userData = AppData.getInstance().getUserData();
                            if (nickname != null) {
                                userData.setNick(nickname);
                            }
                            if (headImgUrl != null) {
                                userData.setImage(headImgUrl);
                            }
                            if (coverPhoto != null) {
                                userData.setCoverPhoto(coverPhoto);
                            }
                            if (birthday != null) {
                                // A new birthday also goes to setAge, which receives the same
                                // birthday string.
                                userData.setBirthday(birthday);
                                userData.setAge(birthday);
                            }
                            if (area != null) {
                                userData.setArea(area);
                            }
                            if (signature != null) {
                                userData.setSignature(signature);
                            }
                            if (weight != null) {
                                userData.setWeight(weight);
                            }
                            if (height != null) {
                                userData.setHeight(height);
                            }
                            if (sex != null){
                                userData.setSex(sex);
                            }
                            AppData.getInstance().saveUserData(userData);
                            // Other listeners are told through EventBus before the view gets its
                            // own success callback.
                            EventBus.getDefault().post(new MainActionEvent(2));
                            mView.onUpdateSuccess(listBaseObjectBean);
                        } else {
                            mView.onUpdateFailed(listBaseObjectBean.getMessage());
                        }
                        // Loading is hidden after both the success and the failure code.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }


    @Override
    public void parseCityData(Context context) {
        String JsonData = new GetJsonDataUtil().getJson(context, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For example, a province with cities A and B, each with three areas, adds [A, B] to
        // options2Items and [[a1, a2, a3], [b1, b2, b3]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Area names are copied into a new list rather than keeping the bean's own list.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Needs an attached view, since mView is used here without the isViewAttached check the
        // other methods make.
        mView.onParseCityDataSuccess(options1Items, options2Items, options3Items);
    }

    @Override
    public void uploadFile(final String filePath) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // enqueue runs the request asynchronously and is not tied to the view, so each handler
        // checks mView before using it.
        model.uploadFile(filePath).enqueue(new Callback<BaseObjectBean<UploadFileBean>>() {
            @Override
            public void onResponse(Call<BaseObjectBean<UploadFileBean>> call, Response<BaseObjectBean<UploadFileBean>> response) {
                // A non-null body with code 1 reports the url; other responses and failures are
                // reported to the view as errors.
                if (response.body() != null && response.body().getCode() == 1) {
                    // On code 1 the data object is expected to be present; its url is what the
                    // view receives.
                    String url = response.body().getData().getUrl();
                    LogUtils.d("myurl:截图返回信息" + url);
                    if (mView != null) {
                        mView.onUploadImageSuccess(url);
                    }
                } else if (mView != null) {
                    // The server's message is preferred; with no body, Retrofit's HTTP status
                    // message is used.
                    mView.onError(new Exception(response.body() != null ? response.body().getMessage() : response.message()));
                }
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<BaseObjectBean<UploadFileBean>> call, Throwable t) {
                // The failure is printed, then reported with loading hidden if the view still
                // exists.
                t.printStackTrace();
                if (mView != null) {
                    mView.onError(t);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Turns each element of the JSON array into a JsonBean with Gson, in order. Any exception,
     * such as invalid JSON or an element that is not an object, stops the loop and returns the
     * beans parsed so far; input that cannot be read as an array gives an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
}
