/*
 * Full-screen lock screen shown over the keyguard during a run, displaying distance, duration,
 * pace, altitude and kcal. Initial values come from intent extras under the KEY_* names; after
 * that, each local "run_status_updatetime" broadcast that carries a RealRunSumBean overwrites them
 * and redraws through updateUI. The activity stays bound to ZMainService for its whole lifetime
 * and swallows key presses. The user leaves through an upward swipe (sideways in landscape) or the
 * slide-lock callback, which set mClosedable, vibrate and open RunActivity; any other pause
 * relaunches this screen.
 */
package com.cyveren.running.run.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.SlideLockView;
import com.cyveren.running.run.local.core.ZMainService;
import com.cyveren.running.run.server.beans.RealRunSumBean;

/**
 * 锁屏界面
 */
public class LockActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
    SlideLockView.OpenLockListener {
    /**
     * Extra names read in onCreate: length and altitude are doubles, time is an int, and pace and
     * kcal are floats.
     */
    public final static String KEY_LENGTH = "key_length";
    public final static String KEY_TIME = "key_time";
    public final static String KEY_SPACE = "key_space";
    public final static String KEY_KCAL = "key_kcal";
    public final static String KEY_ALTITUDE = "key_altitude";
    private double mRunLength;
    private int mCostTime;
    private float avgSpace;
    private float kCal;
    private double altitude;
    @Bind(R.id.text_distance_lock) TextView textDistanceLock;
    @Bind(R.id.text_duration_lock) TextView textDurationLock;
    @Bind(R.id.text_pace_lock) TextView textPaceLock;
    @Bind(R.id.text_altitude_lock) TextView textAltitudeLock;
    @Bind(R.id.text_kcal_lock) TextView textKcalLock;
    /**
     * Display mode read from the stored config; modifyTo changes it and saves it.
     */
    private int mShowType = 0;
    private TextView mTime;
    private TextView mLength;
    private ImageView mTurn;
    private RelativeLayout relativeLayout;

    private LockServiceConnection mConn = new LockServiceConnection();
    private DataReceiver mReceiver;
    private SlideLockView mLockView;
    /**
     * onPause starts this activity again unless this is true, so it must be set before any
     * intended exit.
     */
    private boolean mClosedable = false;//这个字段标识是否可以被结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the window turn the screen on and appear above the keyguard, dismissing the
        // keyguard when it is not secure.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lock);
        ButterKnife.bind(this);

        // Missing extras default to 0, and the screen shows zeros until the first update broadcast
        // arrives.
        mRunLength = getIntent().getDoubleExtra(KEY_LENGTH, 0);
        mCostTime = getIntent().getIntExtra(KEY_TIME, 0);
        avgSpace = getIntent().getFloatExtra(KEY_SPACE, 0);
        altitude = getIntent().getDoubleExtra(KEY_ALTITUDE, 0);
        kCal = getIntent().getFloatExtra(KEY_KCAL, 0);
        mShowType = UserManager.getAppConfigInfo().getShowType();

        initView();
        //绑定service
        bindService(new Intent(this, ZMainService.class), mConn, BIND_IMPORTANT);
        IntentFilter filter = new IntentFilter();
        filter.addAction("run_status_updatetime");
        // The receiver is created once and reused; onDestroy unregisters it.
        if (mReceiver == null) {
            mReceiver = new DataReceiver();
        }
        // Registered with LocalBroadcastManager, so only broadcasts sent through that manager
        // within this process arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        Log.e("LockActivity", "onCreate()");
    }

    private void initView() {
        relativeLayout = (RelativeLayout) findViewById(R.id.real_lock);
        relativeLayout.setOnTouchListener(this);
        updateUI();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is consumed because true is returned for all codes; only back and menu
        // show the tip.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(LockActivity.this, R.string.lock_tips, Toast.LENGTH_LONG).show();
        }
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("LockActivity", "onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("LockActivity", "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("LockActivity", "onResume");
        lastTime = System.currentTimeMillis();
    }
    long lastTime = 0;
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("LockActivity", "onPause");
        // Any pause that is not an intended exit starts LockActivity again, so the lock screen
        // comes back.
        if (!mClosedable) {
            startActivity(new Intent(LockActivity.this, LockActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the bindService call in onCreate.
        unbindService(mConn);
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        Log.e("LockActivity", "onDestroy");
    }

    //活动的跳转
    private void jumpToRun() {
        //做一个跳转
        mClosedable = true;
        // mClosedable is already true here, so the pause caused by starting RunActivity does not
        // relaunch the lock screen. The method vibrates for 200 ms, and the fade transition is
        // applied after finish.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        Intent intent = new Intent(LockActivity.this, RunActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.pop_alpha_in, R.anim.pop_alpha_out);
    }
    //修改正在运行显示内容
    private void modifyTo(int showType) {
        // Updates the mode in memory and persists it in the app config.
        mShowType = showType;
        AppConfigInfo info = UserManager.getAppConfigInfo();
        info.setShowType(showType);
        UserManager.saveAppConfigInfo(info);
    }

    /**
     * Both callbacks are empty; the service binder is not used here.
     */
    private class LockServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * Writes the five current values to their TextViews; initView calls it once, and it runs again
     * after every update broadcast.
     */
    private void updateUI() {
        textDurationLock.setText(DateUtils.formatDuration(mCostTime, false));
        textDistanceLock.setText(NumberFormatUtils.format(mRunLength, 1000, 2));
        textKcalLock.setText(NumberFormatUtils.format(kCal, 1, 1));
        textAltitudeLock.setText(NumberFormatUtils.format(altitude, 1, 2));
        // avgSpace is truncated to an int before it is formatted as a pace.
        textPaceLock.setText(DateUtils.formatPace((int)avgSpace));
    }

    @Override
    public void onOpenLockSuccess() {
        // Callback of SlideLockView.OpenLockListener; it runs the same exit steps as jumpToRun.
        mClosedable = true;
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        Intent intent = new Intent(LockActivity.this, RunActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.pop_alpha_in, R.anim.pop_alpha_out);
    }

    @Override
    public void onClick(View view) {
    }
    float touchDownY = 0;
    float touchUpY = 0;
    float touchDownX = 0;
    float touchUpX = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The down event stores the start point, and the up event compares the end point with it
        // to decide whether to leave.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                touchDownX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                touchUpY = event.getY();
                touchUpX = event.getX();
                Log.e("LockAc","" + getResources().getConfiguration().orientation);
                // In landscape, a horizontal move of more than 1 px in either direction unlocks.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    float swipeDistance = Math.abs(touchDownX - touchUpX);
                    if (swipeDistance>1) {
                        //横向滑动
                        jumpToRun();
                    }
                }else {
                    // In portrait, y grows downward, so down minus up above 10 means an upward
                    // swipe; e.g. a down at 500 and an up at 480 give 20 and unlock.
                    if (touchDownY - touchUpY > 10) {
                        //向上滑
                        jumpToRun();
                    }
                }
                break;

            default:
                break;
        }
        // Returning true for the down event is what makes the view receive the matching up event.
        return true;

    }
    protected class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and other actions are ignored.
            if (intent == null || !TextUtils.equals(intent.getAction(), "run_status_updatetime"))
                return;
            RealRunSumBean sumBean = intent.getParcelableExtra("data");
            // A broadcast without a bean leaves the shown values unchanged.
            if (sumBean != null) {
                mRunLength = sumBean.getRunLength();
                mCostTime = sumBean.getCostTime();

                altitude = sumBean.getAltitude();
                avgSpace = sumBean.getAvgSpace();
                kCal = sumBean.getKCal();
                updateUI();
            }
        }
    }

}
