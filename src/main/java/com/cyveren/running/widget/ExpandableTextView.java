package com.cyveren.running.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

/**
 * A text that shows at most a few lines with "全文" to open it; once open, "收起" closes it again.
 * In a list, the row's open state is kept by the adapter (getExpandState, told through the
 * OnExpandListener) and given back with updateForRecyclerView.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_SHRINK = 4;
    private static final String TO_EXPAND = "...全文";
    private static final String TO_SHRINK = "  收起";

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private OnExpandListener expandListener;
    private CharSequence origText = "";
    private int expandState = STATE_SHRINK;
    private int layoutWidth;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(v -> {
            if (!canExpand()) {
                return;
            }
            if (expandState == STATE_SHRINK) {
                expandState = STATE_EXPAND;
                show();
                if (expandListener != null) {
                    expandListener.onExpand(this);
                }
            } else {
                expandState = STATE_SHRINK;
                show();
                if (expandListener != null) {
                    expandListener.onShrink(this);
                }
            }
        });
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    /** Shows the text at the given width (0 for this view's own) in the given open state. */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.origText = text == null ? "" : text;
        this.layoutWidth = futureTextViewWidth;
        this.expandState = expandState;
        show();
    }

    /** A text given while the view had no width yet is shown again once it has one. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layoutWidth <= 0 && w != oldw) {
            post(this::show);
        }
    }

    private int width() {
        int width = layoutWidth > 0 ? layoutWidth : getWidth();
        return width - getPaddingLeft() - getPaddingRight();
    }

    private Layout layoutOf(CharSequence text) {
        return new StaticLayout(text, getPaint(), Math.max(width(), 1), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    private boolean canExpand() {
        return width() > 0 && layoutOf(origText).getLineCount() > MAX_LINES_SHRINK;
    }

    private void show() {
        if (!canExpand()) {
            setText(origText);
            return;
        }
        if (expandState == STATE_EXPAND) {
            setText(origText + TO_SHRINK);
            return;
        }
        Layout layout = layoutOf(origText);
        int end = layout.getLineEnd(MAX_LINES_SHRINK - 1);
        CharSequence shown = origText.subSequence(0, end);
        // Drops characters until the shortened text and "...全文" fit in the shrunk lines.
        while (end > 0 && layoutOf(shown + TO_EXPAND).getLineCount() > MAX_LINES_SHRINK) {
            end--;
            shown = origText.subSequence(0, end);
        }
        setText(shown + TO_EXPAND);
    }
}
