/*
 * Builds the whole dialog in code: two picker columns side by side above an OK button, placed at
 * the bottom of the screen at full width. The delegate is supplied through setDelegate; without
 * one, OK only closes the dialog.
 */
package com.cyveren.running.myprofile.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Bottom dialog with two wheels, height (100-250 cm, 170 first) and weight (30-150 kg, 60 first).
 * Confirm reports both to the delegate, weight first.
 */
public class WeightHeightSetFragment extends DialogFragment {
    /**
     * Set by the caller through setDelegate; it is not part of the fragment's arguments or saved
     * state.
     */
    private OnHeightWeightSetListener mDelegate;

    public static WeightHeightSetFragment newInstance() {
        return new WeightHeightSetFragment();
    }

    public void setDelegate(OnHeightWeightSetListener delegate) {
        this.mDelegate = delegate;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(getActivity());
        final NumberPicker height = wheel(wheels, "身高(cm)", 100, 250, 170);
        final NumberPicker weight = wheel(wheels, "体重(kg)", 30, 150, 60);
        root.addView(wheels);
        Button ok = new Button(getActivity());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read after dismiss because the pickers still hold them; the ints
                // widen to double for the listener, e.g. 170 becomes 170.0.
                dismiss();
                if (mDelegate != null) {
                    mDelegate.onWeightHeightSelected(weight.getValue(), height.getValue());
                }
            }
        });
        root.addView(ok);
        dialog.setContentView(root);
        // getWindow can return null, hence the check; when there is a window, it is pinned to the
        // bottom, stretched to full width, and its height fitted to the content.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private NumberPicker wheel(LinearLayout parent, String label, int min, int max, int value) {
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(getActivity());
        title.setText(label);
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // The wheel stops at its ends instead of rolling over, e.g. scrolling past 250 does not go
        // back to 100.
        picker.setWrapSelectorWheel(false);
        column.addView(title);
        column.addView(picker);
        // Width 0 with weight 1 gives each column an equal share of the row, so the two wheels
        // split the width in half.
        parent.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public interface OnHeightWeightSetListener {
        void onWeightHeightSelected(double weight, double height);
    }
}
