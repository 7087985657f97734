package com.cyveren.running.imagecrop.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.views.base.PreviewControllerView;

/**
 * The bar over the picture preview: which picture of how many is shown, e.g. "2/5".
 */
public class CustomPreviewControllerView extends PreviewControllerView {
    private final TextView tvIndex;

    public CustomPreviewControllerView(Context context) {
        super(context);
        tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        addView(tvIndex, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onPageSelected(int position, ImageItem item, int total) {
        tvIndex.setText((position + 1) + "/" + total);
    }
}
