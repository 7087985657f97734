/*
 * Binds the six view fields of a GroupAssignmentAdapter.ViewHolder to views found by id in a row,
 * and nulls them again on unbind. Each lookup goes through findRequiredView, which throws with the
 * quoted field text if the id is missing. castView then converts the view to the field's declared
 * type, such as RadioButton for radioButton.
 */
package com.cyveren.running.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupAssignmentAdapter$ViewHolder$$ViewBinder<T extends GroupAssignmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.assignment_user_name_view, "field 'name'");
    target.name = finder.castView(view, R.id.assignment_user_name_view, "field 'name'");
    view = finder.findRequiredView(source, R.id.assignment_sex_age_label, "field 'sex'");
    target.sex = finder.castView(view, R.id.assignment_sex_age_label, "field 'sex'");
    view = finder.findRequiredView(source, R.id.assignment_level_number, "field 'lv'");
    target.lv = finder.castView(view, R.id.assignment_level_number, "field 'lv'");
    view = finder.findRequiredView(source, R.id.assignment_avarta_img, "field 'image'");
    target.image = finder.castView(view, R.id.assignment_avarta_img, "field 'image'");
    // The radio button found here is the one getView uses to mark the single selected member.
    view = finder.findRequiredView(source, R.id.assignment_check, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.assignment_check, "field 'radioButton'");
    view = finder.findRequiredView(source, R.id.assignment_root_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.assignment_root_layout, "field 'itemLayout'");
  }

  /**
   * Resets the same six fields that bind assigned, so the holder no longer points at the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.sex = null;
    target.lv = null;
    target.image = null;
    target.radioButton = null;
    target.itemLayout = null;
  }
}
