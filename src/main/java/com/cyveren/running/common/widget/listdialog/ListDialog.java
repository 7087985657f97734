/*
 * Builds a dialog whose content is a white vertical column of equal-height text rows created in
 * code: an optional grey title, one dark row per item, then a grey cancel row. Item rows dismiss
 * the dialog and then pass their index and text to the listener, and the window is pinned to the
 * bottom of the screen at full width.
 */
package com.cyveren.running.common.widget.listdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet style list of choices with an optional title and a cancel row. Tapping a choice
 * closes the dialog and reports its position and text.
 */
public class ListDialog extends Dialog {

    public ListDialog(Context context, String title, final String[] items, final OnItemSelectListener listener) {
        super(context);
        // Must run before setContentView, because window features can only be requested before
        // content is added; it removes the default dialog title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 48 dp converted to pixels, e.g. density 2.0 gives 96 px; every row, title and cancel
        // included, gets this fixed height.
        int rowHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The title row has no click listener, so tapping it neither selects nor closes.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(context, title, Color.GRAY);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        // A null items array yields a dialog with only the optional title and the cancel row.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // Copied into a final local so each anonymous listener keeps its own row's index
                // rather than the loop counter.
                final int position = i;
                TextView item = row(context, items[i], Color.parseColor("#333333"));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes first, then reports; with a null listener a tap only closes the
                        // dialog.
                        dismiss();
                        if (listener != null) {
                            listener.onSelect(position, items[position]);
                        }
                    }
                });
                root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            }
        }
        // The label is the platform's localized cancel string.
        TextView cancel = row(context, context.getString(android.R.string.cancel), Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public interface OnItemSelectListener {
        void onSelect(int position, String item);
    }
}
