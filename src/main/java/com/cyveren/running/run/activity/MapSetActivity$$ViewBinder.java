/*
 * Wires the four map-setting views of a MapSetActivity to its fields by resource id, and clears
 * them again on unbind. bind must run after the activity's layout is set, because each lookup is
 * required and fails when the id is not in the view tree.
 */
package com.cyveren.running.run.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class MapSetActivity$$ViewBinder<T extends MapSetActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes the field name for its error message, and castView checks the found view
    // against the field's widget type.
    target.mback = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.map_set_back,
        "field 'mback'"), R.id.map_set_back, "field 'mback'");
    target.confirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_set_confirm,
        "field 'confirm'"), R.id.map_set_confirm, "field 'confirm'");
    target.plane = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.map_set_plane,
        "field 'plane'"), R.id.map_set_plane, "field 'plane'");
    target.satellite = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.map_set_satellite,
        "field 'satellite'"), R.id.map_set_satellite, "field 'satellite'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released while the activity object lives on.
    target.mback = null;
    target.confirm = null;
    target.plane = null;
    target.satellite = null;
  }
}
