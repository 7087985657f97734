/*
 * Wires the cell holder's view fields to the views in its layout, routes taps on the avatar and on
 * the whole row to the holder's onClickView, and clears those fields on unbind. After unbind the
 * fields are null, so the holder must be bound again before it reads them.
 */
package com.cyveren.running.group.grouprun.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class GroupTodayRunCellViewHolder$$ViewBinder<T extends GroupTodayRunCellViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is not in the source layout, and the quoted text
		// names the field in that failure's message.
		view = finder.findRequiredView(source, R.id.run_time, "field 'mRunTimeView'");
		target.mRunTimeView = finder.castView(view, R.id.run_time, "field 'mRunTimeView'");
		view = finder.findRequiredView(source, R.id.self_avarta, "field 'mAvartaView' and method 'onClickView'");
		target.mAvartaView = finder.castView(view, R.id.self_avarta, "field 'mAvartaView'");
		// The debouncing listener ignores taps that follow one another in quick succession, so a
		// double tap gives one onClickView call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clickedView
			) {
				target.onClickView(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
		target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
		view = finder.findRequiredView(source, R.id.sum_time, "field 'mSumTimeView'");
		target.mSumTimeView = finder.castView(view, R.id.sum_time, "field 'mSumTimeView'");
		view = finder.findRequiredView(source, R.id.age, "field 'mAgeSexView'");
		target.mAgeSexView = finder.castView(view, R.id.age, "field 'mAgeSexView'");
		view = finder.findRequiredView(source, R.id.level_number, "field 'mLevelView'");
		target.mLevelView = finder.castView(view, R.id.level_number, "field 'mLevelView'");
		view = finder.findRequiredView(source, R.id.kms_view, "field 'mKmsView'");
		target.mKmsView = finder.castView(view, R.id.kms_view, "field 'mKmsView'");
		// The row and the avatar share the same method, and onClickView tells them apart by view
		// id.
		view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout' and method 'onClickView'");
		target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clickedView
			) {
				target.onClickView(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the click listeners set in bind stay on the views.
		target.mRunTimeView = null;
		target.mAvartaView = null;
		target.mNameView = null;
		target.mSumTimeView = null;
		target.mAgeSexView = null;
		target.mLevelView = null;
		target.mKmsView = null;
		target.mRootLayout = null;
	}
}
