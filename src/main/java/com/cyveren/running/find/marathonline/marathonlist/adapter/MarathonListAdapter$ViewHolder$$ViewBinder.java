/*
 * Binds the row holder's image, name, time text and countdown view to their ids. The ViewHolder
 * constructor reaches this through ButterKnife.bind, so every inflated row must contain all four
 * ids.
 */
package com.cyveren.running.find.marathonline.marathonlist.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class MarathonListAdapter$ViewHolder$$ViewBinder<T extends MarathonListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
		target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
		view = finder.findRequiredView(source, R.id.event_name, "field 'mEventNameView'");
		target.mEventNameView = finder.castView(view, R.id.event_name, "field 'mEventNameView'");
		view = finder.findRequiredView(source, R.id.do_time_txt, "field 'mDoTimeView'");
		target.mDoTimeView = finder.castView(view, R.id.do_time_txt, "field 'mDoTimeView'");
		view = finder.findRequiredView(source, R.id.left_time, "field 'leftTimeView'");
		target.leftTimeView = finder.castView(view, R.id.left_time, "field 'leftTimeView'");
	}

	/**
	 * Nulls the four fields that bind set, leaving the views themselves untouched.
	 */
	@Override public void unbind(T target) {
		target.mImage = null;
		target.mEventNameView = null;
		target.mDoTimeView = null;
		target.leftTimeView = null;
	}
}
