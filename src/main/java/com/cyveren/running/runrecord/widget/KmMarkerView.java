/*
 * Inflates a marker holding an image and a label and sets both through setMarker. Every
 * constructor shown runs initView first, so both child views exist before setMarker is called. The
 * image-and-text constructor does both steps at once.
 */
package com.cyveren.running.runrecord.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveren.running.R;

public class KmMarkerView extends RelativeLayout {

	private ImageView imageView;
	private TextView textView;

	public KmMarkerView(Context context) {
		super(context);
		initView(context);
	}

	public KmMarkerView(Context context, int imgResID, String text) {
		super(context);
		initView(context);
		setMarker(imgResID, text);
	}

	public KmMarkerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KmMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Inflating with this as the root attaches the layout to this view, and the returned view is
	 * this view itself.
	 */
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_km_marker_layout, this);
		imageView = (ImageView) view.findViewById(R.id.img_marker);
		textView = (TextView) view.findViewById(R.id.txt_marker);

	}

	public void setMarker(int imgResID, String text) {
		imageView.setImageResource(imgResID);
		textView.setText(text);
	}
}
