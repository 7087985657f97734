/*
 * Builds one 44dp row per action inside a vertical LinearLayout that serves as the popup's
 * content. Each row carries its position as a tag; onClick reads it back, closes the popup and
 * passes the position and text to the listener. setCurrentType rebuilds every row so the matching
 * one is drawn in orange with a check mark.
 */
package com.cyveren.running.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A 150dp wide drop-down menu of text actions. A tap reports the action's position and text to the
 * ActionItemListener and closes the menu. The current type (e.g. a dynamic's visibility) is shown
 * checked; -1 checks nothing.
 */
public class ActionPopupWindow extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final String[] mActions;
    private final int[] mIcons;
    private final LinearLayout mContainer;
    private ActionItemListener mListener;
    private int mCurrentType = -1;

    /**
     * @param icons optional left icons, one per action (null for none)
     */
    public ActionPopupWindow(Context context, String[] actions, int[] icons) {
        super(context);
        this.mContext = context;
        // A null array becomes an empty one, so the menu simply has no rows.
        this.mActions = actions == null ? new String[0] : actions;
        this.mIcons = icons;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        setContentView(mContainer);
        setWidth(dp(150));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Together with focusable and outside-touchable, this background lets a tap outside the
        // menu close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        buildItems();
    }

    public void setActionItemListener(ActionItemListener listener) {
        this.mListener = listener;
    }

    /** Checks the action at this position; -1 checks none. */
    public void setCurrentType(int type) {
        this.mCurrentType = type;
        buildItems();
    }

    private void buildItems() {
        // Rows are rebuilt from scratch, so calling this again does not add duplicates.
        mContainer.removeAllViews();
        for (int i = 0; i < mActions.length; i++) {
            TextView item = new TextView(mContext);
            item.setText(mActions[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setTextColor(i == mCurrentType ? Color.parseColor("#FF8800") : Color.parseColor("#333333"));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(dp(16), 0, dp(16), 0);
            if (mIcons != null && i < mIcons.length && mIcons[i] != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(mIcons[i], 0, 0, 0);
                item.setCompoundDrawablePadding(dp(8));
            }
            if (i == mCurrentType) {
                // Replaces the drawables set above, keeping the same left icon and adding the
                // check at the right.
                int left = (mIcons != null && i < mIcons.length) ? mIcons[i] : 0;
                item.setCompoundDrawablesWithIntrinsicBounds(left, 0, android.R.drawable.checkbox_on_background, 0);
            }
            item.setTag(i);
            item.setOnClickListener(this);
            mContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in buildItems is the row's index into mActions.
        int position = (Integer) v.getTag();
        dismiss();
        if (mListener != null) {
            mListener.onItemSelected(position, mActions[position]);
        }
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 150dp at density 1.333 is
        // 199.95, which gives 200 instead of 199.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface ActionItemListener {
        void onItemSelected(int position, String action);
    }
}
