/*
 * ListView that measures itself to the combined height of all its rows, so that it can sit fully
 * expanded inside a scrolling parent.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义能在ScrollView中完全展开的ListView
 *
 */
public class ListViewInScroll extends ListView {

	public ListViewInScroll(Context context) {
		super(context);
	}

	public ListViewInScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewInScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
		 // bits hold the mode. With AT_MOST, ListView adds up every row's height up to that limit.
		 super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST));
	}

}
