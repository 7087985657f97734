// Stand-in for Android-PickerView's TimePickerView: columns for the date and time fields chosen by the
// builder's type, kept inside the range, reporting the chosen date on submit.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Keeps the chosen moment in one Calendar clamped to start and end and rebuilds each column after
 * every change. Unlike Android-PickerView, which trims the month and day wheels at the range's
 * ends, this stub lists them all and snaps an out-of-range choice back to the nearest end.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final boolean mCenterLabel;
    private final Calendar mSelected;
    private final NumberPicker[] mColumns = new NumberPicker[FIELDS.length];
    private final int[] mMin = new int[FIELDS.length];

    TimePickerView(Context context, Style style, OnTimeSelectListener listener, boolean[] type,
                   Calendar date, Calendar start, Calendar end, boolean centerLabel) {
        super(context, style);
        mListener = listener;
        mType = type;
        mStart = start;
        mEnd = end;
        mCenterLabel = centerLabel;
        mSelected = Calendar.getInstance();
        if (date != null) {
            mSelected.setTimeInMillis(date.getTimeInMillis());
        }
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                final int index = i;
                mColumns[i] = addColumn();
                mColumns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        int day = mSelected.get(Calendar.DAY_OF_MONTH);
                        mSelected.set(Calendar.DAY_OF_MONTH, 1);
                        mSelected.set(FIELDS[index], mMin[index] + newVal);
                        mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        clampToRange();
                        fillColumns();
                    }
                });
            }
        }
        fillColumns();
    }

    private void clampToRange() {
        if (mStart != null && mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        }
        if (mEnd != null && mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    private void fillColumns() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (mColumns[i] == null) {
                continue;
            }
            int min;
            int max;
            if (FIELDS[i] == Calendar.YEAR) {
                min = mStart != null ? mStart.get(Calendar.YEAR) : 1900;
                max = mEnd != null ? mEnd.get(Calendar.YEAR) : 2100;
            } else {
                min = mSelected.getActualMinimum(FIELDS[i]);
                max = mSelected.getActualMaximum(FIELDS[i]);
            }
            mMin[i] = min;
            String[] texts = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                int shown = FIELDS[i] == Calendar.MONTH ? v + 1 : v;
                // With the centre label on, this stub shows no unit at all, unlike
                // Android-PickerView, which draws it once beside the selected row.
                texts[v - min] = (shown < 10 && FIELDS[i] != Calendar.YEAR ? "0" + shown : String.valueOf(shown))
                        + (mCenterLabel ? "" : LABELS[i]);
            }
            setColumn(mColumns[i], texts, mSelected.get(FIELDS[i]) - min);
        }
    }

    @Override
    protected void onSubmit(View submit) {
        if (mListener != null) {
            mListener.onTimeSelect(mSelected.getTime(), submit);
        }
    }
}
