package com.cyveren.running.imagecrop.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ypx.imagepicker.views.base.SingleCropControllerView;

/**
 * The bar of the single-picture crop screen, titled "裁剪".
 */
public class CustomCropControllerView extends SingleCropControllerView {

    public CustomCropControllerView(Context context) {
        super(context);
        TextView tvTitle = new TextView(context);
        tvTitle.setText("裁剪");
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(17);
        addView(tvTitle, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }
}
