/*
 * Connects the pace fragment's eight view fields to views in the given source, and releases them
 * again. These are the per-km list, the fastest, average and slowest pace texts, the no-data text,
 * the summary layout and its half and full marathon rows. bind finds each view by resource id and
 * casts it to the field's type, passing the field name for the failure message.
 */
package com.cyveren.running.runrecord.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunRecordPaceFragment$$ViewBinder<T extends com.cyveren.running.runrecord.fragment.RunRecordPaceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * All eight ids are required, and the field names, including mAveragetPaceView and
   * mFastedPaceView, must match the fragment's fields exactly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.slowest_speed_text, "field 'mSlowestPaceView'");
    target.mSlowestPaceView = finder.castView(view, R.id.slowest_speed_text, "field 'mSlowestPaceView'");
    view = finder.findRequiredView(source, R.id.average_speed_text, "field 'mAveragetPaceView'");
    target.mAveragetPaceView = finder.castView(view, R.id.average_speed_text, "field 'mAveragetPaceView'");
    view = finder.findRequiredView(source, R.id.fast_speed_text, "field 'mFastedPaceView'");
    target.mFastedPaceView = finder.castView(view, R.id.fast_speed_text, "field 'mFastedPaceView'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'mNodataView'");
    target.mNodataView = finder.castView(view, R.id.no_data_tv, "field 'mNodataView'");
    view = finder.findRequiredView(source, R.id.sum_layout, "field 'mSumLayout'");
    target.mSumLayout = finder.castView(view, R.id.sum_layout, "field 'mSumLayout'");
    view = finder.findRequiredView(source, R.id.half_marathon_duration, "field 'mHalfMarathonDurationView'");
    target.mHalfMarathonDurationView = finder.castView(view, R.id.half_marathon_duration, "field 'mHalfMarathonDurationView'");
    view = finder.findRequiredView(source, R.id.all_marathon_duration, "field 'mAllMarathonDuration'");
    target.mAllMarathonDuration = finder.castView(view, R.id.all_marathon_duration, "field 'mAllMarathonDuration'");
  }

  /**
   * Nulls every bound field so the fragment holds no view references once its views are gone.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSlowestPaceView = null;
    target.mAveragetPaceView = null;
    target.mFastedPaceView = null;
    target.mNodataView = null;
    target.mSumLayout = null;
    target.mHalfMarathonDurationView = null;
    target.mAllMarathonDuration = null;
  }
}
