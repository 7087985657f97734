/*
 * Builds a bottom-anchored dialog in code: a centred title, one NumberPicker showing the strings
 * of data, and an OK button. The OK handler dismisses the dialog. When there are values, it passes
 * the picker's current index and the string at that index to the listener.
 */
package com.cyveren.running.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom dialog with a title and one picker wheel over the given options; the confirm button
 * reports the option shown in the middle.
 */
public class ListPickerDialog extends Dialog {

    public ListPickerDialog(Context context, final List<String> data, String title, final OnItemSelectedListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        root.addView(titleView);
        final NumberPicker picker = new NumberPicker(context);
        // An array taken at construction, so the picker and the OK handler read the same entries;
        // null data is treated as empty.
        final String[] values = data == null ? new String[0] : data.toArray(new String[0]);
        // With no values the picker keeps its default range and labels, and OK reports nothing.
        if (values.length > 0) {
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            picker.setDisplayedValues(values);
        }
        picker.setWrapSelectorWheel(false);
        root.addView(picker);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null && values.length > 0) {
                    // The picker starts at 0, so confirming without scrolling reports the first
                    // option.
                    listener.onItemSelected(picker.getValue(), values[picker.getValue()]);
                }
            }
        });
        root.addView(ok);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);
    }
}
