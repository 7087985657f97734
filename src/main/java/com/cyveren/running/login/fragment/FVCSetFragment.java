/*
 * Estimates vital capacity from microphone loudness and shows the result on a read-only wheel of
 * values from FvcScopeData. A test button starts AudioRecorder with the handler, and the handler
 * reads each message with what 0 as a Double volume in obj. It adds loudness above a threshold
 * into VitalCapacity, divides the total by CONVERSION_FACTOR to get a wheel index and scrolls
 * there. A test ends on a second press, after MaxTime, when VitalCapacity passes MaxVitalCapacity,
 * or after MinTime when the current volume is at most 60 and the previous one is below 60. isStart
 * and testTimes drive updateView, and confirm passes the wheel's current item to the listener.
 */
package com.cyveren.running.login.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.AudioRecorder;
import com.cyveren.running.common.utils.FvcScopeData;
import com.cyveren.running.common.utils.ScreenUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

/**
 * 肺活量设置
 */
public class FVCSetFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.test_btn)
    Button mTestButton;

    @Bind(R.id.wheelview)
    WheelView mFvcWheel;

    @Bind(R.id.test_again_layout)
    LinearLayout mTestAgaLayout;

    @Bind(R.id.test_again_btn)
    Button mTestAgainBtn;

    @Bind(R.id.ensure_btn)
    Button mEnsureBtn;

    private CompleteListener delegate;

    /**
     * True while a test is recording; onClick, updateView, the handler and onDestroyView all read
     * it.
     */
    private Boolean isStart = false;
    /**
     * This is static; each test start resets it to 2 before the test may lower it to 1.
     */
    private static int VitalCapacitySpeed = 2;
    /**
     * Only volumes above InitVolume add to the total, and each adds volume minus InitCountVolume
     * times the speed. Example: a volume of 75 adds (75-40)*2 = 70, or 35 once the speed has
     * dropped to 1.
     */
    private static final int InitVolume = 60;
    private static final int InitCountVolume = 40;

    //3s内未达到标准值 直接结束
    private static final int MaxTime = 10000;
    /**
     * After 3000 ms, two quiet readings in a row end the test.
     */
    private static final int MinTime = 3000;
    private static final int MaxVitalCapacity = 10000;

    /**
     * Once the total passes 3800, the speed drops to 1, so later loudness adds half as much.
     */
    private static final int NormalVitalCapacity = 3800;
    private static final int MinVitalCapacity = 1000;//最小1000

    /**
     * Example: a total of 3800 gives wheel index 3800/6 = 633 by integer division, and the cap of
     * 10000 gives 1666.
     */
    private static final int CONVERSION_FACTOR = 6;
    private AudioRecorder mAudioTool;
    private int VitalCapacity = 0;
    private long staretime;
    /**
     * Holds the previous message's volume for the quiet check.
     */
    private double lastVolume = 0;

    /**
     * Counts started tests; once it is above 0, updateView shows the retry row instead of the
     * first test button.
     */
    private int testTimes = 0;
    private ArrayList<String> mBodyFvcScope = FvcScopeData.getFvcScope();

    /**
     * 完成后的动作
     */
    private void completeAction() {
        // The result is whatever item the wheel currently shows, as a string.
        String fvcStr = mFvcWheel.getSelectionItem().toString();
        if (delegate != null) {
            delegate.onComplete(fvcStr);
        }
        dismiss();
    }

    /**
     * 获得一个新的FVC设置Fragment
     */
    public static FVCSetFragment newInstance() {
        return new FVCSetFragment();
    }

    /**
     * 依据状态更新UI等
     */
    private void updateView() {
        // The first test button is hidden for good after the first start, and the retry row takes
        // its place.
        if (testTimes > 0) {
            mTestAgaLayout.setVisibility(View.VISIBLE);
            mTestButton.setVisibility(View.GONE);
        }
        // Only the branch for the active layout runs: the retry row when testTimes > 0, otherwise
        // the first test button.
        if (testTimes > 0 && isStart) {
            mTestAgainBtn.setEnabled(false);
            mEnsureBtn.setEnabled(false);
            mTestAgainBtn.setText("吹气中...");
        } else if (testTimes > 0 && !isStart) {
            mTestAgainBtn.setEnabled(true);
            mEnsureBtn.setEnabled(true);
            mTestAgainBtn.setText("重新吹气");
        } else if (testTimes == 0 && isStart) {
            mTestButton.setEnabled(false);
            mTestButton.setText("吹气中...");
        } else if (testTimes == 0 && !isStart) {
            mTestButton.setEnabled(true);
        }
    }

    protected void initLayout() {
        mTestButton.setOnClickListener(this);
        mTestAgainBtn.setOnClickListener(this);
        mEnsureBtn.setOnClickListener(this);

        mFvcWheel.setWheelAdapter(new ArrayWheelAdapter<String>(getActivity())); // 文本数据源
        mFvcWheel.setSkin(WheelView.Skin.Common); // common皮肤
        mFvcWheel.setWheelData(mBodyFvcScope); // 数据集合
        // Disabled, so only the handler moves the wheel.
        mFvcWheel.setEnabled(false);

        mFvcWheel.setWheelSize(5);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.WHITE;
        style.selectedTextColor = getResources().getColor(R.color.main_app_bg_color);
        style.textColor = Color.DKGRAY;
        mFvcWheel.setSkin(WheelView.Skin.Holo);

        // Before any test, the wheel rests at index 2.
        mFvcWheel.setSelection(2);
        mFvcWheel.setStyle(style);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.test_btn:
            case R.id.test_again_btn:
                // Pressing either test button during a test stops it and keeps the value already
                // shown.
                if (isStart) {
                    mAudioTool.stop();
                    isStart = false;
                    updateView();
                } else {
                    VitalCapacity = 0;
                    // The speed is static, so it is reset on each start rather than per fragment.
                    VitalCapacitySpeed = 2;
                    mAudioTool.start(handler);
                    staretime = System.currentTimeMillis();
                    isStart = true;
                    updateView();
                    // testTimes goes up after updateView, so the first start still shows "吹气中..."
                    // on the first test button. Later updates see testTimes 1 and switch to the
                    // retry row.
                    testTimes++;
                }
                break;
            case R.id.ensure_btn:
                completeAction();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_fvcset, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.sheetWindowAnimation;
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true); //点击外部是否可以关闭
        int width = ScreenUtils.dp2px(getActivity(), 270);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initLayout();
        // The recorder is created here, after the views are bound and before any button can be
        // pressed.
        mAudioTool = new AudioRecorder();
    }

    @Override
    public void onDestroyView() {
        // If the view goes away mid-test, recording stops. Pending volume messages are removed so
        // the handler does not touch unbound views.
        if (isStart) {
            mAudioTool.stop();
            isStart = false;
        }
        handler.removeMessages(0);
        super.onDestroyView();
    }

    /**
     * The no-argument Handler constructor ties the handler to the looper of the thread that
     * constructs the fragment, and messages are handled on that thread.
     */
    Handler handler = new VolumeHandler() {
    };

    /**
     * The inner class reads and writes the fragment's fields directly; the annotation silences
     * lint's warning about a non-static Handler.
     */
    @SuppressLint("HandlerLeak")
    class VolumeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    long nowtime = System.currentTimeMillis();
                    // The time limit is checked before the volume is read, so a late message only
                    // stops the test.
                    if (nowtime - staretime > MaxTime) {
                        mAudioTool.stop();
                        isStart = false;
                        updateView();
                        return;
                    }
                    // The cap is checked against the total from earlier messages, so the total can
                    // go past 10000 by one step before the test stops.
                    if (VitalCapacity > MaxVitalCapacity) {
                        mAudioTool.stop();
                        isStart = false;
                        updateView();
                        return;
                    }
                    if (VitalCapacity > NormalVitalCapacity) {
                        VitalCapacitySpeed = 1;
                    }


                    // obj is unboxed as a Double; any other type throws ClassCastException.
                    double volume = (double) msg.obj;
                    if (volume > InitVolume) {
                        double ss = volume - InitCountVolume;
                        VitalCapacity += (int) (ss * VitalCapacitySpeed);
                    } else if (nowtime - staretime > MinTime) {
                        if (lastVolume < 60) {
                            mAudioTool.stop();
                            isStart = false;
                            updateView();
                            return;
                        }
                    }
                    int index = VitalCapacity / CONVERSION_FACTOR;
                    int count = mFvcWheel.getWheelCount();
                    // The index is clamped to the wheel's last item.
                    if (index >= count) {
                        index = count - 1;
                    }

                    mFvcWheel.smoothScrollToPosition(index);
                    // Saved after the index update, so the next message compares against this
                    // reading.
                    lastVolume = volume;
                    break;
            }
        }
    }

    /**
     * The listener is held only in this field; without it confirm just dismisses the dialog.
     */
    public void setDelegate(CompleteListener delegate) {
        this.delegate = delegate;
    }

    public interface CompleteListener {
        void onComplete(String selectFvcStr);
    }
}
