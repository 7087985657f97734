/*
 * An overlay built in code that stacks a centred spinner and a centred failure text in a
 * FrameLayout. setStatus picks which of the two shows, or hides the whole overlay. A click on the
 * failure text calls the registered listener so the screen can load again.
 */
package com.openeyes.base.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a screen's content while its data loads. Status 1 shows a spinner, 2 (loaded) hides the
 * layout, 3 (failed) shows a retry line whose click asks the listener to load again.
 */
public class DataLoadingLayout extends FrameLayout {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    public interface OnActionListener {
        void onReloadData();
    }

    private ProgressBar mProgressBar;
    private TextView mFailedText;
    private OnActionListener mActionListener;
    private int mStatus;

    public DataLoadingLayout(Context context) {
        this(context, null);
    }

    public DataLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable, the overlay takes touches, so the content beneath can't be used while
        // it shows.
        setClickable(true);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mFailedText = new TextView(context);
        mFailedText.setText("加载失败，点击重试");
        mFailedText.setGravity(Gravity.CENTER);
        mFailedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the retry text does nothing.
                if (mActionListener != null) {
                    mActionListener.onReloadData();
                }
            }
        });
        addView(mFailedText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A new layout starts in the loading state, so it covers the content until a status is
        // set.
        setStatus(STATUS_LOADING);
    }

    public void setmActionListener(OnActionListener listener) {
        this.mActionListener = listener;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
        switch (status) {
            case STATUS_LOADING:
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(VISIBLE);
                mFailedText.setVisibility(GONE);
                break;
            case STATUS_FAILED:
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
                mFailedText.setVisibility(VISIBLE);
                break;
            // Any value other than loading or failed, STATUS_SUCCESS included, hides the whole
            // layout, while mStatus keeps the exact value given.
            default:
                setVisibility(GONE);
                break;
        }
    }
}
