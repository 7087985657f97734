/*
 * Connects an OnliveMapNotStartFragment's view fields and click handlers to the views of its
 * inflated layout. bind looks up each required view by resource id, casts it into the matching
 * target field, and gives clickable views a DebouncingOnClickListener that forwards to a fragment
 * method. unbind clears the five view fields. ButterKnife.bind and ButterKnife.unbind reach this
 * class from the fragment's onCreateView and onDestroyView.
 */
package com.cyveren.running.find.runonlive.maps.fragments;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.maps.widget.CountTimeView;

public class OnliveMapNotStartFragment$$ViewBinder<T extends com.cyveren.running.find.runonlive
        .maps.fragments.OnliveMapNotStartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.top_space, "field 'mTopSpace'");
        target.mTopSpace = finder.castView(view, R.id.top_space, "field 'mTopSpace'");
        // hide_kms is both stored in a field and wired to a click handler, so its description
        // names both; findRequiredView uses that text in its failure if the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.hide_kms, "field 'mHideImgView' and method " +
                "'hideFloatFrame'");
        target.mHideImgView = finder.castView(view, R.id.hide_kms, "field 'mHideImgView'");
        // DebouncingOnClickListener collapses rapid repeated taps, so hideFloatFrame is not
        // toggled twice by one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideFloatFrame();
            }
        });
        view = finder.findRequiredView(source, R.id.float_frame_layout, "field " +
                "'mFloatFrameLayout'");
        target.mFloatFrameLayout = finder.castView(view, R.id.float_frame_layout,
                "field 'mFloatFrameLayout'");
        view = finder.findRequiredView(source, R.id.onlive_left_time, "field 'mTimeLeftView'");
        target.mTimeLeftView = finder.castView(view, R.id.onlive_left_time, "field " +
                "'mTimeLeftView'");
        // All four share ids forward the clicked view itself, because onClickShare picks the share
        // channel from that view's id.
        view = finder.findRequiredView(source, R.id.share_wechat, "method 'onClickShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_wechat_comments, "method 'onClickShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_sina, "method 'onClickShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_qq, "method 'onClickShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        // The relocate view is not kept in a field; only its click is wired, to re-zoom the map.
        view = finder.findRequiredView(source, R.id.relocate, "method 'fitScaleMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fitScaleMap();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the listeners set in bind are not removed here.
        target.mMapView = null;
        target.mTopSpace = null;
        target.mHideImgView = null;
        target.mFloatFrameLayout = null;
        target.mTimeLeftView = null;
    }
}
