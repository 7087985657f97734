/*
 * Connects PurseSetActivity's title and label views to its fields and routes its clicks. The
 * password layout and the help layout both forward to onClickView, which tells them apart by view
 * id, and the back image forwards to onClickFinishView. unbind clears only the two field
 * references.
 */
package com.cyveren.running.purse.setting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PurseSetActivity$$ViewBinder<T extends PurseSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.set_password_label, "field 'mSetPasswordLable'");
    target.mSetPasswordLable = finder.castView(view, R.id.set_password_label, "field 'mSetPasswordLable'");
    // This layout and the help layout share one handler, so the clicked view is passed on for the
    // id switch.
    view = finder.findRequiredView(source, R.id.set_password_layout, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_feedback_layout, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickFinishView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinishView();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The three clickable layouts have no fields, so only these two references are cleared.
    target.mTitleView = null;
    target.mSetPasswordLable = null;
  }
}
