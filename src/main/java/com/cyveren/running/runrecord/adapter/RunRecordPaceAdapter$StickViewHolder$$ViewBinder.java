/*
 * Binds the one summary label of the sticky-row holder: bind requires a view with that id in the
 * source and casts it into mSumLabel, and unbind sets the field back to null.
 */
package com.cyveren.running.runrecord.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunRecordPaceAdapter$StickViewHolder$$ViewBinder<T extends RunRecordPaceAdapter.StickViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sum_duration_label, "field 'mSumLabel'");
    target.mSumLabel = finder.castView(view, R.id.sum_duration_label, "field 'mSumLabel'");
  }

  @Override public void unbind(T target) {
    target.mSumLabel = null;
  }
}
