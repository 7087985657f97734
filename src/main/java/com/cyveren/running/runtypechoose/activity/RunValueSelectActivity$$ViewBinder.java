/*
 * Binds the wheel view of RunValueSelectActivity: bind finds the required wheel_view in the source
 * and casts it into the target's wheelView field, and unbind sets that field back to null.
 */
package com.cyveren.running.runtypechoose.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.WheelView;

public class RunValueSelectActivity$$ViewBinder<T extends RunValueSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel_view, "field 'wheelView'");
    target.wheelView = finder.<WheelView>castView(view, R.id.wheel_view, "field 'wheelView'");
  }

  @Override public void unbind(T target) {
    target.wheelView = null;
  }
}
