/*
 * Binds the four views of an inflated PPConfirmDialogFragment layout into its fields and routes
 * clicks on the ensure and cancel buttons to ensure and cancel. Each view is required, so a layout
 * missing one of them fails at bind time. The click listeners are debouncing ones that ignore
 * rapid repeats. unbind clears the fields but leaves the listeners on the views.
 */
package com.cyveren.running.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PPConfirmDialogFragment$$ViewBinder<T extends PPConfirmDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'mMsgView'");
    target.mMsgView = finder.castView(view, R.id.message_view, "field 'mMsgView'");
    // The same view is stored in the field and also given the click listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.ensure_btn, "field 'mEnsureBtn' and method 'ensure'");
    target.mEnsureBtn = finder.castView(view, R.id.ensure_btn, "field 'mEnsureBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ensure();
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'cancel'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.cancel();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mMsgView = null;
    target.mEnsureBtn = null;
    target.mCancelBtn = null;
  }
}
