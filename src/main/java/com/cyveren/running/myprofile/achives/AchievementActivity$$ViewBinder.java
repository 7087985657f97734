/*
 * Binds the four views of the achievements screen into the activity's fields and clears them
 * again. bind looks up each id with findRequiredView, which fails with the quoted field
 * description if the view is absent, then casts it to the field's type. unbind sets the same four
 * fields back to null so the activity no longer holds its views.
 */
package com.cyveren.running.myprofile.achives;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AchievementActivity$$ViewBinder<T extends com.cyveren.running.myprofile.achives.AchievementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.not_complete_achievement, "field 'notCompleteView'");
    target.notCompleteView = finder.castView(view, R.id.not_complete_achievement, "field 'notCompleteView'");
    view = finder.findRequiredView(source, R.id.completed_achievement, "field 'completedView'");
    target.completedView = finder.castView(view, R.id.completed_achievement, "field 'completedView'");
    view = finder.findRequiredView(source, R.id.completed_no_data, "field 'mCompletedNoDataView'");
    target.mCompletedNoDataView = finder.castView(view, R.id.completed_no_data, "field 'mCompletedNoDataView'");
    view = finder.findRequiredView(source, R.id.not_completed_no_data, "field 'mNotCompletedNoDataView'");
    target.mNotCompletedNoDataView = finder.castView(view, R.id.not_completed_no_data, "field 'mNotCompletedNoDataView'");
  }

  /**
   * Must clear exactly the fields that bind sets, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.notCompleteView = null;
    target.completedView = null;
    target.mCompletedNoDataView = null;
    target.mNotCompletedNoDataView = null;
  }
}
