/*
 * Connects a PPDialogConfirm to its inflated views. bind looks up the message text view and both
 * buttons by id and stores them in the fragment's fields. It also routes button clicks to ensure()
 * and cancel(), and unbind clears the fields again.
 */
package com.cyveren.running.common.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PPDialogConfirm$$ViewBinder<T extends com.cyveren.running.common.fragment.PPDialogConfirm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails binding with the quoted
    // description instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.message_view, "field 'mMsgView'");
    target.mMsgView = finder.castView(view, R.id.message_view, "field 'mMsgView'");
    view = finder.findRequiredView(source, R.id.ensure_btn, "field 'mEnsureBtn' and method 'ensure'");
    target.mEnsureBtn = finder.castView(view, R.id.ensure_btn, "field 'mEnsureBtn'");
    // The debouncing listener filters out rapid repeated taps, so a double tap normally reaches
    // ensure() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ensure();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'cancel'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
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
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.mMsgView = null;
    target.mEnsureBtn = null;
    target.mCancelBtn = null;
  }
}
