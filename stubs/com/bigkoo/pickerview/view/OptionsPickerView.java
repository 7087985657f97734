// Stand-in for Android-PickerView's OptionsPickerView: one to three linked columns of options (the
// second and third columns list the children of the option chosen to their left).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Shows up to three linked NumberPicker columns, where a change refills the columns to its right
 * at index 0 and a column with no list is hidden. On submit the listener gets the three indices,
 * with 0 for a hidden column.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener mListener;
    private final NumberPicker mColumn1;
    private final NumberPicker mColumn2;
    private final NumberPicker mColumn3;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    OptionsPickerView(Context context, Style style, OnOptionsSelectListener listener) {
        super(context, style);
        mListener = listener;
        mColumn1 = addColumn();
        mColumn2 = addColumn();
        mColumn3 = addColumn();
        mColumn1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillColumn2(0);
                fillColumn3(0);
            }
        });
        mColumn2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillColumn3(0);
            }
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        setColumn(mColumn1, texts(mOptions1), 0);
        fillColumn2(0);
        fillColumn3(0);
    }

    public void setSelectOptions(int option1, int option2) {
        setColumn(mColumn1, texts(mOptions1), option1);
        fillColumn2(option2);
        fillColumn3(0);
    }

    private void fillColumn2(int selected) {
        int o1 = mColumn1.getValue();
        setColumn(mColumn2, mOptions2 != null && o1 < mOptions2.size() ? texts(mOptions2.get(o1)) : null, selected);
    }

    private void fillColumn3(int selected) {
        int o1 = mColumn1.getValue();
        int o2 = mColumn2.getValue();
        List<T> list = null;
        if (mOptions3 != null && o1 < mOptions3.size() && mOptions3.get(o1) != null && o2 < mOptions3.get(o1).size()) {
            list = mOptions3.get(o1).get(o2);
        }
        setColumn(mColumn3, texts(list), selected);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return null;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void onSubmit(View submit) {
        if (mListener != null) {
            int o2 = mColumn2.getVisibility() == View.VISIBLE ? mColumn2.getValue() : 0;
            int o3 = mColumn3.getVisibility() == View.VISIBLE ? mColumn3.getValue() : 0;
            mListener.onOptionsSelect(mColumn1.getValue(), o2, o3, submit);
        }
    }
}
