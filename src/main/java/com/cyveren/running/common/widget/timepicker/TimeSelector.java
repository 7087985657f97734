/*
 * Builds and shows a new dialog on each show() call: a row of NumberPicker columns for year, month
 * and day, plus hour and minute in MODE.YMDHM, and an OK button. Start and end are parsed once in
 * the constructor, while setMode and setItemSize are read while show() builds the pickers, so they
 * must come before it. The pickers open on the end date, the day column's maximum follows the
 * chosen year and month, and OK clamps the picked moment into start..end before formatting it for
 * the listener.
 */
package com.cyveren.running.common.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog to pick a date (MODE.YMD) or a date and time (MODE.YMDHM) between a start and an
 * end ("yyyy-M-d HH:mm"). The confirm button reports the choice as "yyyy-MM-dd HH:mm".
 */
public class TimeSelector {
    public enum MODE {
        YMD, YMDHM
    }

    private static final String IN_FORMAT = "yyyy-M-d HH:mm";
    private static final String OUT_FORMAT = "yyyy-MM-dd HH:mm";

    private final Context mContext;
    private final TimeSelectListener mListener;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private MODE mMode = MODE.YMDHM;
    private int mItemSize;

    public TimeSelector(Context context, TimeSelectListener listener, String startDate, String endDate) {
        this.mContext = context;
        this.mListener = listener;
        // A null or unparseable start falls back to the epoch, an end to the current moment.
        mStart.setTime(parse(startDate, new Date(0)));
        mEnd.setTime(parse(endDate, new Date()));
    }

    private static Date parse(String text, Date fallback) {
        try {
            // A new formatter on each call; SimpleDateFormat is lenient by default, so "2020-01-05
            // 08:00" also parses under this single-letter month and day pattern.
            return new SimpleDateFormat(IN_FORMAT, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }

    public void setMode(MODE mode) {
        this.mMode = mode;
    }

    /** Height of each picker column in px (0 keeps the default). */
    public void setItemSize(int itemSize) {
        this.mItemSize = itemSize;
    }

    public void show() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout columns = new LinearLayout(mContext);
        columns.setGravity(Gravity.CENTER);
        // The year column spans only the years of start and end, e.g. 2018 to 2020.
        final NumberPicker year = picker(columns, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR));
        final NumberPicker month = picker(columns, 1, 12);
        final NumberPicker day = picker(columns, 1, 31);
        final NumberPicker hour = mMode == MODE.YMDHM ? picker(columns, 0, 23) : null;
        final NumberPicker minute = mMode == MODE.YMDHM ? picker(columns, 0, 59) : null;
        // Pickers start at the end moment; NumberPicker clamps each value into its column's range.
        Calendar initial = mEnd;
        year.setValue(initial.get(Calendar.YEAR));
        month.setValue(initial.get(Calendar.MONTH) + 1);
        day.setValue(initial.get(Calendar.DAY_OF_MONTH));
        if (hour != null) {
            hour.setValue(initial.get(Calendar.HOUR_OF_DAY));
            minute.setValue(initial.get(Calendar.MINUTE));
        }
        // Ignores its arguments and recomputes the days in the selected month, e.g. year 2024 and
        // month 2 give 29, so 30 and 31 can't stay selectable in February; NumberPicker lowers a
        // day above the new maximum.
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
        // Called once by hand so the day column already fits the initial month before any change.
        fixDays.onValueChange(month, 0, month.getValue());
        root.addView(columns);
        Button ok = new Button(mContext);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year.getValue(), month.getValue() - 1, day.getValue(),
                        hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue());
                // In MODE.YMD hour and minute are 0, so picking the start day gives midnight; with
                // start "2020-1-5 08:00" that lies before the start, and the start moment itself
                // is reported.
                if (chosen.before(mStart)) {
                    chosen = (Calendar) mStart.clone();
                } else if (chosen.after(mEnd)) {
                    chosen = (Calendar) mEnd.clone();
                }
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onTimeSelected(new SimpleDateFormat(OUT_FORMAT, Locale.CHINA).format(chosen.getTime()));
                }
            }
        });
        root.addView(ok);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private NumberPicker picker(LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(false);
        // Three rows tall when an item size is set, e.g. 40 px gives 120 px; weight 1 with width 0
        // shares the width equally among the columns.
        int height = mItemSize > 0 ? mItemSize * 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.addView(picker, new LinearLayout.LayoutParams(0, height, 1));
        return picker;
    }

    public interface TimeSelectListener {
        void onTimeSelected(String time);
    }
}
