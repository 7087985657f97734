/*
 * Fills the eight view fields of a GroupApplyListAdapter.ViewHolder from a row view and clears
 * them again. bind looks up each id through the Finder, which throws with the quoted field text
 * when the id is absent, then casts the view to the field's type. unbind sets the same eight
 * fields to null.
 */
package com.cyveren.running.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupApplyListAdapter$ViewHolder$$ViewBinder<T extends GroupApplyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds the view by id and then casts it. The quoted description only shows
    // up in the error when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.apply_user_name_view, "field 'memberName'");
    target.memberName = finder.castView(view, R.id.apply_user_name_view, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.apply_group_label, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.apply_group_label, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.apply_avarta_img, "field 'image'");
    target.image = finder.castView(view, R.id.apply_avarta_img, "field 'image'");
    view = finder.findRequiredView(source, R.id.undo, "field 'undoLayout'");
    target.undoLayout = finder.castView(view, R.id.undo, "field 'undoLayout'");
    view = finder.findRequiredView(source, R.id.apply_agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.apply_agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.apply_refuse, "field 'refuse'");
    target.refuse = finder.castView(view, R.id.apply_refuse, "field 'refuse'");
    view = finder.findRequiredView(source, R.id.have_agree_rl, "field 'agreeLayout'");
    target.agreeLayout = finder.castView(view, R.id.have_agree_rl, "field 'agreeLayout'");
    view = finder.findRequiredView(source, R.id.have_refuse_rl, "field 'refuseLayout'");
    target.refuseLayout = finder.castView(view, R.id.have_refuse_rl, "field 'refuseLayout'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.memberName = null;
    target.groupName = null;
    target.image = null;
    target.undoLayout = null;
    target.agree = null;
    target.refuse = null;
    target.agreeLayout = null;
    target.refuseLayout = null;
  }
}
