/*
 * The same head marker as RunHeadMarkerView, with an optional queue icon and live and non-live
 * head views, but inflated from view_run_onlive_self_head_marker_layout. The five-argument
 * constructor stores the state, inflates the layout, finds the children and sets their visibility.
 * loadBitmap fetches the image through Glide into the visible head view. Constructors without
 * those arguments do not inflate the layout, so the child fields stay null, and updateVisibility
 * and setBitmap must not be used on such instances.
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

public class RunSelfHeadMarkerView extends RunMakerView {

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

    public RunSelfHeadMarkerView(Context context) {
        this(context, null);
    }

    /**
     * runState is kept as markerState, and only updateVisibility reads it.
     */
    public RunSelfHeadMarkerView(Context context, int runState, String imageUrl, boolean showQueue, boolean isLive) {
        super(context);
        this.markerState = runState;
        this.imageUrl = ImageUrlUtils.getImageUrl(imageUrl);
        this.showQueue = showQueue;
        this.isLive = isLive;

        // Children are looked up by the same ids as in RunHeadMarkerView, so this layout must
        // define all six, or the casts and setVisibility calls below will fail.
        LayoutInflater.from(context).inflate(R.layout.view_run_onlive_self_head_marker_layout, this);

        headImage = (CircleImageView) findViewById(R.id.img_head);
        queueImage = (ImageView) findViewById(R.id.img_quee);
        topSpace = (Space) findViewById(R.id.top_space);
        liveFlag = (ImageView) findViewById(R.id.live_flag);
        liveHead = (RoundImageView) findViewById(R.id.live_head);
        coverView = findViewById(R.id.cover_view);

        updateVisibility(context);
    }

    public RunSelfHeadMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunSelfHeadMarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Exactly one of headImage and liveHead is shown. Live mode activates the flag and cover when
     * the state is 1. Otherwise the head gets a 2 dp border, #ffc0cb for state 0 and #4abcf8 for
     * any other value.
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
        // An application-context Glide request at 100 × 100. On success the bitmap goes to the
        // visible head view and then to the callback; on failure neither is called.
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
     * isLive picks the same view that updateVisibility made visible.
     */
    public void setBitmap(Bitmap bitmap) {
        if (isLive) {
            liveHead.setImageBitmap(bitmap);
        } else {
            headImage.setImageBitmap(bitmap);
        }
    }

}
