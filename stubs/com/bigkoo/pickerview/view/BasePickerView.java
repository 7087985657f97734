// Stand-in for Android-PickerView's BasePickerView: a dialog at the bottom of the screen with a title
// bar (cancel, submit) above the columns of wheels the subclass adds.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Builds a Dialog at the bottom of the screen with a cancel and submit title bar over a row of
 * NumberPicker columns that subclasses add, closing after onSubmit reports. This stub always uses
 * a Dialog and platform NumberPickers, unlike Android-PickerView, which by default lays its own
 * WheelView wheels over the activity's decor view.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout columns;
    protected final TextView cancelView;
    protected final TextView submitView;

    static class Style {
        String cancelText = "取消";
        String submitText = "确定";
        int cancelColor = 0xff057dff;
        int submitColor = 0xff057dff;
        int titleBgColor = 0xfff5f5f5;
        int bgColor = Color.WHITE;
        int titleSize = 17;
        int contentTextSize = 18;
        int textColorCenter = 0xff2a2a2a;
        int dividerColor = 0xffd5d5d5;
    }

    protected final Style style;

    BasePickerView(Context context, Style style) {
        this.context = context;
        this.style = style;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout titleBar = new FrameLayout(context);
        titleBar.setBackgroundColor(style.titleBgColor);
        int pad = dp(15);
        cancelView = new TextView(context);
        cancelView.setText(style.cancelText);
        cancelView.setTextColor(style.cancelColor);
        cancelView.setTextSize(style.titleSize);
        cancelView.setPadding(pad, pad / 2, pad, pad / 2);
        titleBar.addView(cancelView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        submitView = new TextView(context);
        submitView.setText(style.submitText);
        submitView.setTextColor(style.submitColor);
        submitView.setTextSize(style.titleSize);
        submitView.setPadding(pad, pad / 2, pad, pad / 2);
        titleBar.addView(submitView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setBackgroundColor(style.bgColor);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
    }

    /** Reports the chosen values to the listener. */
    protected abstract void onSubmit(View submit);

    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setTextColor(style.textColorCenter);
        picker.setTextSize(style.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        // The divider keeps a fixed 1-pixel height in the platform colour here; style.dividerColor
        // is never applied, unlike the library's wheels, which are drawn in it.
        picker.setSelectionDividerHeight(1);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Shows the texts in the column (hiding it when there are none) and selects the index. */
    protected static void setColumn(NumberPicker picker, String[] texts, int selected) {
        if (texts == null || texts.length == 0) {
            picker.setVisibility(View.GONE);
            return;
        }
        picker.setVisibility(View.VISIBLE);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    public void show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    protected int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
