/*
 * Runs location requests in an IntentService, whose onHandleIntent is called on a worker thread,
 * one intent at a time. An intent with the action "location_weather_request" makes requestLocation
 * set this service as the PositionHereTool delegate and start a high-accuracy fix. The tool
 * reports back through onLocationRefresh, which logs the city and the name of the calling thread.
 * The failure and GPS power callbacks do nothing. Each instance also creates a Handler that holds
 * the service through a weak reference.
 */
package com.cyveren.running.common.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.cyveren.running.utils.PositionHereTool;

import java.lang.ref.WeakReference;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AssistDataIntentService extends IntentService implements PositionHereTool.OnLocationRefreshDelegate {

    /**
     * Built in onCreate and reused by each request; requestLocation rebuilds it only when it is
     * null.
     */
    private PositionHereTool locationHelper;
    private ServiceHandler handler = new ServiceHandler(this);


    /**
     * 请求地址latitude和longitude
     */
    private void requestLocation() {
        if (locationHelper == null) {
            locationHelper = new PositionHereTool();
        }
        locationHelper.setmOnLocationRefreshDelegate(this);
        locationHelper.startLocation(PositionHereTool.getLocationOption(AMapLocationClientOption
                .AMapLocationMode.Hight_Accuracy));
    }


    public AssistDataIntentService() {
        super("AssistDataIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationHelper = new PositionHereTool();
        Log.e("AssistIntentService",Thread.currentThread().getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // The constant is compared first, so an intent with no action is simply ignored.
            if ("location_weather_request".equals(action)) {
                requestLocation();
            }
        }
    }

    @Override
    public void onLocationRereshFailed(String msg) {

    }

    @Override
    public void onLocationRefresh(int locationType, AMapLocation location) {
        Log.e("AssistIntentService",location.getCity()+Thread.currentThread().getName());
    }

    @Override
    public void onLocationGpsPower(int locationType) {

    }



    //解决Handler 生命周期的问题
    private class ServiceHandler extends Handler {
        private WeakReference<AssistDataIntentService> serviceRef;

        public ServiceHandler(AssistDataIntentService assistDataIntentService) {
            serviceRef = new WeakReference<AssistDataIntentService>(assistDataIntentService);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }
}
