/*
 * Binds the five views of a pace row holder from an inflated row layout, and clears them again.
 * bind looks up each id through the Finder, which requires that id to be present, then casts the
 * found view to the field's declared type. unbind nulls the same five fields so the holder stops
 * referencing the row's views.
 */
package com.cyveren.running.runrecord.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunRecordPaceAdapter$ItemViewHolder$$ViewBinder<T extends RunRecordPaceAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field in the error raised when the id is missing or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.numbers, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.numbers, "field 'numberView'");
    view = finder.findRequiredView(source, R.id.pace_container_layout, "field 'paceContainerLayout'");
    target.paceContainerLayout = finder.castView(view, R.id.pace_container_layout, "field 'paceContainerLayout'");
    view = finder.findRequiredView(source, R.id.pace_value, "field 'paceValueView'");
    target.paceValueView = finder.castView(view, R.id.pace_value, "field 'paceValueView'");
    view = finder.findRequiredView(source, R.id.pace_diff_to_last, "field 'paceDiffToLastView'");
    target.paceDiffToLastView = finder.castView(view, R.id.pace_diff_to_last, "field 'paceDiffToLastView'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTimeView'");
    target.totalTimeView = finder.castView(view, R.id.total_time, "field 'totalTimeView'");
  }

  /**
   * Clears exactly the fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.numberView = null;
    target.paceContainerLayout = null;
    target.paceValueView = null;
    target.paceDiffToLastView = null;
    target.totalTimeView = null;
  }
}
