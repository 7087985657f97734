/*
 * Inflates a cell with an icon, a name and a time label, and fills them from bind. The icon is
 * loaded by Glide from a URL and is left untouched when the URL is empty. The time is a long value
 * formatted through DateUtils.
 */
package com.cyveren.running.runrecord.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;

public class AchieveBannerCellView extends RelativeLayout{

	private ImageView iconView;
	private TextView nameView;
	private TextView timeView;
	
	public AchieveBannerCellView(Context context) {
		this(context,null);
	}

	public AchieveBannerCellView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AchieveBannerCellView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context)
				.inflate(R.layout.achieve_banner_cell, this);
		iconView = (ImageView) findViewById(R.id.icon);
		nameView = (TextView) findViewById(R.id.name_view);
		timeView = (TextView) findViewById(R.id.time_view);
	}
	
	public void bind(String iconUrl,String name,long time){
		// With an empty URL the icon keeps whatever image the view already shows, which carries
		// over if the cell is reused with new data.
		if (!TextUtils.isEmpty(iconUrl)){
			Glide.with(getContext()).load(iconUrl)
			.into(iconView);
		}
		nameView.setText(name);
		timeView.setText(DateUtils.formatDate(time, ""));
	}
	
}
