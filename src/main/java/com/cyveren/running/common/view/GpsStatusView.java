/*
 * Shows GPS fix status in a compound view inflated from view_gps_status_layout, made of a signal
 * icon, a status line and a looping progress animation. setLevel maps a signal level to one of
 * four icons. setmStatusTextView switches the text and the animation between the searching,
 * weak-signal and located states. The progress view's background must be an AnimationDrawable,
 * because the constructor and both animation helpers cast it.
 */
package com.cyveren.running.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;

public class GpsStatusView extends LinearLayout {

    //定位信号强度
    private ImageView gpsIcon;
    //定位状态文本
    private TextView statusText;
    private AnimationDrawable progressDrawable;
    private ImageView progressView;


    public GpsStatusView(Context context) {
        this(context, null);
    }

    public GpsStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GpsStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_gps_status_layout, this);
        gpsIcon = (ImageView) findViewById(R.id.gps_icon);
        statusText = (TextView) findViewById(R.id.status_text);
        progressView = (ImageView) findViewById(R.id.progress);
        progressDrawable = (AnimationDrawable) progressView.getBackground();
    }
    /** The inflated layout's own root (the view that carries the status background). */
    public View getRoot() {
        // inflate attaches the layout under this view, so child 0 is the layout's root; with no
        // children the view itself is used instead.
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    /** Drops the status background, for screens that show the status over their own background. */
    public void deleteBg() {
        getRoot().setBackground(null);
    }

    private void startAnimation() {
        progressView.setVisibility(View.VISIBLE);
        // The background is read again on each call, so a drawable swapped in after construction
        // is the one that gets started.
        progressDrawable = (AnimationDrawable) progressView.getBackground();
        if (progressDrawable != null) progressDrawable.start();
    }

    private void stopAnimation() {
        progressDrawable = (AnimationDrawable) progressView.getBackground();
        if (progressDrawable != null) progressDrawable.stop();
        progressView.setVisibility(View.GONE);
    }

    /**
     * Ranges: 0 gives gps0, 1 to 14 give gps1, 15 to 30 give gps2, and above 30 gives gps3. For
     * example, 20 shows gps2, and a negative level leaves the icon unchanged.
     */
    public void setLevel(int level) {
        if (level == 0) {
            gpsIcon.setImageResource(R.drawable.gps0);
        }
        if (level > 0 && level < 15) {
            gpsIcon.setImageResource(R.drawable.gps1);
        }
        if (level >= 15 && level <= 30) {
            gpsIcon.setImageResource(R.drawable.gps2);
        }
        if (level > 30) {
            gpsIcon.setImageResource(R.drawable.gps3);
        }

    }

    /**
     * -1 means still searching and 0 means a weak fix; both show text (searching, or a hint to
     * move away from tall buildings into open space) and run the animation. 1 clears and hides the
     * text and stops the animation. Any other value changes nothing.
     */
    public void setmStatusTextView(int powerStatus) {
        if (statusText != null) {
            switch (powerStatus) {
                case -1:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("正在搜索中");
                    startAnimation();
                    break;
                case 0:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("请避开高楼大厦到空旷的地方");
                    startAnimation();
                    break;
                case 1:
                    statusText.setText("");
                    statusText.setVisibility(GONE);
                    stopAnimation();
                    break;
            }
        }
    }

}
