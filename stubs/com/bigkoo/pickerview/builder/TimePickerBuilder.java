// Stand-in for Android-PickerView's TimePickerBuilder: collects the fields, range and look of a date
// picker and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.PickerStyleAccess;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final PickerStyleAccess mStyle = new PickerStyleAccess();
    private boolean[] mType = {true, true, true, false, false, false};
    private Calendar mDate;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private boolean mCenterLabel = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Which of year, month, day, hour, minute, second get a column. */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String textContentCancel) {
        mStyle.setCancelText(textContentCancel);
        return this;
    }

    public TimePickerBuilder setSubmitText(String textContentConfirm) {
        mStyle.setSubmitText(textContentConfirm);
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        mStyle.setSubmitColor(textColorConfirm);
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        mStyle.setCancelColor(textColorCancel);
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    /** With a centre label the unit is shown once beside the column, not on every value. */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
        return this;
    }

    public TimePickerView build() {
        return mStyle.buildTime(mContext, mListener, mType, mDate, mStartDate, mEndDate, mCenterLabel);
    }
}
