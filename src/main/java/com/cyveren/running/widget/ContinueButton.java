/*
 * Compound layout that inflates its own child views and watches touches on an inner
 * RelativeLayout, reporting each finger release to a ButtonEventListener. No touch is consumed, so
 * the inner view's own touch handling still runs.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.inteface.ButtonEventListener;

public class ContinueButton extends LinearLayout implements View.OnTouchListener{
    ImageView circleView;
    TextView tv_stop;
    TextView tv_words;
    RelativeLayout continue_rl;


    public ButtonEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ButtonEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Must be set before the first release on the inner layout, because onTouch calls it without a
     * null check.
     */
    ButtonEventListener eventListener;

    public ContinueButton(Context context) {
        this(context,null);
    }
    public ContinueButton(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public ContinueButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children directly, so
        // findViewById in initviews can find them.
        LayoutInflater.from(context).inflate(R.layout.button_continue, this);
        initviews();
    }
    private void initviews() {
        circleView = (ImageView) findViewById(R.id.circleView);
        tv_stop = (TextView) findViewById(R.id.tv_stop);
        tv_words = (TextView) findViewById(R.id.tv_words);
        continue_rl = (RelativeLayout) findViewById(R.id.continue_rl);
        continue_rl.setOnTouchListener(ContinueButton.this);
    }
    // 触摸监听事件，抬起时通知监听者
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                Log.d("onTouchEvent==0","ACTION_DOWN:按下");//触屏的同时
                break;
            case MotionEvent.ACTION_UP:
                // A release, not a press, triggers the callback, and the value passed to
                // actionDown is always 5.
                eventListener.actionDown(5);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still
        // receives it.
        return false;
    }
}
