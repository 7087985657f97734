/*
 * Looks up LockActivity's five run-stat TextViews (distance, duration, pace, altitude and kcal) by
 * id, stores them in its fields, and clears those fields on unbind.
 */
package com.cyveren.running.run.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class LockActivity$$ViewBinder<T extends LockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when an id is absent, so every id here must
    // exist in the layout set before binding.
    view = finder.findRequiredView(source, R.id.text_distance_lock, "field 'textDistanceLock'");
    target.textDistanceLock = finder.castView(view, R.id.text_distance_lock, "field 'textDistanceLock'");
    view = finder.findRequiredView(source, R.id.text_duration_lock, "field 'textDurationLock'");
    target.textDurationLock = finder.castView(view, R.id.text_duration_lock, "field 'textDurationLock'");
    view = finder.findRequiredView(source, R.id.text_pace_lock, "field 'textPaceLock'");
    target.textPaceLock = finder.castView(view, R.id.text_pace_lock, "field 'textPaceLock'");
    view = finder.findRequiredView(source, R.id.text_altitude_lock, "field 'textAltitudeLock'");
    target.textAltitudeLock = finder.castView(view, R.id.text_altitude_lock, "field 'textAltitudeLock'");
    view = finder.findRequiredView(source, R.id.text_kcal_lock, "field 'textKcalLock'");
    target.textKcalLock = finder.castView(view, R.id.text_kcal_lock, "field 'textKcalLock'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the view references; code that touches these fields after unbind gets null.
    target.textDistanceLock = null;
    target.textDurationLock = null;
    target.textPaceLock = null;
    target.textAltitudeLock = null;
    target.textKcalLock = null;
  }
}
