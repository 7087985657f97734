/*
 * Wires the finished-event screen's tab strip, pager and top-right menu text onto an activity
 * instance. bind looks up each required view, casts it and stores it on the target, then gives the
 * menu a debounced click listener. unbind nulls the three view fields.
 */
package com.cyveren.running.find.runonlive.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class RunOnliveFinishedActivity$$ViewBinder<T extends com.cyveren.running.find.runonlive.main.activity.RunOnliveFinishedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.run_tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.run_tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.menu_img, "field 'mMenuTextView' and method 'onClickRightMenu'");
        target.mMenuTextView = finder.castView(view, R.id.menu_img, "field 'mMenuTextView'");
        // The menu view is both kept as a field and given a click handler, so the same TextView
        // whose text the activity changes is also the one that reacts to taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRightMenu();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays attached to the menu view.
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mMenuTextView = null;
    }
}
