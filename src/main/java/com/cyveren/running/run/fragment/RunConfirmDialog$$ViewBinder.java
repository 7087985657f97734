/*
 * Binds the confirm dialog's message, sub-message and two buttons to its fields and wires the
 * button clicks to ensure and cancel. Clicks go through ButterKnife's DebouncingOnClickListener,
 * which ignores a second click delivered in the same frame, so a double tap does not run the
 * callback twice. unbind nulls the four fields; the click listeners stay on the views.
 */
package com.cyveren.running.run.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class RunConfirmDialog$$ViewBinder<T extends RunConfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_view, "field 'mMsgView'");
    target.mMsgView = finder.castView(view, R.id.message_view, "field 'mMsgView'");
    // The description names both the field and the method, so a missing ensure_btn is reported for
    // both uses.
    view = finder.findRequiredView(source, R.id.ensure_btn, "field 'mEnsureBtn' and method 'ensure'");
    target.mEnsureBtn = finder.castView(view, R.id.ensure_btn, "field 'mEnsureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ensure();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'cancel'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.sub_message, "field 'mSubMsg'");
    target.mSubMsg = finder.castView(view, R.id.sub_message, "field 'mSubMsg'");
  }

  /**
   * Clears only field references; targets remain reachable from the button listeners until the
   * views themselves are released.
   */
  @Override public void unbind(T target) {
    target.mMsgView = null;
    target.mEnsureBtn = null;
    target.mCancelBtn = null;
    target.mSubMsg = null;
  }
}
