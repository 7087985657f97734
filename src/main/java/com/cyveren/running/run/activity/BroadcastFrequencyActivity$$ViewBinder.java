/*
 * Looks up six views of BroadcastFrequencyActivity by id, stores them in its fields, and clears
 * those fields on unbind.
 */
package com.cyveren.running.run.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class BroadcastFrequencyActivity$$ViewBinder<T extends BroadcastFrequencyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name is
    // used in that error. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.broadcast_set_back, "field 'mback'");
    target.mback = finder.castView(view, R.id.broadcast_set_back, "field 'mback'");
    view = finder.findRequiredView(source, R.id.broadcast_set_confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.broadcast_set_confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.broadcast_set_half, "field 'half'");
    target.half = finder.castView(view, R.id.broadcast_set_half, "field 'half'");
    view = finder.findRequiredView(source, R.id.broadcast_set_one, "field 'one'");
    target.one = finder.castView(view, R.id.broadcast_set_one, "field 'one'");
    view = finder.findRequiredView(source, R.id.broadcast_set_two, "field 'two'");
    target.two = finder.castView(view, R.id.broadcast_set_two, "field 'two'");
    view = finder.findRequiredView(source, R.id.broadcast_set_five, "field 'five'");
    target.five = finder.castView(view, R.id.broadcast_set_five, "field 'five'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the view references after unbind; any code that touches them
    // afterwards gets null.
    target.mback = null;
    target.confirm = null;
    target.half = null;
    target.one = null;
    target.two = null;
    target.five = null;
  }
}
