/*
 * Fetches the weather for a city over HTTP and gets one location fix, then hands the fix's city
 * name to the attached view. getWeather and initGps run independently of each other. Both report
 * only through mView, and both skip it once it is null. initGps keeps one location client at a
 * time and replaces any earlier one; detachView destroys whatever client is left.
 */
package com.cyveren.running.presenter;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.WeatherBean;
import com.cyveren.running.contract.RunContact;
import com.cyveren.running.model.RunModel;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RunPresenter extends BasePresenter<RunContact.View> implements RunContact.Presenter {
    private RunContact.Model model = new RunModel();

    @Override
    public void getWeather(String city) {
        // The city goes out unchanged as a query parameter, next to a fixed version value.
        RequestParams entity = new RequestParams("https://www.tianqiapi.com/api/");
        entity.addQueryStringParameter("version", "v1");
        entity.addQueryStringParameter("city", city);

        x.http().get(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getWeather", "onSuccess result:" + result);
                // Fields missing from the JSON keep their Java defaults in WeatherBean, and the
                // bean is passed on without any checks.
                WeatherBean response = new Gson().fromJson(result, WeatherBean.class);
                // The reply can arrive after the screen has detached, so the view is called only
                // while mView is still set.
                if (mView != null) {
                    mView.onLoadWeatherSuccess(response);
                }
            }

            // Failure, cancel and finish are only logged. The view gets no callback for any of
            // them, so it hears nothing unless a successful reply arrives.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getWeather", "onError result:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.i("getWeather", "onCancelled result:" + cex.getMessage());
            }

            @Override
            public void onFinished() {
                Log.i("getWeather", "onFinished ");
            }
        });
    }

    AMapLocationClient mLocClient;

    //初始化定位
    @Override
    public void initGps(Context mContext) {
        // A repeat call to initGps stops and destroys the previous client first. At most one
        // client runs, so two listeners cannot both report into the view.
        if (mLocClient != null) {
            mLocClient.stopLocation();
            mLocClient.onDestroy();
        }
        // The application context keeps the client from holding the calling screen's context after
        // that screen is gone.
        mLocClient = new AMapLocationClient(mContext.getApplicationContext());
        mLocClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                Log.d("run:", "onLocationChanged：" + amapLocation.getCountry() + amapLocation.getCity() +
                        "--" + amapLocation.getAoiName() + "--" + amapLocation.getAddress() + amapLocation.getLongitude() + "--"
                        + amapLocation.getLatitude() + "--精度：" + amapLocation.getAccuracy());
                // Location stops on the first callback, so each initGps call yields one fix;
                // another fix needs another initGps call.
                mLocClient.stopLocation();
                // If the fix has no city, onGpsData is skipped, so the view is never told that the
                // lookup ended.
                if (amapLocation.getCity() != null && !amapLocation.getCity().isEmpty()) {
                    String city = amapLocation.getCity();
                    // The non-empty check above keeps this last-character substring in range. A
                    // trailing 市 is stripped, so 杭州市 becomes 杭州, and a city without that suffix
                    // passes through unchanged.
                    String last = city.substring(city.length() - 1, city.length());
                    String cityName;
                    if (last.equals("市")) {
                        cityName = city.substring(0, city.length() - 1);
                    } else {
                        cityName = city;
                    }
                    if (mView != null) {
                        mView.onGpsData(cityName);
                    }
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High-accuracy mode with address lookup and GPS preferred. The address lookup is what
        // fills the getCity value read above.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setGpsFirst(true);
        mLocClient.setLocationOption(option);
        //启动定位
        mLocClient.startLocation();
    }

    @Override
    public void detachView() {
        super.detachView();
        // The client goes with the screen, whether or not its one fix came.
        if (mLocClient != null) {
            mLocClient.onDestroy();
        }
    }

}
