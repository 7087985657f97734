package com.cyveren.running.genA.run;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.widget.DataView;

import com.cyveren.running.AppTest;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.TokenInfo;
import com.cyveren.running.entities.User;
import com.cyveren.running.run.RunDataEngine;
import com.cyveren.running.run.RunManager;
import com.cyveren.running.service.RunService;
import com.cyveren.running.stepcounter.StepCountService;
import com.cyveren.running.utils.SharedPreferenceUtils;

import com.cyveren.running.run.RunDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of generation A's run tests: a signed-in runner, the permissions granted, and the system's part
 * for the run services (RunService, which MainActivity starts, and the step counter it binds are created
 * for real; a started service gets its start command).
 */
public abstract class GenARunBase extends AppTest {
    static final double LAT = 30.0, LNG = 120.0;
    /** North by 0.000225° of latitude: about 25 m. */
    static final double STEP = 0.000225;

    protected Application app;
    protected LocationManager locationManager;
    protected double lat = LAT;
    protected RunService runService;
    protected StepCountService stepService;
    protected SensorManager sensorManager;
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    @Before
    public void setUpRunner() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.ACCESS_BACKGROUND_LOCATION");
        locationManager = (LocationManager) app.getSystemService("location");
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SharedPreferenceUtils.setFirstRun(app, false);
        // Gen A's requests carry the app's version name, which the build would put in the manifest.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // The process starts anew: no engine left from another run.
        Field engine = RunDataEngine.class.getDeclaredField("runDataEngine");
        engine.setAccessible(true);
        engine.set(null, null);
        RunManager.RUN_STATUS = 0;
        SharedPreferenceUtils.saveRunStatus(app, 0);

        User user = new User();
        user.setId("7");
        user.setNick("跑友");
        user.setWeight(60);
        AppData.getInstance().saveUserData(user);
        AppData.getInstance().setTokenData(new TokenInfo());

        // The phone's step detector, and the step counter that RunDataEngine binds.
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
        ServiceController<StepCountService> steps = Robolectric.buildService(StepCountService.class).create();
        services.add(steps);
        stepService = steps.get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, StepCountService.class),
                new ComponentName(app, StepCountService.class), stepService.onBind(null));
        // The work service MainActivity starts when the app opens.
        ServiceController<RunService> run = Robolectric.buildService(RunService.class).create();
        services.add(run);
        runService = run.get();
    }

    @After
    public void stopServices() {
        RunManager.stop(app);
        for (ServiceController<? extends Service> s : services) {
            s.destroy();
        }
    }

    /** Gives a service the app started its creation and start command. */
    protected <T extends Service> T startedService(Class<T> type) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                ServiceController<T> c = Robolectric.buildService(type, i).create().startCommand(0, 1);
                services.add(c);
                return c.get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** One GPS fix at 3.3 m/s, then the given seconds of running. */
    protected void fix(double latitude, long seconds) throws InterruptedException {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(LNG);
        location.setAccuracy(5f);
        location.setAltitude(10);
        location.setSpeed(3.3f);
        location.setTime(1_700_000_000_000L + SystemClock.elapsedRealtime());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        idle(seconds * 1000);
    }

    /**
     * Runs north the given number of 25 m steps, a fix every 3 s as the location service asks. The
     * engine's clock (a Timer on the wall clock, once a second) records the position after each fix.
     */
    protected void runSteps(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            lat += STEP;
            fix(lat, 3);
            tick();
        }
    }

    private final AtomicInteger ticks = new AtomicInteger();

    @Subscribe
    public void onTick(RunDataEvent event) {
        ticks.incrementAndGet();
    }

    @Before
    public void countTicks() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopCounting() {
        EventBus.getDefault().unregister(this);
    }

    /** Waits for the engine's next tick. */
    protected void tick() throws InterruptedException {
        int before = ticks.get();
        for (int i = 0; i < 40 && ticks.get() == before; i++) {
            Thread.sleep(50);
        }
        idle(10);
    }

    /** The value a data view under root shows beside the given name (公里, 时长, 步数...). */
    protected static String shown(View root, String name) {
        if (root instanceof DataView) {
            TextView label = root.findViewById(R.id.tv_name);
            if (name.contentEquals(label.getText())) {
                return ((TextView) root.findViewById(R.id.tv_data)).getText().toString();
            }
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = shown(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The step detector reports the given number of steps. */
    protected void walk(int steps) {
        Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        for (int i = 0; i < steps; i++) {
            SensorEvent event = SensorEventBuilder.newBuilder(detector, new float[] {1f}).build();
            shadowOf(sensorManager).sendSensorEventToListeners(event);
        }
    }

    protected static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }
}
