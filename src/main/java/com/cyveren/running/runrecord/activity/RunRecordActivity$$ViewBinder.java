/*
 * Connects a RunRecordActivity to its layout. bind looks up eleven required views by resource id
 * in the given source and casts each one into the matching field, and unbind sets those same
 * fields back to null. ButterKnife.bind(this) in the activity runs bind, so the fields can be used
 * only after that call.
 */
package com.cyveren.running.runrecord.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.RetangleIndicatorView;
import com.cyveren.running.runrecord.widget.RecordViewPager;

public class RunRecordActivity$$ViewBinder<T extends RunRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted field description
   * goes into its message. castView then casts the view to the field's declared type, so a layout
   * widget of another type also fails here rather than later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.trail_label, "field 'trailView'");
    target.trailView = finder.castView(view, R.id.trail_label, "field 'trailView'");
    view = finder.findRequiredView(source, R.id.detail_label, "field 'detailView'");
    target.detailView = finder.castView(view, R.id.detail_label, "field 'detailView'");
    view = finder.findRequiredView(source, R.id.pace_label, "field 'paceView'");
    target.paceView = finder.castView(view, R.id.pace_label, "field 'paceView'");
    view = finder.findRequiredView(source, R.id.graphic_text_label, "field 'graphicView'");
    target.graphicView = finder.castView(view, R.id.graphic_text_label, "field 'graphicView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
    target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
    view = finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.indicator_view, "field 'mIndicatorView'");
    view = finder.findRequiredView(source, R.id.report_btn, "field 'mReportBtn'");
    target.mReportBtn = finder.castView(view, R.id.report_btn, "field 'mReportBtn'");
    view = finder.findRequiredView(source, R.id.upload_btn, "field 'mUploadBtn'");
    target.mUploadBtn = finder.castView(view, R.id.upload_btn, "field 'mUploadBtn'");
    view = finder.findRequiredView(source, R.id.spinnerImageView, "field 'mProgressImg'");
    target.mProgressImg = finder.castView(view, R.id.spinnerImageView, "field 'mProgressImg'");
  }

  /**
   * Clears every field that bind filled, so the activity keeps no view references; code that reads
   * these fields after this call gets null.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.trailView = null;
    target.detailView = null;
    target.paceView = null;
    target.graphicView = null;
    target.mTitleView = null;
    target.backAcionView = null;
    target.mIndicatorView = null;
    target.mReportBtn = null;
    target.mUploadBtn = null;
    target.mProgressImg = null;
  }
}
