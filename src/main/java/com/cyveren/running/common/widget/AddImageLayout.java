/*
 * Keeps a list of image paths and rebuilds every child from it on each change. Each image gets a
 * cell with a delete mark, and an add cell follows while fewer than 9 images are held. onMeasure
 * and onLayout place the children in rows of 4 equal squares with mGap between them, sized from
 * the available width. send turns clicks into handler messages; when no handler is set, nothing is
 * sent.
 */
package com.cyveren.running.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images (4 per row, square cells) followed by an "add" cell while fewer than 9 are
 * shown. Taps are reported to the handler: the add cell sends what = 4113 (pick images), the
 * delete mark of an image removes it and sends what = 4114 with the image's path in obj.
 */
public class AddImageLayout extends ViewGroup {
    public static final int MSG_ADD_IMAGE = 4113;
    public static final int MSG_DELETE_IMAGE = 4114;
    private static final int MAX_IMAGES = 9;
    private static final int COLUMNS = 4;

    /**
     * Holds at most 9 entries: setData keeps only the first 9, and the add cell disappears once 9
     * are shown.
     */
    private final ArrayList<String> mImageUrls = new ArrayList<>();
    private Handler mHandler;
    private int mGap;

    public AddImageLayout(Context context) {
        this(context, null);
    }

    public AddImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) (8 * context.getResources().getDisplayMetrics().density);
        // Runs once here so an empty layout already shows the add cell.
        rebuild();
    }

    public void setHander(Handler handler) {
        this.mHandler = handler;
    }

    /** Shows these images (a null list shows none). */
    public void setData(List<String> urls) {
        mImageUrls.clear();
        if (urls != null) {
            for (String url : urls) {
                if (mImageUrls.size() < MAX_IMAGES) {
                    mImageUrls.add(url);
                }
            }
        }
        rebuild();
    }

    /** The images shown, in order. */
    public ArrayList<String> getImageUrls() {
        // Returns a copy, so changes made by the caller do not alter the grid.
        return new ArrayList<>(mImageUrls);
    }

    public void clearImages() {
        mImageUrls.clear();
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (final String url : mImageUrls) {
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Glide is skipped in the layout editor preview, where isInEditMode is true.
            if (!isInEditMode()) {
                Glide.with(getContext()).load(url).centerCrop().into(image);
            }
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x80000000);
            delete.setGravity(Gravity.CENTER);
            // The delete mark is three gaps square, which is 24dp with the 8dp gap.
            int size = mGap * 3;
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops the first equal path; the grid is rebuilt before the
                    // message is sent.
                    mImageUrls.remove(url);
                    rebuild();
                    send(MSG_DELETE_IMAGE, url);
                }
            });
            addView(cell);
        }
        if (mImageUrls.size() < MAX_IMAGES) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.GRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.parseColor("#F2F2F2"));
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(MSG_ADD_IMAGE, null);
                }
            });
            addView(add);
        }
    }

    private void send(int what, Object obj) {
        if (mHandler != null) {
            // obtainMessage targets this handler and puts the path, or null for the add cell, in
            // obj.
            Message message = mHandler.obtainMessage(what, obj);
            mHandler.sendMessage(message);
        }
    }

    private int cellSize(int width) {
        // Example: width 1000px, no padding and a 16px gap give (1000 - 48) / 4 = 238px per cell;
        // a negative result is clamped to 0.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mGap) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        // Ceiling division: 4 images plus the add cell make 5 children, so 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Two rows of 238px with one 16px gap between them give 492px plus padding; no children
        // give just the padding.
        int height = getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cell + (rows - 1) * mGap);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Child index 5 lands in column 1 of row 1, at left padding + 254 and top padding +
            // 254, with 238px cells and 16px gaps.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
