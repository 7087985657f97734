/*
 * Connects a PPDialogSingleConfirm to its views. The message text and ensure button are stored in
 * fields. The cancel button is looked up only to route its clicks to cancel(), so it has no field
 * and unbind clears just the other two.
 */
package com.cyveren.running.common.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PPDialogSingleConfirm$$ViewBinder<T extends com.cyveren.running.common.fragment.PPDialogSingleConfirm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_view, "field 'mMsgView'");
    target.mMsgView = finder.castView(view, R.id.message_view, "field 'mMsgView'");
    // Every lookup here is required, so the layout must contain all three ids or binding fails
    // with the quoted description.
    view = finder.findRequiredView(source, R.id.ensure_btn, "field 'mEnsureBtn' and method 'ensure'");
    target.mEnsureBtn = finder.castView(view, R.id.ensure_btn, "field 'mEnsureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ensure();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMsgView = null;
    target.mEnsureBtn = null;
  }
}
