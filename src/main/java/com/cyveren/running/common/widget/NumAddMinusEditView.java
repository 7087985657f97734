/*
 * A horizontal number stepper built in code: a minus button, a numeric EditText and a plus button.
 * Taps and typing both go through changeValue, which clamps the value at 0, enables minus only
 * above 0 and notifies the listener. Taps also rewrite the text through showValue, while typing
 * leaves the user's text in place. mUpdating guards the text watcher, so text written by showValue
 * is not parsed back into a second change.
 */
package com.cyveren.running.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number field between "-" and "+" buttons (never below 0). Every change, typed or tapped, is
 * reported to the OnValueChangeListener.
 */
public class NumAddMinusEditView extends LinearLayout implements View.OnClickListener {
    private final TextView mMinusView;
    private final TextView mAddView;
    private final EditText mValueView;
    private long mCurrentValue;
    private OnValueChangeListener mListener;
    /**
     * True only while showValue writes the field, so afterTextChanged ignores that write.
     */
    private boolean mUpdating;

    public NumAddMinusEditView(Context context) {
        this(context, null);
    }

    public NumAddMinusEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumAddMinusEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        mMinusView = button(context, "-");
        mAddView = button(context, "+");
        mValueView = new EditText(context);
        mValueView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mValueView.setGravity(Gravity.CENTER);
        mValueView.setBackground(null);
        addView(mMinusView, new LayoutParams(size, size));
        addView(mValueView, new LayoutParams(size * 2, LayoutParams.WRAP_CONTENT));
        addView(mAddView, new LayoutParams(size, size));
        mValueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mUpdating) {
                    return;
                }
                long value;
                try {
                    // An empty field counts as 0.
                    value = TextUtils.isEmpty(s) ? 0 : Long.parseLong(s.toString());
                } catch (NumberFormatException e) {
                    // Text that does not parse as a long, such as digits beyond the long range,
                    // keeps the previous value.
                    value = mCurrentValue;
                }
                // false leaves the typed text untouched, so the cursor is not reset while the user
                // types.
                changeValue(value, false);
            }
        });
        // Writes the initial 0; no listener can be set yet, so nothing is reported.
        showValue();
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setOnClickListener(this);
        return view;
    }

    public long getCurrentValue() {
        return mCurrentValue;
    }

    /**
     * Clamps like a tap, rewrites the text and also calls the listener.
     */
    public void setCurrentValue(long value) {
        changeValue(value, true);
    }

    public void setValueListener(OnValueChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == mAddView) {
            // changeValue clamps, so a minus tap at 0 stays at 0.
            changeValue(mCurrentValue + 1, true);
        } else if (v == mMinusView) {
            changeValue(mCurrentValue - 1, true);
        }
    }

    private void changeValue(long value, boolean showText) {
        // Negative input becomes 0, and the listener is called on every call, even when the value
        // did not change.
        mCurrentValue = Math.max(0, value);
        mMinusView.setEnabled(mCurrentValue > 0);
        if (showText) {
            showValue();
        }
        if (mListener != null) {
            mListener.onValueChange(mCurrentValue);
        }
    }

    private void showValue() {
        // setText runs the TextWatcher synchronously, so the flag must surround it; the selection
        // then puts the cursor after the last digit.
        mUpdating = true;
        mValueView.setText(String.valueOf(mCurrentValue));
        mValueView.setSelection(mValueView.getText().length());
        mUpdating = false;
    }

    public interface OnValueChangeListener {
        void onValueChange(long value);
    }
}
