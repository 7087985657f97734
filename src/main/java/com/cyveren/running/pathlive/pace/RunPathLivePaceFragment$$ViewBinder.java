/*
 * Fills the pace fragment's five view fields from its inflated layout, and clears them again. bind
 * looks up each id in source through the Finder, casts the view to the field's type and stores it
 * on the target. The quoted field name is what the Finder reports if a view is missing or has the
 * wrong type. unbind nulls the same five fields, so the fragment holds no views once its view is
 * gone.
 */
package com.cyveren.running.pathlive.pace;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.ListViewInScroll;

public class RunPathLivePaceFragment$$ViewBinder<T extends com.cyveren.running.pathlive.pace.RunPathLivePaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListViewInScroll) finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.slowest_speed_text, "field 'mSlowestPaceView'");
    target.mSlowestPaceView = (TextView) finder.castView(view, R.id.slowest_speed_text, "field 'mSlowestPaceView'");
    view = finder.findRequiredView(source, R.id.average_speed_text, "field 'mAveragetPaceView'");
    target.mAveragetPaceView = (TextView) finder.castView(view, R.id.average_speed_text, "field 'mAveragetPaceView'");
    view = finder.findRequiredView(source, R.id.fast_speed_text, "field 'mFastedPaceView'");
    target.mFastedPaceView = (TextView) finder.castView(view, R.id.fast_speed_text, "field 'mFastedPaceView'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'mNodataView'");
    target.mNodataView = (TextView) finder.castView(view, R.id.no_data_tv, "field 'mNodataView'");
  }

  /**
   * Must stay in step with bind: every field set there is nulled here.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mSlowestPaceView = null;
    target.mAveragetPaceView = null;
    target.mFastedPaceView = null;
    target.mNodataView = null;
  }
}
