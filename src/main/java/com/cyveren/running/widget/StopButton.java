/*
 * A press-and-hold control: touching stopBtn or mBottomBt_Lock starts a chain of handler messages
 * that raise mBottomBt_Lock's progress by one every 20 ms. Only when progress reaches its max is
 * eventListener told, with actionDown(3). Releasing sets a cancel flag, so the next tick resets
 * progress to 0 and the chain stops. The touch listener and the handler share isCancel_Lock and
 * mBottomBt_Lock, and eventListener must be set before a hold completes.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.inteface.ButtonEventListener;

/**
 * @描述 暂停按钮
 */
public class StopButton extends LinearLayout implements View.OnTouchListener {

    RelativeLayout stopBtn;
    TextView tv_stop;
    TextView tv_words;
    private DonutProgress mBottomBt_Lock;
    /**
     * Becomes true when a hold is released or has already fired; it stops the tick chain and keeps
     * the listener from firing twice in one press.
     */
    private boolean isCancel_Lock = false;

    ButtonEventListener eventListener;

    public ButtonEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ButtonEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public StopButton(Context context) {
        this(context, null);
    }

    public StopButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.button_stop, this);
        initviews();
    }

    private void initviews() {
        stopBtn = (RelativeLayout) findViewById(R.id.stop_rl);
        tv_stop = (TextView) findViewById(R.id.tv_stop);
        tv_words = (TextView) findViewById(R.id.tv_words);
        mBottomBt_Lock = (DonutProgress) findViewById(R.id.bottomBt_Lock);
        stopBtn.setOnTouchListener(this);
        mBottomBt_Lock.setOnTouchListener(this);
    }

    /**
     * Each message 1 does one of three things: resets progress when cancelled, fires when progress
     * is full, or adds one and queues the next tick. For example, with a max of 100 a hold fires
     * after about 100 × 20 ms = 2 s, plus handler delay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (isCancel_Lock) {
                        mBottomBt_Lock.setProgress(0);
                    } else if (mBottomBt_Lock.getMax() == mBottomBt_Lock.getProgress()) {
                        isCancel_Lock = true;
                        eventListener.actionDown(3);  //暂停按钮
                    } else {
                        mBottomBt_Lock.setProgress(mBottomBt_Lock.getProgress() + 1);
                        mHandler.sendEmptyMessageDelayed(1, 20);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isCancel_Lock = false;
                // Each press removes ticks already queued and starts a new tick chain from 0.
                mHandler.removeMessages(1);
                mBottomBt_Lock.setProgress(0);
                mHandler.sendEmptyMessageDelayed(1, 20);
                break;
            case MotionEvent.ACTION_UP:
                // Up does not remove the pending tick; it sets the cancel flag and queues one
                // more, so whichever tick runs next resets progress to 0.
                isCancel_Lock = true;
                mHandler.sendEmptyMessageDelayed(1, 20);
                break;
        }
        return false;
    }
}
