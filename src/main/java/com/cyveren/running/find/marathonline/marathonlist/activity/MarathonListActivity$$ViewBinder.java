/*
 * Binds the five MarathonListActivity view fields to layout views by id and wires the
 * enrolled-list text so a tap calls viewEnrolledList. unbind clears the same fields.
 * findRequiredView fails when an id is missing from the bound layout, so bind must run after
 * setContentView.
 */
package com.cyveren.running.find.marathonline.marathonlist.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class MarathonListActivity$$ViewBinder<T extends MarathonListActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
		target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
		view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
		target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
		view = finder.findRequiredView(source, R.id.have_enroll_txt, "field 'mEnrolledTxt' and method 'viewEnrolledList'");
		target.mEnrolledTxt = finder.castView(view, R.id.have_enroll_txt, "field 'mEnrolledTxt'");
		// The debouncing listener drops rapid repeat taps, so one burst of clicks opens the
		// enrolled list only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.viewEnrolledList();
			}
		});
		view = finder.findRequiredView(source, R.id.tip_layout, "field 'mTipLayout'");
		target.mTipLayout = finder.castView(view, R.id.tip_layout, "field 'mTipLayout'");
		view = finder.findRequiredView(source, R.id.tips_text, "field 'mTipsTextView'");
		target.mTipsTextView = finder.castView(view, R.id.tips_text, "field 'mTipsTextView'");
	}

	/**
	 * Only the fields are nulled. The click listener set in bind stays on the view.
	 */
	@Override public void unbind(T target) {
		target.mRefreshLayout = null;
		target.mListView = null;
		target.mEnrolledTxt = null;
		target.mTipLayout = null;
		target.mTipsTextView = null;
	}
}
