// Stand-in for Android-PickerView's OptionsPickerBuilder: collects the look of an options picker and
// builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.PickerStyleAccess;

/**
 * Collects picker styling into a PickerStyleAccess and builds an OptionsPickerView from it; the
 * divider colour set here is kept but never drawn in this stub, unlike Android-PickerView, which
 * colours its wheel dividers with it.
 */
public class OptionsPickerBuilder {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final PickerStyleAccess mStyle = new PickerStyleAccess();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        mStyle.setDividerColor(dividerColor);
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        mStyle.setTextColorCenter(textColorCenter);
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        mStyle.setContentTextSize(textSizeContent);
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        mStyle.setSubmitColor(textColorConfirm);
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        mStyle.setCancelColor(textColorCancel);
        return this;
    }

    public OptionsPickerBuilder setBgColor(int bgColorWheel) {
        mStyle.setBgColor(bgColorWheel);
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
        mStyle.setTitleBgColor(bgColorTitle);
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int textSizeTitle) {
        mStyle.setTitleSize(textSizeTitle);
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return mStyle.buildOptions(mContext, mListener);
    }
}
