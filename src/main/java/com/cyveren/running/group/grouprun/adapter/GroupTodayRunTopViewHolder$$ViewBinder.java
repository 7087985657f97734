/*
 * Binds the header's three text views and its progress bar view, and routes taps on the member
 * ranking view to onClickView, ignoring taps that come in quick succession. The ranking view gets
 * a listener but no field, so unbind has nothing of it to clear.
 */
package com.cyveren.running.group.grouprun.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class GroupTodayRunTopViewHolder$$ViewBinder<T extends GroupTodayRunTopViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.kms_sum, "field 'mMonthRunKms'");
		target.mMonthRunKms = finder.castView(view, R.id.kms_sum, "field 'mMonthRunKms'");
		view = finder.findRequiredView(source, R.id.today_kms_sum, "field 'mTodayRunKms'");
		target.mTodayRunKms = finder.castView(view, R.id.today_kms_sum, "field 'mTodayRunKms'");
		view = finder.findRequiredView(source, R.id.run_people_sums, "field 'mRunPeopleNums'");
		target.mRunPeopleNums = finder.castView(view, R.id.run_people_sums, "field 'mRunPeopleNums'");
		view = finder.findRequiredView(source, R.id.level_progress_bar, "field 'mNumProgressBar'");
		// There is no castView here because the target field is a plain View.
		target.mNumProgressBar = view;
		// This view is still required even though no field keeps it: a layout without
		// member_ranking fails to bind.
		view = finder.findRequiredView(source, R.id.member_ranking, "method 'onClickView'");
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
		target.mMonthRunKms = null;
		target.mTodayRunKms = null;
		target.mRunPeopleNums = null;
		target.mNumProgressBar = null;
	}
}
