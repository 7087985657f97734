/*
 * Shows a horizontal row of circular avatar images loaded from URL strings, limited to as many as
 * fit across the screen width. Each setImages call clears the row and rebuilds it, so the latest
 * list fully replaces the earlier one. The view's size is stored whenever the layout system
 * reports a change.
 */
package com.cyveren.running.find.fuckvideolive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.view.CircleImageView;

import java.util.List;

public class HeadImagesLayout extends LinearLayout implements View.OnClickListener {
    private int width;
    private int height;

    public HeadImagesLayout(Context context) {
        super(context);
    }

    public HeadImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImagesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    public void setImages(List<String> urls) {
        Context context = getContext();
        // Clearing first means repeated calls replace the avatars instead of appending to them,
        // and a null list leaves the row empty.
        removeAllViews();
        int padding = ScreenUtils.dp2px(context, 6.0F);
        if (urls != null) {
            int count = urls.size();
            int size = ScreenUtils.dp2px(context, 28.0F);
            // how many avatars fit into one row of the screen
            int rest = (ScreenUtils.getScreenWidth(context) - padding * 3) / (size + padding);
            LayoutParams layoutParams = new LayoutParams(size, size);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = padding;
            for (int i = 0; i < count && i < rest; i++) {
                CircleImageView imageView = new CircleImageView(context);
                addView(imageView, layoutParams);
                imageView.setOnClickListener(this);
                Glide.with(context)
                        .load(urls.get(i))
                        .into(imageView);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
