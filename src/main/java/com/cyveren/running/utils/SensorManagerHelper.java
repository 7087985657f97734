/*
 * Watches the accelerometer and reports how sharply its readings change, as a shake intensity
 * passed to a callback. The constructor registers at once, stop unregisters, and start can
 * register again afterwards. Events that arrive within 50 ms of the last accepted one are dropped.
 * The last accepted reading and its time are kept so the next event can be compared with them.
 */
package com.cyveren.running.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorManagerHelper implements SensorEventListener {

    private static final int SPEED_SHRESHOLD = 1000;
    /**
     * Minimum gap in milliseconds between accepted sensor events.
     */
    private static final int UPTATE_INTERVAL_TIME = 50;

    private float lastX;
    private float lastY;
    private float lastZ;

    private long lastUpdateTime;

    private OnShakeListener onShakeListener;

    private Sensor sensor;
    private SensorManager sensorManager;
    private Context context;


    public SensorManagerHelper(Context context){
        this.context = context;
        start();
    }


    public void start(){
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // If there is no sensor service or no accelerometer, nothing is registered and the
        // callback never fires.
        if (sensorManager != null){
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null){
            sensorManager.registerListener(this,sensor,SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Unregisters this listener from every sensor it was registered with.
     */
    public void stop(){
        sensorManager.unregisterListener(this);
    }


    public void setOnShakeListener(OnShakeListener l){
        this.onShakeListener = l;
    }


    public interface OnShakeListener{
        void onShake(double shake);
    }

    /**
     * Intensity is the length of the change vector divided by the elapsed milliseconds, times
     * 10000. A change of (1, 2, 2) has length 3, and over 60 ms it gives 3 / 60 * 10000 = 500. On
     * the first event the stored time and axes are still 0, so the interval is the whole clock
     * value and the change equals the full reading.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        long curTime = System.currentTimeMillis();
        long timeInterval = curTime - lastUpdateTime;
        if (timeInterval < UPTATE_INTERVAL_TIME) return;
        lastUpdateTime= curTime;


        float x = event.values[0];
        float y=event.values[1];
        float z=event.values[2];

        float deltaX =x-lastX;
        float deltaY = y - lastY;
        float deltaZ = z-lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;
        double speed = Math.sqrt(deltaX*deltaX + deltaY*deltaY + deltaZ*deltaZ)
                /timeInterval*10000;
        onShakeListener.onShake(speed);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
