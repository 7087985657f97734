package com.cyveren.running.run;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.fragment.PPDialogConfirm;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.run.local.core.ZMainService;
import com.cyveren.running.run.server.ZCoreService;
import com.cyveren.running.run.route.RouteProvider;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the run tests: the run screen started as the run tab starts it, with the system's part
 * for its services done (the bound services are created for real; the started ZMainService gets
 * its start command), and a GPS track fed through LocationManager.
 */
public abstract class RunTrackBase extends AppTest {
    static final double LAT = 30.0, LNG = 120.0;
    /** North by 0.00045° of latitude: about 50 m. */
    static final double STEP = 0.00045;

    protected Application app;
    protected LocationManager locationManager;
    protected double lat = LAT;

    @Before
    public void allowLocation() {
        // The device plays the recording service's silent keep-alive clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService("location");
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A runner who has seen the run screen's introductions.
        app.getSharedPreferences("appState", 0).edit()
                .putBoolean(String.valueOf(R.layout.fragment_running_introduce), true)
                .putBoolean(String.valueOf(R.layout.fragment_video_live_introduce), true).commit();
        // The run manager is a process-wide singleton: no path live is left open by an earlier test.
        com.cyveren.running.run.service.RunServiceManager.getInstance().setPathLiving(false);
    }

    protected void signInRunner() {
        UserInfoEntity user = signIn("7", "跑友", true);
        user.setWeight(60);
        UserManager.saveUser(user);
    }

    /**
     * RunActivity with the extras RunningSetFragment.OnAnimComplete gives it. The system's part
     * for the two run services (which the app starts, then binds without auto-create) is done
     * here: each is created, gets its start command, and its binder reaches the binding side.
     */
    protected RunActivity startRun(int type, RunChoosedVauleEntity chosen) throws Exception {
        ZMainService main = Robolectric.buildService(ZMainService.class).create().get();
        ZCoreService core = Robolectric.buildService(ZCoreService.class).create().get();
        Field coreBinder = ZCoreService.class.getDeclaredField("binder");
        coreBinder.setAccessible(true);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ZMainService.class),
                new ComponentName(app, ZMainService.class), main.onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ZCoreService.class),
                new ComponentName(app, ZCoreService.class), (IBinder) coreBinder.get(core));

        Intent intent = new Intent(app, RunActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("data_type", type);
        bundle.putSerializable("data", chosen);
        bundle.putString("routeID", RouteProvider.getRouteId());
        intent.putExtras(bundle);
        RunActivity run = Robolectric.buildActivity(RunActivity.class, intent).setup().get();
        Intent mainStart = nextService(ZMainService.class, "key_run_type");
        core.onStartCommand(nextService(ZCoreService.class, "key_run_type"), 0, 1);
        main.onStartCommand(mainStart, 0, 1);
        core.onBind(nextService(ZCoreService.class, "key_source"));
        idle(200);
        return run;
    }

    private Intent nextService(Class<?> type, String extra) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName()) && i.hasExtra(extra)) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started with " + extra);
    }

    /** One GPS fix, then the given seconds of running. */
    protected void fix(double latitude, long seconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(LNG);
        location.setAccuracy(5f);
        location.setAltitude(10);
        location.setTime(1_700_000_000_000L + SystemClock.elapsedRealtime());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        idle(seconds * 1000);
    }

    /** Runs north the given number of 50 m steps, 10 s each. */
    protected void runSteps(int steps) {
        for (int i = 0; i < steps; i++) {
            lat += STEP;
            fix(lat, 10);
        }
    }

    protected static float distanceBetween(double lat1, double lat2) {
        float[] out = new float[1];
        Location.distanceBetween(lat1, LNG, lat2, LNG, out);
        return out[0];
    }

    protected static PPDialogConfirm confirmDialog(RunActivity run) {
        return (PPDialogConfirm) run.getSupportFragmentManager().findFragmentByTag("show　quit?");
    }
}
