/*
 * Wraps a WaveView from its own layout, starting it as soon as this view is built and passing step
 * changes through to it.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyveren.running.R;

public class MyWaveView extends LinearLayout {

    WaveView waveView;

    public MyWaveView(Context context) {
        this(context, null);
    }

    public MyWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_my_wave_view, this);
        initviews();
    }

    private void initviews() {
        waveView = (WaveView) findViewById(R.id.waveView);
        // start runs in the constructor, so the wave is already started before this view is
        // attached to a window.
        waveView.start();
    }

    public void changeState(double step) {
        waveView.changeState(step);
    }


}
