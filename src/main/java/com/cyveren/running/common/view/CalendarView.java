/*
 * Draws one month as a 7 by 6 grid of day numbers and turns taps on it into selected dates. mMonth
 * holds midnight on the 1st of the shown month. Both onDraw and onTouchEvent place day d at cell
 * index firstColumn() + d - 1. Taps update the selection fields and call the listener, and onDraw
 * asks isSelected which days to circle.
 */
package com.cyveren.running.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Month grid (weeks from Sunday, six rows). A tap on a day selects it and reports it to the
 * OnDateSelectedListener. In select-more mode the first tap starts a range and the second ends it;
 * the listener then gets both ends (earlier first). Months are named "year-month", e.g. "2016-1".
 */
public class CalendarView extends View {
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept at the 1st at 00:00:00.000, so month steps never land on a missing day, and dates built
     * from it by dateOf for the same day compare equal.
     */
    private final Calendar mMonth = Calendar.getInstance();
    private boolean mSelectMore;
    private Date mStartDate;
    private Date mEndDate;
    private Date mSelectDate;
    private OnDateSelectedListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mSelectPaint.setColor(Color.parseColor("#FF8800"));
        // The constructors leave mMonth on the 1st of the current month.
        toFirstDay(mMonth);
    }

    private static void toFirstDay(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public boolean isSelectMore() {
        return mSelectMore;
    }

    public void setSelectMore(boolean selectMore) {
        this.mSelectMore = selectMore;
        mStartDate = null;
        mEndDate = null;
        invalidate();
    }

    /** Shows the month of this date. */
    public void setCalendarData(Date date) {
        mMonth.setTime(date);
        toFirstDay(mMonth);
        invalidate();
    }

    /** The shown month as "year-month". */
    public String getYearAndmonth() {
        return mMonth.get(Calendar.YEAR) + "-" + (mMonth.get(Calendar.MONTH) + 1);
    }

    /** Shows the month before and returns it as "year-month". */
    public String previousMonth() {
        mMonth.add(Calendar.MONTH, -1);
        invalidate();
        return getYearAndmonth();
    }

    /** Shows the month after and returns it as "year-month". */
    public String nextMonth() {
        mMonth.add(Calendar.MONTH, 1);
        invalidate();
        return getYearAndmonth();
    }

    public void setOnItemClickListener(OnDateSelectedListener listener) {
        this.mListener = listener;
    }

    /** Column of the 1st of the shown month (0 = Sunday). */
    private int firstColumn() {
        // This works because mMonth is on the 1st: a month starting on a Wednesday gives
        // DAY_OF_WEEK 4 minus SUNDAY 1, which is column 3.
        return mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * Works on a clone so mMonth stays on the 1st; the copy keeps the midnight time.
     */
    private Date dateOf(int day) {
        Calendar calendar = (Calendar) mMonth.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN lets the later ACTION_UP reach this view; the day is picked only on
        // the up event.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
        int row = (int) (event.getY() / (getHeight() / (float) ROWS));
        // Inverts the drawing index: with the 1st in column 3, a tap on row 1, column 2 gives 7 +
        // 2 - 3 + 1 = day 7.
        int day = row * COLUMNS + column - firstColumn() + 1;
        // Cells before the 1st or after the last day give an out-of-range number; the tap is
        // consumed but nothing changes.
        if (day < 1 || day > mMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        Date date = dateOf(day);
        mSelectDate = date;
        if (mSelectMore) {
            // A first tap, or a tap after a finished range, starts a new range and does not call
            // the listener yet.
            if (mStartDate == null || mEndDate != null) {
                mStartDate = date;
                mEndDate = null;
            } else {
                // The ends are swapped if needed, so the listener gets the earlier date first
                // whichever order the taps came in.
                if (date.before(mStartDate)) {
                    mEndDate = mStartDate;
                    mStartDate = date;
                } else {
                    mEndDate = date;
                }
                if (mListener != null) {
                    mListener.onDateSelected(mStartDate, mEndDate, mSelectDate);
                }
            }
        } else if (mListener != null) {
            mListener.onDateSelected(date, date, date);
        }
        invalidate();
        return true;
    }

    /**
     * In select-more mode a day is selected if it lies in the range, ends included; with only the
     * start chosen, that is the start alone. Otherwise only a day equal to mSelectDate matches;
     * this holds because both come from dateOf at midnight.
     */
    private boolean isSelected(Date date) {
        if (mSelectMore && mStartDate != null) {
            Date end = mEndDate == null ? mStartDate : mEndDate;
            return !date.before(mStartDate) && !date.after(end);
        }
        return date.equals(mSelectDate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Centers the text on cy: ascent is negative and descent positive, so half their negated
        // sum moves the glyphs' middle to the cell's center.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        int first = firstColumn();
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // With the 1st in column 3, day 10 is index 12, drawn in column 12 % 7 = 5 of row 12 /
            // 7 = 1.
            int index = first + day - 1;
            float cx = (index % COLUMNS + 0.5f) * cellWidth;
            float cy = (index / COLUMNS + 0.5f) * cellHeight;
            boolean selected = isSelected(dateOf(day));
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, mSelectPaint);
            }
            mTextPaint.setColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            canvas.drawText(String.valueOf(day), cx, cy + baseline, mTextPaint);
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date startDate, Date endDate, Date selectDate);
    }
}
