/*
 * Binds SelectWaterMarkActivity's views from the layout. Both tab labels are looked up, stored on
 * the activity and given a debounced click listener that forwards to onClickTab, then the pager
 * and indicator are stored. unbind clears the same four fields so the activity no longer holds the
 * views.
 */
package com.cyveren.running.watermarker.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.RetangleIndicatorView;

public class SelectWaterMarkActivity$$ViewBinder<T extends SelectWaterMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the field and method for that error message.
        View view = (View) finder.findRequiredView(source, R.id.photograph_tab, "field 'photograph' and method 'onClickTab'");
        target.photograph = (TextView) finder.castView(view, R.id.photograph_tab, "field 'photograph'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickTab(clicked);
            }
        });
        // The view local is reused for the album tab; both tabs share onClickTab, which tells them
        // apart by id.
        view = (View) finder.findRequiredView(source, R.id.album_tab, "field 'album' and method 'onClickTab'");
        target.album = (TextView) finder.castView(view, R.id.album_tab, "field 'album'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickTab(clicked);
            }
        });
        target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewpager'"), R.id.view_pager, "field 'mViewpager'");
        target.mIndicatorView = (RetangleIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'"), R.id.indicator_view, "field 'mIndicatorView'");
    }

    @Override
    public void unbind(T target) {
        target.photograph = null;
        target.album = null;
        target.mViewpager = null;
        target.mIndicatorView = null;
    }
}
