/*
 * Binds the six views of an unrecorded-run row into its holder and clears them on unbind. The ids
 * overlap with the recorded-row binder, but the month labels, swipe layout, delete button, wrapper
 * and status icon are never looked up. The unrecorded layout therefore needs none of those ids.
 */
package com.cyveren.running.runrecord.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunRecordListAdapter$UnRecordItemViewHolder$$ViewBinder<T extends RunRecordListAdapter.UnRecordItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id in the inflated row stops bind with an error naming
   * the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_date, "field 'timeDateView'");
    target.timeDateView = finder.castView(view, R.id.time_date, "field 'timeDateView'");
    view = finder.findRequiredView(source, R.id.distance_item, "field 'distanceItemView'");
    target.distanceItemView = finder.castView(view, R.id.distance_item, "field 'distanceItemView'");
    view = finder.findRequiredView(source, R.id.time_item, "field 'timeItemView'");
    target.timeItemView = finder.castView(view, R.id.time_item, "field 'timeItemView'");
    view = finder.findRequiredView(source, R.id.pace_item, "field 'paceItemView'");
    target.paceItemView = finder.castView(view, R.id.pace_item, "field 'paceItemView'");
    view = finder.findRequiredView(source, R.id.sum_content_layout, "field 'sumContentLayout'");
    target.sumContentLayout = finder.castView(view, R.id.sum_content_layout, "field 'sumContentLayout'");
    view = finder.findRequiredView(source, R.id.item_content_layout, "field 'itemRootView'");
    target.itemRootView = finder.castView(view, R.id.item_content_layout, "field 'itemRootView'");
  }

  /**
   * Nulls the same six fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.timeDateView = null;
    target.distanceItemView = null;
    target.timeItemView = null;
    target.paceItemView = null;
    target.sumContentLayout = null;
    target.itemRootView = null;
  }
}
