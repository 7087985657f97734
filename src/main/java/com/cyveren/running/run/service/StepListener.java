package com.cyveren.running.run.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts steps into StepCounter.stepCount from the sensor StepCounterService registered it on, as
 * setMode tells: 1 the step counter (steps since boot, counted from its first reading), 2 the step
 * detector (one event a step), 3 the accelerometer (a step is a rise of the acceleration above
 * gravity that follows a fall below it, at most one each 250 ms).
 */
public class StepListener implements SensorEventListener {
    private static final float RISE = 2.0f;
    private static final float FALL = 0.5f;
    private static final long MIN_STEP_GAP_MS = 250;

    private int mode;
    /** Mode 1: the counter's first reading, or -1 before it. */
    private float counterBase = -1;
    /** Mode 3: the smoothed acceleration, whether it fell back since the last step, and that step's time. */
    private float smoothed = SensorManager.GRAVITY_EARTH;
    private boolean fell = true;
    private long lastStepTime;

    public StepListener(Context context) {
        StepCounter.stepCount = 0;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int count = StepCounter.stepCount;
        switch (mode) {
            case 1:
                if (counterBase < 0) {
                    counterBase = event.values[0];
                }
                count = (int) (event.values[0] - counterBase);
                break;
            case 2:
                count++;
                break;
            case 3:
                float x = event.values[0], y = event.values[1], z = event.values[2];
                float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
                smoothed = smoothed * 0.8f + magnitude * 0.2f;
                if (smoothed < SensorManager.GRAVITY_EARTH + FALL) {
                    fell = true;
                } else if (fell && smoothed > SensorManager.GRAVITY_EARTH + RISE
                        && event.timestamp / 1000000 - lastStepTime >= MIN_STEP_GAP_MS) {
                    fell = false;
                    lastStepTime = event.timestamp / 1000000;
                    count++;
                }
                break;
            default:
                return;
        }
        StepCounter.stepCount = count;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
