/*
 * Wires up the views of QuantiveRunSettingActivity. bind finds each required grid in the source
 * and casts it into the matching field on the target. It also attaches a click listener on the
 * reset button that calls resetData. unbind sets the three grid fields back to null.
 */
package com.cyveren.running.runtypechoose.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class QuantiveRunSettingActivity$$ViewBinder<T extends QuantiveRunSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.distance_grid, "field 'distanceGridView'");
    target.distanceGridView = finder.castView(view, R.id.distance_grid, "field 'distanceGridView'");
    view = finder.findRequiredView(source, R.id.time_grid, "field 'timeGridView'");
    target.timeGridView = finder.castView(view, R.id.time_grid, "field 'timeGridView'");
    view = finder.findRequiredView(source, R.id.calories_grid, "field 'caloriesGridView'");
    target.caloriesGridView = finder.castView(view, R.id.calories_grid, "field 'caloriesGridView'");
    view = finder.findRequiredView(source, R.id.reset_btn, "method 'resetData'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so several
    // fast taps run resetData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetData();
      }
    });
  }

  @Override public void unbind(T target) {
    target.distanceGridView = null;
    target.timeGridView = null;
    target.caloriesGridView = null;
  }
}
