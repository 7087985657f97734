/*
 * Wires the filter screen's views and click handlers onto an activity instance, and clears them
 * again. In bind, each required view is looked up in the source, cast and stored on a target
 * field. The video toggle and the confirm button also get debounced click listeners that call back
 * into the target. unbind nulls the same six fields so the target no longer holds views.
 */
package com.cyveren.running.find.runonlive.main.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class RunOnliveFilterActicity$$ViewBinder<T extends com.cyveren.running.find.runonlive.main.activity.RunOnliveFilterActicity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so a renamed or missing id stops the screen when it is bound, not on first use.
        view = finder.findRequiredView(source, R.id.sex_container, "field 'mSexContainer'");
        target.mSexContainer = finder.castView(view, R.id.sex_container, "field 'mSexContainer'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.video_filter_button, "field 'mVideoFilterBtn' and method 'onClickVideoFilter'");
        target.mVideoFilterBtn = finder.castView(view, R.id.video_filter_button, "field 'mVideoFilterBtn'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a fast double tap flips the toggle only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked View to Button because onClickVideoFilter takes a
                // Button parameter.
                target.onClickVideoFilter(finder.<Button>castParam(v, "doClick", 0, "onClickVideoFilter", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.sex_all, "field 'mSexAllBtn'");
        target.mSexAllBtn = finder.castView(view, R.id.sex_all, "field 'mSexAllBtn'");
        view = finder.findRequiredView(source, R.id.sex_male, "field 'mSexMaleBtn'");
        target.mSexMaleBtn = finder.castView(view, R.id.sex_male, "field 'mSexMaleBtn'");
        view = finder.findRequiredView(source, R.id.sex_female, "field 'mSexFemaleBtn'");
        target.mSexFemaleBtn = finder.castView(view, R.id.sex_female, "field 'mSexFemaleBtn'");
        // The confirm button is never stored on a field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ensure_btn, "method 'onClickEnsure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEnsure();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay attached to their views.
        target.mSexContainer = null;
        target.mListView = null;
        target.mVideoFilterBtn = null;
        target.mSexAllBtn = null;
        target.mSexMaleBtn = null;
        target.mSexFemaleBtn = null;
    }
}
