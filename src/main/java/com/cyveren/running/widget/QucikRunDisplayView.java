/*
 * Shows four configurable run statistics during a quick run and, for outdoor runs, a wave view and
 * a compass image. The Context-only constructor inflates the layout, binds the views and calls
 * initData. initData restores the stored data types or applies a default, and outdoors it starts
 * orientation and shake listening. Callers drive the display through small public methods that
 * post numbered messages to mWeakHandler. Its callback refreshes values, starts or stops the
 * breathing animation, or toggles clicks on the data views. Sensor updates rotate the compass,
 * shakes feed the wave view, and saveDataTypes writes the four current types back to AppData.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.core.AppData;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.AnimUitls;
import com.cyveren.running.utils.SensorManagerHelper;
import com.cyveren.running.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class QucikRunDisplayView extends LinearLayout implements SensorEventListener, SensorManagerHelper.OnShakeListener {

    private Context context;
    @BindView(R.id.myWaveView)
    MyWaveView myWaveView;
    @BindView(R.id.dataView1)
    DataView dataView1;
    @BindView(R.id.dataView2)
    DataView dataView2;
    @BindView(R.id.dataView3)
    DataView dataView3;
    @BindView(R.id.dataView4)
    DataView dataView4;
    @BindView(R.id.iv_zhinanzhen)
    ImageView ivZhinanzhen;

    View view;
    /**
     * Replaced in initData by AppData's list, which may be null; saveDataTypes rewrites whichever
     * list is held here.
     */
    List<Integer> dataTypes = new ArrayList<>();
    private SensorManager mSensorManager;
    /**
     * Previous compass angle, used as the start of the next rotation so each animation continues
     * from where the last one ended.
     */
    float lastRotateDegree;
    SensorManagerHelper sensorHelper;

    public QucikRunDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QucikRunDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor inflates, binds and calls initData; the other two leave the bound
     * fields unset.
     */
    public QucikRunDisplayView(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_quick_run_display, this);
        ButterKnife.bind(this, view);
        initData();
    }

    private void initData() {
        dataTypes = AppData.getInstance().getDataTypes();
        // A non-empty stored list is read as four slots, one per data view in order.
        if (dataTypes != null && dataTypes.size() > 0) {
            dataView1.setData_type(dataTypes.get(0));
            dataView2.setData_type(dataTypes.get(1));
            dataView3.setData_type(dataTypes.get(2));
            dataView4.setData_type(dataTypes.get(3));
        } else {
            // With nothing stored, only dataView2 gets a default type, picked by the run
            // environment.
            if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")) {
                dataView2.setData_type(7);
            } else {
                dataView2.setData_type(4);
            }
        }
        // Indoors the wave view is removed from the layout and the compass is hidden but keeps its
        // space; no sensor objects are made, so mSensorManager and sensorHelper stay null.
        if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")) {
            myWaveView.setVisibility(GONE);
            ivZhinanzhen.setVisibility(View.INVISIBLE);
        } else {
            myWaveView.setVisibility(View.VISIBLE);
            ivZhinanzhen.setVisibility(View.VISIBLE);
            // Outdoors the orientation sensor is registered at UI rate and the shake helper
            // reports to onShake.
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(
                    Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
            sensorHelper = new SensorManagerHelper(context);
            sensorHelper.setOnShakeListener(this);

        }
    }

    /**
     * These five methods only post a code (0 refresh, 1 start breathing, 2 stop, 3 disable clicks,
     * 4 enable clicks); the work runs when mWeakHandler handles the message, not inside the
     * caller.
     */
    public void handleViews() {
        mWeakHandler.sendEmptyMessage(0);
    }

    public void startAnim() {
        mWeakHandler.sendEmptyMessage(1);
    }

    public void stopAnim() {
        mWeakHandler.sendEmptyMessage(2);
    }

    public void disClick() {
        mWeakHandler.sendEmptyMessage(3);
    }

    public void enClick() {
        mWeakHandler.sendEmptyMessage(4);
    }

    public void changeDataUI() {
        if (RunRecord.getInstance().has_data()) {
            dataView1.changeUi();
            dataView2.changeUi();
            dataView3.changeUi();
            dataView4.changeUi();
        }
    }

    /**
     * Built in a field initializer, so it exists before any constructor body runs.
     */
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    changeDataUI();
                    break;
                case 1:
                    startViewsBreath();
                    break;
                case 2:
                    stopViewsBreath();
                    break;
                case 3:
                    dataView1.setClick_able(false);
                    dataView2.setClick_able(false);
                    dataView3.setClick_able(false);
                    dataView4.setClick_able(false);
                    break;
                case 4:
                    dataView1.setClick_able(true);
                    dataView2.setClick_able(true);
                    dataView3.setClick_able(true);
                    dataView4.setClick_able(true);
                    break;
            }
            return false;
        }
    });


    private void stopViewsBreath() {
        AnimUitls.cancelAnim(dataView1);
        AnimUitls.cancelAnim(dataView2);
        AnimUitls.cancelAnim(dataView3);
        AnimUitls.cancelAnim(dataView4);
        AnimUitls.cancelAnim(myWaveView);
    }

    private void startViewsBreath() {
        AnimUitls.startBreathAnim(dataView1);
        AnimUitls.startBreathAnim(dataView2);
        AnimUitls.startBreathAnim(dataView3);
        AnimUitls.startBreathAnim(dataView4);
        AnimUitls.startBreathAnim(myWaveView);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Rotate the compass image against the device heading
        float degree = -(Math.round(event.values[0] * 100) / 100f);
        // The first sensor value is rounded to two decimals and negated, e.g. 123.456 becomes
        // 12346/100f = 123.46, then -123.46; the image turns about its centre from
        // lastRotateDegree to that angle.
        RotateAnimation animation = new RotateAnimation(lastRotateDegree, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the image at the end angle instead of snapping back when the animation finishes.
        animation.setFillAfter(true);
        ivZhinanzhen.startAnimation(animation);
        lastRotateDegree = degree;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both hooks act only if initData took the outdoor branch; listening starts on attach and
        // stops on detach before super.onDetachedFromWindow runs.
        if (mSensorManager != null) {
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(
                    Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        }
        if (sensorHelper != null) {
            sensorHelper.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onShake(double value) {
        myWaveView.changeState(value);
    }


    public void saveDataTypes() {

        // If AppData gave null in initData, nothing is rebuilt and null is passed back to AppData.
        if (dataTypes != null) {

            dataTypes.clear();
            // Same order initData reads, so slot 0 is dataView1 and slot 3 is dataView4.
            dataTypes.add(dataView1.getData_type());
            dataTypes.add(dataView2.getData_type());
            dataTypes.add(dataView3.getData_type());
            dataTypes.add(dataView4.getData_type());
        }
        AppData.getInstance().setDataTypes(dataTypes);
    }
}
