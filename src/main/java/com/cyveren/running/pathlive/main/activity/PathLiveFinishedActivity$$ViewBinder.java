/*
 * Binds the finished-live screen's views to the activity's fields and click handlers, and releases
 * those fields again. bind looks up each required view in source through the finder, casts it into
 * the matching field, and attaches debouncing listeners that forward clicks to the activity;
 * unbind clears the five view fields. The bottom button gets both a field and a listener from one
 * lookup, while the back icon and the four share icons get listeners only.
 */
package com.cyveren.running.pathlive.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PathLiveFinishedActivity$$ViewBinder<T extends PathLiveFinishedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHeaderView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.header_view, "field 'mHeaderView'"), R.id.header_view, "field 'mHeaderView'");
        target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
        target.mStatusTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.status_text, "field 'mStatusTextView'"), R.id.status_text, "field 'mStatusTextView'");
        target.viewNumView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_numbers, "field 'viewNumView'"), R.id.view_numbers, "field 'viewNumView'");
        // One lookup serves both the mBottomBtn field and its click listener, and the description
        // names both bindings, so a missing view reports which bindings failed.
        View view = (View) finder.findRequiredView(source, R.id.bottom, "field 'mBottomBtn' and method 'onClickBottom'");
        target.mBottomBtn = (TextView) finder.castView(view, R.id.bottom, "field 'mBottomBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickBottom();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back_icon, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // The four share icons all call the same onClickShare and pass the clicked view, so the
        // activity tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.qq, "method 'onClickShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wechat, "method 'onClickShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wechat_comments, "method 'onClickShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sina, "method 'onClickShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHeaderView = null;
        target.mName = null;
        target.mStatusTextView = null;
        target.viewNumView = null;
        target.mBottomBtn = null;
    }
}
