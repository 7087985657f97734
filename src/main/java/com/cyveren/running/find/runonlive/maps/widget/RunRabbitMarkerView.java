/*
 * A text-only map marker: the (String, Context) constructor inflates the layout and shows the
 * text. It extends RelativeLayout directly rather than RunMakerView, so it has no loadBitmap. The
 * other constructors leave textView null.
 */
package com.cyveren.running.find.runonlive.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveren.running.R;

public class RunRabbitMarkerView extends RelativeLayout {

    private String text;

    private TextView textView;

    public RunRabbitMarkerView(Context context) {
        this(context, null);
    }

    public RunRabbitMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunRabbitMarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RunRabbitMarkerView(String text, Context context) {
        super(context);
        this.text = text;

        LayoutInflater.from(context).inflate(R.layout.view_run_onlive_rabbit_marker_layout, this);

        textView = (TextView) findViewById(R.id.text_view);
        textView.setText(this.text);
    }

}
