/*
 * Connects BreakRecordListFragment's seven annotated view fields to the views of its inflated page
 * layout. bind looks up each id as a required view, which throws with the quoted field description
 * when the id is missing, then casts it to the field's declared type. No click listeners are
 * attached here. unbind clears the same seven fields so the fragment stops referencing its
 * destroyed views.
 */
package com.cyveren.running.runrecord.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class BreakRecordListFragment$$ViewBinder<T extends BreakRecordListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, and a failure on any id stops binding, leaving the later fields
    // unset.
    view = finder.findRequiredView(source, R.id.img_head_record, "field 'imgHeadRecord'");
    target.imgHeadRecord = finder.castView(view, R.id.img_head_record, "field 'imgHeadRecord'");
    view = finder.findRequiredView(source, R.id.text_name_record, "field 'textNameRecord'");
    target.textNameRecord = finder.castView(view, R.id.text_name_record, "field 'textNameRecord'");
    view = finder.findRequiredView(source, R.id.text_id_record, "field 'textIdRecord'");
    target.textIdRecord = finder.castView(view, R.id.text_id_record, "field 'textIdRecord'");
    view = finder.findRequiredView(source, R.id.rel_info, "field 'relInfo'");
    target.relInfo = finder.castView(view, R.id.rel_info, "field 'relInfo'");
    view = finder.findRequiredView(source, R.id.time_best_record, "field 'timeBestRecord'");
    target.timeBestRecord = finder.castView(view, R.id.time_best_record, "field 'timeBestRecord'");
    view = finder.findRequiredView(source, R.id.text_event_record, "field 'textEventRecord'");
    target.textEventRecord = finder.castView(view, R.id.text_event_record, "field 'textEventRecord'");
    view = finder.findRequiredView(source, R.id.increase_record, "field 'increaseRecord'");
    target.increaseRecord = finder.castView(view, R.id.increase_record, "field 'increaseRecord'");
  }

  @Override public void unbind(T target) {
    target.imgHeadRecord = null;
    target.textNameRecord = null;
    target.textIdRecord = null;
    target.relInfo = null;
    target.timeBestRecord = null;
    target.textEventRecord = null;
    target.increaseRecord = null;
  }
}
