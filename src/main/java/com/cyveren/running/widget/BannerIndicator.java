/*
 * Draws one dot per page of the attached ViewPager and repaints when the pager reports a newly
 * selected page. The dot count is read from the pager's adapter at each draw, and the highlighted
 * dot comes from the selected field.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, the current page's dot highlighted.
 */
public class BannerIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int selected;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Detaches from any earlier pager first, so only the newest pager moves the highlight, and
     * starts from that pager's current page.
     */
    public void setUpWidthViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        selected = viewPager.getCurrentItem();
        invalidate();
    }

    private int count() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count <= 1) {
            return;
        }
        // Dots are as tall as the view, three radii apart and centred as a row; with one page or
        // none, nothing is drawn. For height 20, width 200 and 3 pages: radius 10, gap 30, start
        // (200 - 60) / 2 = 70, giving centres 70, 100 and 130, each drawn with radius 8.
        float radius = getHeight() / 2f;
        float gap = radius * 3;
        float start = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : Color.parseColor("#66FFFFFF"));
            canvas.drawCircle(start + i * gap, radius, radius * 0.8f, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
