/*
 * Draws a row of page-indicator dots centered on the screen width. The current dot and the next
 * one change size with scroll progress. setScrollProgress stores the page index and offset and
 * redraws. In onDraw the current dot's radius shrinks from maxDotSize to dotSize as the offset
 * goes from 0 to 1, while the next dot grows the other way. Nothing is drawn when hidden or when
 * there are fewer than two items.
 */
package com.cyveren.running.runrecord.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

public class DotScaleIndicatorView extends View {
	private int color = 0XFF000000;
	private int itemCount = 3;
	private int dotSize = 8;
	private int maxDotSize = 16;
	private int dotSpacing = 8;
	/**
	 * This is the extra radius passed between the current and next dot. The constructor recomputes
	 * it once the sizes are read from attributes.
	 */
	private int scaleRange = this.maxDotSize - this.dotSize;
	private int currentIndex = 0;
	private float currentOffset = 0.f;
	private boolean hidden = false;
	private Paint paint;

	public DotScaleIndicatorView(Context context) {
		this(context, null);
	}

	public DotScaleIndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DotScaleIndicatorView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.DotScaleIndicatorView, defStyleAttr, 0);
		// Attributes are read by index in the styleable array: 0 item count, 1 color, 2 dot size,
		// 3 maximum size, 4 spacing.
		color = a.getColor(1, 0XFF000000);
		itemCount = a.getInt(0, 3);
		dotSize = a.getDimensionPixelSize(2, 8);
		maxDotSize = a.getDimensionPixelSize(3, 16);
		dotSpacing = a.getDimensionPixelSize(4, 8);
		a.recycle();
		
		scaleRange = maxDotSize - dotSize;

		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);

	}

	public void setScrollProgress(int position, float positionOffset) {
		currentIndex = position;
		currentOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!hidden && itemCount > 1) {
			// dotSize is used as a radius, so each dot spans 2 * dotSize. With 3 items, radius 8
			// and spacing 8, the row is 16 + 48 = 64 pixels wide.
			float totalWidth = dotSpacing * (itemCount - 1)
					+ dotSize * 2 * itemCount;
			// dots are centered horizontally on the screen
			float padding = (ScreenUtils.getScreenWidth(getContext()) - totalWidth) / 2;
			float cy = getHeight() / 2;
			for (int i = 0; i < itemCount; i++) {
				// The center of dot i lies past i diameters, one radius and i gaps. With padding 0
				// and the values above, dot 1 sits at 24 + 8 = 32.
				float cx = padding + (2 * i + 1) * dotSize + i * dotSpacing;
				if (currentIndex == i) {
					// At offset 0.25 with a range of 8, the current dot has radius 8 + 6 = 14 and
					// the next dot 8 + 2 = 10, so together they always share the same extra 8.
					canvas.drawCircle(cx, cy, dotSize + scaleRange
							* (1 - currentOffset), paint);
				} else if ((currentIndex + 1) == i) {
					canvas.drawCircle(cx, cy, dotSize + scaleRange
							* (currentOffset), paint);
				} else {
					canvas.drawCircle(cx, cy, dotSize, paint);
				}
			}
		}else{
			super.onDraw(canvas);
		}
	}

	/**
	 * Redraws with the new count; a count below two draws nothing.
	 */
	public void setItemSums(int num){
		itemCount  = num;
		invalidate();
	}

	public void setmHide(boolean newStatus){
		hidden = newStatus;
		invalidate();
	}
}
