/*
 * Binds the run button field and sends its taps to onClickToRun, ignoring taps that come in quick
 * succession. unbind clears the field but leaves the listener on the view.
 */
package com.cyveren.running.group.grouprun.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class GroupTodayRunNoDataViewHolder$$ViewBinder<T extends GroupTodayRunNoDataViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// If the layout has no to_run view this fails, and the message names both the field and
		// the method.
		view = finder.findRequiredView(source, R.id.to_run, "field 'mRunBtn' and method 'onClickToRun'");
		target.mRunBtn = finder.castView(view, R.id.to_run, "field 'mRunBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clickedView
			) {
				target.onClickToRun(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mRunBtn = null;
	}
}
