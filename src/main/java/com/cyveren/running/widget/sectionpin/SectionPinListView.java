/*
 * After the rows draw, dispatchDraw finds the section heading at or above the first visible row
 * and draws a view for it over the list's top. That view is rebuilt through the adapter only when
 * the section changes. When the next row is a heading, the pinned view shifts up so it is pushed
 * out. Other adapters give a plain list.
 */
package com.cyveren.running.widget.sectionpin;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the heading of the section being scrolled through pinned at its top; the
 * next heading pushes it up as it arrives. Pinning can be switched off.
 */
public class SectionPinListView extends ListView {
    private boolean sectionPinEnable = true;
    private View pinnedView;
    private int pinnedPosition = -1;

    public SectionPinListView(Context context) {
        super(context);
    }

    public SectionPinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionPinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSectionPinEnable(boolean enable) {
        this.sectionPinEnable = enable;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!sectionPinEnable || !(adapter instanceof SectionPinAdapter) || getChildCount() == 0) {
            return;
        }
        SectionPinAdapter sections = (SectionPinAdapter) adapter;
        // Adapter positions leave out header views; while a header is still first, first is
        // negative and nothing is pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        int section = first;
        while (section >= 0 && section < sections.getCount() && !sections.isSection(section)) {
            section--;
        }
        if (section < 0 || section >= sections.getCount()) {
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // The old pinned view is passed as the convert view, which the adapter may reuse.
            pinnedView = sections.getView(section, pinnedView, this);
            pinnedPosition = section;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            // Laid out at the origin; where it shows on screen comes only from the canvas
            // translation below.
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        int offset = 0;
        int next = first + 1;
        if (next < sections.getCount() && sections.isSection(next) && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < pinnedView.getHeight()) {
                // With pinned height 60 and the next heading's top at 40, offset is -20 and the
                // pinned heading draws 20 px higher.
                offset = nextTop - pinnedView.getHeight();
            }
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        pinnedView.draw(canvas);
        canvas.restoreToCount(save);
    }
}
