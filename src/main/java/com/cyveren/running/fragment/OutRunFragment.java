/*
 * Prepares the outdoor-run start screen: cached weather, an animated total of outdoor distance, a
 * GIF chosen by the user's sex, and a GPS signal indicator. initView reads cached values from
 * SharedPreferenceUtils and AppData. initGpsStart then starts a single high-accuracy AMap location
 * request, whose result reaches onLocationChanged and sets the indicator level. onDestroy stops
 * and releases the location client that initGpsStart created.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.bean.RunCount;
import com.cyveren.running.contract.OutRunContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.User;
import com.cyveren.running.presenter.OutRunPresenter;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.widget.DcTextViewRunNumber;
import com.cyveren.running.common.view.GpsStatusView;

import org.greenrobot.eventbus.EventBus;

public class OutRunFragment extends BaseMvpFragment<OutRunPresenter> implements OutRunContact.View, AMapLocationListener {
    AMapLocationClient mLocClient;
    @BindView(R.id.gps_view)
    GpsStatusView gpsView;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_dis)
    DcTextViewRunNumber tvDis;
    @BindView(R.id.ll_dis)
    LinearLayout llDis;
    @BindView(R.id.image_man)
    ImageView imageMan;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_run;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        TypefaceUtil.setDataTypeface(getContext(), tvDis);
        if (SharedPreferenceUtils.getWeatherInfo() != null) {
            tvWeather.setVisibility(View.VISIBLE);
            // Weather text and temperature are joined with no space before the degree sign, so
            // "Sunny" and "25" give "Sunny25℃".
            tvWeather.setText(SharedPreferenceUtils.getWeatherInfo().getWeather() + SharedPreferenceUtils.getWeatherInfo().getTemperature() + "℃");

        } else {
            tvWeather.setVisibility(View.GONE);
        }
        gpsView.getRoot().setBackground(null);
        RunCount runCount = SharedPreferenceUtils.getRunCount();
        // The distance row appears only when a positive outdoor total is cached; otherwise it is
        // hidden.
        if (runCount != null && runCount.getOutdoor() > 0) {
            llDis.setVisibility(View.VISIBLE);
            llDis.setAlpha(0.8f);
            // The stored total is divided by 1000 and rounded to two decimals for display, so
            // 12340 shows as 12.34.
            tvDis.setShowNum(StringUtils.getTwoPointRoundedStr(runCount.getOutdoor() * 1.0 / 1000), 2);
            tvDis.setRunCount(40);
            tvDis.startRun();
        } else {
            llDis.setVisibility(View.GONE);
        }
        User user = AppData.getInstance().getUserData();

        if (user != null) {
            // Sex 0 picks the girl GIF; any other value, and a missing user, picks the boy GIF.
            if (user.getSex() == 0) {

                GlideUtils.loadGif(getContext(), "file:///android_asset/gif/run_out_girl.gif", imageMan);
            } else {
                GlideUtils.loadGif(getContext(), "file:///android_asset/gif/run_out_boy.gif", imageMan);
            }

        } else {

            GlideUtils.loadGif(getContext(), "file:///android_asset/gif/run_out_boy.gif", imageMan);
        }

        // Location starts only after the views above are set, because its callback writes into
        // gpsView.
        initGpsStart();

    }

    private void initGpsStart() {
        //初始化定位
        mLocClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocClient.setLocationListener(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
//设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // With once-location enabled, the client delivers a single fix, so onLocationChanged
        // normally runs once per fragment creation.
        mLocClient.setLocationOption(mLocationOption);
        //启动定位
        mLocClient.startLocation();

    }


    /**
     * Last GPS accuracy status received; it is only passed on to gpsView.
     */
    private int gps_status;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters only when registered, so a fragment that never registered with EventBus
        // stops without error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and then destroying the client ends location updates and frees the client made
        // in initGpsStart.
        mLocClient.stopLocation();
        mLocClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The SDK's GPS accuracy status goes to the indicator unchanged as its level.
        gps_status = aMapLocation.getGpsAccuracyStatus();
        gpsView.setLevel(gps_status);
    }
}
