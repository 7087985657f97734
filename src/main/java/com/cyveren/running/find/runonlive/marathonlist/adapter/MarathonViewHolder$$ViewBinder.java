/*
 * Connects a marathon list row's views to MarathonViewHolder. bind finds the event name, live
 * time, viewer count, event image, state label and root layout by id in the source view and casts
 * each one to its field's type. It fails when any required view is missing.
 */
package com.cyveren.running.find.runonlive.marathonlist.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.marathonlist.widget.MatrathonImageView;

public class MarathonViewHolder$$ViewBinder<T extends MarathonViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and cast under the same id and field label; that label is what the
   * error names if the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_name, "field 'mEventNameView'");
    target.mEventNameView = finder.castView(view, R.id.event_name, "field 'mEventNameView'");
    view = finder.findRequiredView(source, R.id.onlive_time, "field 'mOnliveTimeView'");
    target.mOnliveTimeView = finder.castView(view, R.id.onlive_time, "field 'mOnliveTimeView'");
    view = finder.findRequiredView(source, R.id.view_people_num, "field 'mViewPeopleNumView'");
    target.mViewPeopleNumView = finder.castView(view, R.id.view_people_num, "field 'mViewPeopleNumView'");
    view = finder.findRequiredView(source, R.id.event_img, "field 'mEventImageView'");
    target.mEventImageView = finder.castView(view, R.id.event_img, "field 'mEventImageView'");
    view = finder.findRequiredView(source, R.id.onlive_state, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.onlive_state, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
  }

  /**
   * Clears all six view fields so the holder stops referencing the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mEventNameView = null;
    target.mOnliveTimeView = null;
    target.mViewPeopleNumView = null;
    target.mEventImageView = null;
    target.mStateView = null;
    target.mRootLayout = null;
  }
}
