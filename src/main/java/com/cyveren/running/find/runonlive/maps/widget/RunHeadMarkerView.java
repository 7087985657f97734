/*
 * A map marker that shows a runner's head image, with an optional queue icon and a live variant.
 * The five-argument constructor stores the state, inflates the layout, finds the child views and
 * sets their visibility. loadBitmap then fetches the image through Glide and places it in
 * whichever head view is visible. The other constructors do not inflate the layout, so the child
 * fields stay null on those instances, and updateVisibility and setBitmap must not be called on
 * them.
 */
package com.cyveren.running.find.runonlive.maps.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.common.widget.RoundImageView;

public class RunHeadMarkerView extends RunMakerView {

    private String imageUrl;
    private boolean showQueue;
    private boolean isLive;
    private int markerState;

    private CircleImageView headImage;
    private ImageView queueImage;
    private Space topSpace;
    private ImageView liveFlag;
    private RoundImageView liveHead;
    private View coverView;

    public RunHeadMarkerView(Context context) {
        this(context, null);
    }

    public RunHeadMarkerView(Context context, int runState, String imageUrl, boolean showQueue, boolean isLive) {
        super(context);
        this.markerState = runState;
        // The raw address goes through ImageUrlUtils before it is stored for loadBitmap.
        this.imageUrl = ImageUrlUtils.getImageUrl(imageUrl);
        this.showQueue = showQueue;
        this.isLive = isLive;

        LayoutInflater.from(context).inflate(R.layout.view_run_onlive_head_marker_layout, this);

        headImage = (CircleImageView) findViewById(R.id.img_head);
        queueImage = (ImageView) findViewById(R.id.img_quee);
        topSpace = (Space) findViewById(R.id.top_space);
        liveFlag = (ImageView) findViewById(R.id.live_flag);
        liveHead = (RoundImageView) findViewById(R.id.live_head);
        coverView = findViewById(R.id.cover_view);

        updateVisibility(context);
    }

    public RunHeadMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunHeadMarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Exactly one of headImage and liveHead is shown. Live mode marks the flag and cover as
     * activated when the state is 1. Non-live mode sets a 2 dp border, #ffc0cb for state 0 and
     * #4abcf8 for any other value.
     */
    public void updateVisibility(Context context) {
        topSpace.setVisibility(showQueue ? VISIBLE : GONE);
        queueImage.setVisibility(showQueue ? VISIBLE : GONE);

        liveFlag.setVisibility(isLive ? VISIBLE : GONE);
        coverView.setVisibility(isLive ? VISIBLE : GONE);
        if (isLive) {
            headImage.setVisibility(GONE);
            liveHead.setVisibility(VISIBLE);
            liveFlag.setActivated(markerState == 1);
            coverView.setActivated(markerState == 1);
        } else {
            headImage.setVisibility(VISIBLE);
            liveHead.setVisibility(GONE);
            headImage.setBorderColor(markerState == 0? Color.parseColor("#ffc0cb") : Color.parseColor("#4abcf8"));
            headImage.setBorderWidth(ScreenUtils.dp2px(context, 2f));
        }
    }

    @Override
    public void loadBitmap(final BitmapCallback callback) {
        // Uses the application context, so the request follows the application's lifecycle rather
        // than this view's, and loads at a 100 × 100 target size. The callback runs only on
        // success, because no failure handler is overridden.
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

    /**
     * isLive picks the same head view that updateVisibility made visible.
     */
    public void setBitmap(Bitmap bitmap) {
        if (isLive) {
            liveHead.setImageBitmap(bitmap);
        } else {
            headImage.setImageBitmap(bitmap);
        }
    }

}
