// Part of the Android-PickerView stand-in: lets the builders (another package) set the pickers' look
// and construct them.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Holds one Style that the setters fill and that every picker it builds shares by reference;
 * pickers read it only while they are constructed, so later setters affect only later builds.
 */
public class PickerStyleAccess {
    private final BasePickerView.Style mStyle = new BasePickerView.Style();

    public void setCancelText(String text) {
        mStyle.cancelText = text;
    }

    public void setSubmitText(String text) {
        mStyle.submitText = text;
    }

    public void setCancelColor(int color) {
        mStyle.cancelColor = color;
    }

    public void setSubmitColor(int color) {
        mStyle.submitColor = color;
    }

    public void setTitleBgColor(int color) {
        mStyle.titleBgColor = color;
    }

    public void setBgColor(int color) {
        mStyle.bgColor = color;
    }

    public void setTitleSize(int size) {
        mStyle.titleSize = size;
    }

    public void setContentTextSize(int size) {
        mStyle.contentTextSize = size;
    }

    public void setTextColorCenter(int color) {
        mStyle.textColorCenter = color;
    }

    public void setDividerColor(int color) {
        mStyle.dividerColor = color;
    }

    public <T> OptionsPickerView<T> buildOptions(Context context, OnOptionsSelectListener listener) {
        return new OptionsPickerView<>(context, mStyle, listener);
    }

    public TimePickerView buildTime(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                                    Calendar start, Calendar end, boolean centerLabel) {
        return new TimePickerView(context, mStyle, listener, type, date, start, end, centerLabel);
    }
}
