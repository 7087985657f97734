/*
 * Binds LockSetActivity's back image, confirm text, and horizontal and vertical radio buttons by
 * their ids. Each findRequiredView fails with the quoted field name if its view is absent, and
 * castView casts the view to the field's type. unbind sets all four fields back to null.
 */
package com.cyveren.running.myprofile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class LockSetActivity$$ViewBinder<T extends LockSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lock_set_back, "field 'mback'");
    target.mback = finder.castView(view, R.id.lock_set_back, "field 'mback'");
    view = finder.findRequiredView(source, R.id.lock_set_confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.lock_set_confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.lock_set_horizontal, "field 'mHorizontal'");
    target.mHorizontal = finder.castView(view, R.id.lock_set_horizontal, "field 'mHorizontal'");
    view = finder.findRequiredView(source, R.id.lock_set_vertical, "field 'mVertical'");
    target.mVertical = finder.castView(view, R.id.lock_set_vertical, "field 'mVertical'");
  }

  @Override public void unbind(T target) {
    target.mback = null;
    target.confirm = null;
    target.mHorizontal = null;
    target.mVertical = null;
  }
}
