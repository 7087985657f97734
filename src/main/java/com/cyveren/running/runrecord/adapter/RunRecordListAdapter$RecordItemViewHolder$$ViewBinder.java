/*
 * Connects a recorded-run row's layout to the twelve view fields of its holder and releases them
 * again. bind looks up each view by resource id in the source, stops with an error naming the
 * field when the id is absent, and casts the view to the field's declared type. unbind sets every
 * one of those fields back to null so the holder no longer references the views. ButterKnife.bind
 * in the holder's constructor is what reaches bind.
 */
package com.cyveren.running.runrecord.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunRecordListAdapter$RecordItemViewHolder$$ViewBinder<T extends RunRecordListAdapter.RecordItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder. The quoted field names are used only in error messages, so they need to
   * stay in step with the holder's field names when either is renamed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without any one of these ids makes bind fail here
    // rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.time_month, "field 'timeMonthView'");
    target.timeMonthView = finder.castView(view, R.id.time_month, "field 'timeMonthView'");
    view = finder.findRequiredView(source, R.id.distance_month, "field 'distanceMonthView'");
    target.distanceMonthView = finder.castView(view, R.id.distance_month, "field 'distanceMonthView'");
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
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.delete, "field 'mDeleteBtn'");
    view = finder.findRequiredView(source, R.id.swipe_wrapper, "field 'mSwipeWrapper'");
    target.mSwipeWrapper = finder.castView(view, R.id.swipe_wrapper, "field 'mSwipeWrapper'");
    view = finder.findRequiredView(source, R.id.icon_data_status, "field 'mIconDataStatus'");
    target.mIconDataStatus = finder.castView(view, R.id.icon_data_status, "field 'mIconDataStatus'");
  }

  /**
   * Clears exactly the fields that bind set. A field added to bind needs a matching null
   * assignment here.
   */
  @Override public void unbind(T target) {
    target.timeMonthView = null;
    target.distanceMonthView = null;
    target.timeDateView = null;
    target.distanceItemView = null;
    target.timeItemView = null;
    target.paceItemView = null;
    target.sumContentLayout = null;
    target.itemRootView = null;
    target.mSwipeLayout = null;
    target.mDeleteBtn = null;
    target.mSwipeWrapper = null;
    target.mIconDataStatus = null;
  }
}
