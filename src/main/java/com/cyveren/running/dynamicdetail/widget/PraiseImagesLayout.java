/*
 * Fills a horizontal row with a praise icon followed by small circular avatar images. setImages
 * clears the row, adds the icon in a slot two spacings wide, then adds one avatar per URL, loaded
 * with Glide, with a left margin of one spacing. It stops adding avatars at the number that fits
 * the screen width.
 */
package com.cyveren.running.dynamicdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.view.CircleImageView;

import java.util.List;

public class PraiseImagesLayout extends LinearLayout implements View.OnClickListener{

    public PraiseImagesLayout(Context context) {
        super(context);
    }

    public PraiseImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseImagesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onClick(View v) {
    }

    public void setImages(List<String> images){
        Context context = getContext();

        removeAllViews();

        int spacing = ScreenUtils.dp2px(context, 10);

        ImageView iconImageView = new ImageView(context);
        this.addView(iconImageView, new LayoutParams(spacing * 2, LayoutParams.MATCH_PARENT));
        iconImageView.setImageResource(R.drawable.selector_dynamic_praise_icon);
        iconImageView.setScaleType(ImageView.ScaleType.CENTER);

        // A null list leaves only the icon in the row.
        if (images != null) {
            int imageCount = images.size();

            int lenth = ScreenUtils.dp2px(context, 25);

            int screenWidth = ScreenUtils.getScreenWidth(context);
            // maxCount is how many avatar-plus-margin slots fit after three spacings are set
            // aside, one of them beside the icon's two. With spacing 30 px, lenth 75 px and a 1080
            // px wide screen: (1080 - 90) / 105 = 9 avatars.
            int maxCount = (screenWidth - spacing * 3) / (lenth + spacing);

            // All avatars share one LayoutParams object, since each has the same size, vertical
            // centring and margin.
            LayoutParams layoutParams = new LayoutParams(lenth, lenth);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = spacing;

            for (int i = 0; i < imageCount ; i++) {
                if (i >= maxCount) {
                    break;
                }
                CircleImageView imageView = new CircleImageView(context);
                this.addView(imageView, layoutParams);
                imageView.setOnClickListener(this);
                com.bumptech.glide.Glide.with(context).load(images.get(i)).into(imageView);
            }
        }
    }
}
