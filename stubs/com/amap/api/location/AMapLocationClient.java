// Stand-in for AMap's com.amap.api.location.AMapLocationClient. There is no AMap location server: the client passes on
// the fixes of Android's LocationManager (under Robolectric, ShadowLocationManager's simulated locations), turned into
// AMapLocation, on the main thread. GPS and/or network providers are used as the option's mode says; a missing
// location permission is reported as error 12, a mock fix with mocks disabled as error 15. With "need address" the
// address parts come from android.location.Geocoder when one is present.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final int ERROR_CODE_MOCK = 15;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
        if (started) {
            // A running client picks up the new interval and providers.
            stopUpdates();
            requestUpdates();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (started) {
            stopUpdates();
        }
        started = true;
        requestUpdates();
    }

    public void stopLocation() {
        started = false;
        stopUpdates();
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** The SDK's foreground-service mode: nothing to change for the stand-in, which keeps passing fixes on. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    /**
     * Both background-mode calls have empty bodies here. The real client runs location as a
     * foreground service showing the given notification, and stops it again on disable. This one
     * neither starts nor stops anything.
     */
    public void disableBackgroundLocation(boolean removeNotification) {
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        switch (option.getLocationMode()) {
            case Device_Sensors:
                wanted.add(LocationManager.GPS_PROVIDER);
                break;
            case Battery_Saving:
                wanted.add(LocationManager.NETWORK_PROVIDER);
                break;
            default:
                wanted.add(LocationManager.GPS_PROVIDER);
                wanted.add(LocationManager.NETWORK_PROVIDER);
                break;
        }
        List<String> available = locationManager == null ? new ArrayList<String>() : locationManager.getAllProviders();
        wanted.retainAll(available);
        return wanted;
    }

    private void requestUpdates() {
        if (locationManager == null) {
            report(AMapLocation.error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "定位服务不可用"));
            return;
        }
        try {
            Location cached = null;
            for (String provider : providers()) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, androidListener,
                        Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (cached == null || last.getTime() > cached.getTime())) {
                    cached = last;
                }
            }
            if (cached != null && option.isLocationCacheEnable()) {
                final Location fix = cached;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(fix);
                    }
                });
            }
        } catch (SecurityException e) {
            started = false;
            report(AMapLocation.error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                    "缺少定位权限 #1201"));
        }
    }

    private void stopUpdates() {
        handler.removeCallbacksAndMessages(null);
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(androidListener);
            } catch (SecurityException ignored) {
                // Nothing was registered.
            }
        }
    }

    private void deliver(Location location) {
        if (!started || location == null) return;
        boolean mock = Build.VERSION.SDK_INT >= 31 ? location.isMock() : location.isFromMockProvider();
        if (mock && !option.isMockEnable()) {
            dispatch(AMapLocation.error(ERROR_CODE_MOCK, "模拟定位结果 #1501"));
        } else {
            dispatch(toAMapLocation(location));
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
    }

    private AMapLocation toAMapLocation(Location location) {
        // Coordinates pass on exactly as Android reports them (WGS-84). The real AMap client gives
        // GCJ-02 coordinates for fixes inside mainland China, so positions here can differ from
        // the real SDK's.
        AMapLocation fix = new AMapLocation(location);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    String district = a.getSubLocality() != null ? a.getSubLocality() : a.getSubAdminArea();
                    fix.setAddressParts(a.getCountryName(), a.getAdminArea(), a.getLocality(), district,
                            a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null, a.getFeatureName());
                }
            } catch (Exception ignored) {
                // No address: the fix goes on without one.
            }
        }
        return fix;
    }

    private void report(final AMapLocation error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(error);
            }
        });
    }

    private void dispatch(AMapLocation location) {
        for (AMapLocationListener l : new ArrayList<>(listeners)) {
            l.onLocationChanged(location);
        }
    }
}
