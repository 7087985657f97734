/*
 * Compound button that inflates its layout, finds its child views and reports the release of a
 * touch on pause_rl to a ButtonEventListener as code 4. setEventListener must be called before the
 * first touch, since onTouch calls the listener without a null check.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.inteface.ButtonEventListener;

public class PauseButton extends LinearLayout implements View.OnTouchListener {

    RelativeLayout pause_rl;
    ImageView circleView;
    TextView tv_stop;
    TextView tv_words;
    public PauseButton(Context context) {
        this(context, null);
    }

    public PauseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root must come before initviews, whose findViewById calls search
        // these children.
        LayoutInflater.from(context).inflate(R.layout.button_pause, this);
        initviews();

    }

    public ButtonEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ButtonEventListener eventListener) {
        this.eventListener = eventListener;
    }

     ButtonEventListener eventListener;

    private void initviews() {
        circleView = findViewById(R.id.circleView);
        tv_stop = findViewById(R.id.tv_stop);
        tv_words = findViewById(R.id.tv_words);
        pause_rl = findViewById(R.id.pause_rl);
        // Only pause_rl carries the touch listener, so touches elsewhere in the button are not
        // reported.
        pause_rl.setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {


        switch (event.getAction()) {
            // Only the release is handled; code 4 is passed to actionDown despite that method's
            // name.
            case MotionEvent.ACTION_UP:
                // 4: stop action
                eventListener.actionDown(4);
                break;
        }

        // Returning false leaves the event to the view's own touch handling. Whether later events
        // such as ACTION_UP still reach this listener depends on that handling.
        return false;
    }
}
