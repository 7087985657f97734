/*
 * Treats any child whose class is named com.amap.api.maps.MapView as scrollable, so the pager does
 * not take drags that start over the map for page turns.
 */
package com.cyveren.running.runrecord.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class RecordViewPager extends ViewPager{

	public RecordViewPager(Context context) {
		super(context);
	}

	public RecordViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v.getClass().getName().equals("com.amap.api.maps.MapView")){
			return true;
		}
		
		return super.canScroll(v, checkV, dx, x, y);
	}
	
}
