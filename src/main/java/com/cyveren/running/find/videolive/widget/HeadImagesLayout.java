/*
 * Shows a row of circular avatars loaded by Glide from URLs, adding only as many as fit across the
 * screen width. Each setImages call clears the row first, so a new call replaces the avatars
 * instead of appending.
 */
package com.cyveren.running.find.videolive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.view.CircleImageView;

import java.util.List;

/**
 * 头像包含view
 *
 */
public class HeadImagesLayout extends LinearLayout implements View.OnClickListener {

    /**
     * view的宽度
     */
    private int viewWidth;
    /**
     * view的高度
     */
    private int viewHeight;

    public HeadImagesLayout(Context context) {
        super(context);
    }

    public HeadImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

    }

    public void setImages(List<String> imgUrls) {
        Context context = getContext();
        removeAllViews();
        // The same 6 dp serves as the left margin of each avatar and as the edge allowance in the
        // fit count.
        int margin = ScreenUtils.dp2px(context, 6);
        if (imgUrls != null) {
            int size = imgUrls.size();
            int headSize = ScreenUtils.dp2px(context, 28);
            int edgeSize = margin;
            // Avatars that fit: screen width minus three margins, divided by avatar plus margin.
            // For example, with 18 px margins and 84 px avatars on a 1080 px screen, (1080 - 54) /
            // 102 = 10 by integer division.
            int number = (ScreenUtils.getScreenWidth(context) - edgeSize*3 )/(headSize + edgeSize);
            // One LayoutParams object is shared by every child, so each avatar is the same square,
            // vertically centered, with the same left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(headSize, headSize);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = edgeSize;
            // Stops at the smaller of the URL count and the fit count; a null list leaves the row
            // empty.
            for (int i = 0; i < size && i < number; i++) {
                CircleImageView imageView = new CircleImageView(context);
                addView(imageView, params);
                imageView.setOnClickListener(this);
                Glide.with(context).load(imgUrls.get(i)).into(imageView);
            }
        }
    }
}
