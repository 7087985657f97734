/*
 * Connects the three views of a run-record list row to the holder's fields by resource id, and
 * clears them on unbind. Each view is looked up as required, so a row layout without one of these
 * ids fails during bind with a message that names the field. castView gives each view the type of
 * its field.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.otherhomepage.widget.OtherHomeRunRecordLayout;

public class OtherRunListItemViewHolder$$ViewBinder<T extends OtherRunListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_list_layout, "field 'mRecordListLayout'");
    target.mRecordListLayout = finder.castView(view, R.id.record_list_layout, "field 'mRecordListLayout'");
    view = finder.findRequiredView(source, R.id.blank_record_tips, "field 'mBlankView'");
    target.mBlankView = finder.castView(view, R.id.blank_record_tips, "field 'mBlankView'");
    view = finder.findRequiredView(source, R.id.view_all_records, "field 'mViewAllRecordsLayout'");
    target.mViewAllRecordsLayout = finder.castView(view, R.id.view_all_records, "field 'mViewAllRecordsLayout'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mRecordListLayout = null;
    target.mBlankView = null;
    target.mViewAllRecordsLayout = null;
  }
}
