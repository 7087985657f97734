package com.cyveren.running.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyveren.running.utils.GlideSquareImageLoader;
import com.cyveren.running.utils.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * The picture carousel of a dynamic: a Banner sized by the caller, showing the pictures' URLs with
 * their titles.
 */
public class BannerView extends LinearLayout {
    private final Banner banner;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        banner = new Banner(context);
        addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Banner getBanner() {
        return banner;
    }

    /** Sizes the banner and gives it the pictures and titles; start() then shows them. */
    public void initBanner(ViewGroup.LayoutParams params, List<String> images, List<String> titles) {
        banner.setLayoutParams(params);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(context, String.valueOf(path), imageView);
                // The dynamic's detail holds its enter transition until its picture is shown.
                context.sendBroadcast(new Intent(GlideSquareImageLoader.START_TRANSTION));
            }
        });
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.isAutoPlay(false);
    }

    public void start() {
        banner.start();
    }

    public void stopAutoPlay() {
        banner.stopAutoPlay();
    }
}
