/*
 * A map marker that shows an image with a text label. The constructor that takes an image address
 * and text inflates the layout, finds both child views and sets the label. loadBitmap then fetches
 * the image through Glide and puts it into the image view. The constructors without these
 * arguments do not inflate the layout, so image and label stay null on those instances.
 */
package com.cyveren.running.find.runonlive.maps.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.core.RunningApplication;

public class RunOtherMarkerView extends RunMakerView {

    private String imageUrl;
    private String text;

    private ImageView image;
    private TextView label;

    public RunOtherMarkerView(Context context) {
        this(context, null);
    }

    public RunOtherMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunOtherMarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RunOtherMarkerView(Context context, String imageUrl, String text) {
        super(context);
        // The address is passed through ImageUrlUtils before it is kept for loadBitmap.
        this.imageUrl = ImageUrlUtils.getImageUrl(imageUrl);
        this.text = text;

        LayoutInflater.from(context).inflate(R.layout.view_run_onlive_other_marker_layout, this);

        image = (ImageView) findViewById(R.id.img);
        label = (TextView) findViewById(R.id.text);
        label.setText(text);
    }

    @Override
    public void loadBitmap(final BitmapCallback callback) {
        // Loads through the application context at a 100 × 100 target size; the callback runs only
        // after a successful load, because no failure handler is overridden.
        Glide.with(RunningApplication.getInstance()).load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(100, 100) {

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        setBitmap(bitmap);
                        if (callback != null)
                            callback.onBitmapLoaded(bitmap);
                    }
                });
    }

    public void setBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

}
