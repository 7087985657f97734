/*
 * Connects a ChatSetRemarkDialog to its layout by id. The remark field and the cancel and confirm
 * buttons are stored in the dialog's fields, and the two buttons call onCancel and onEnsure
 * through debouncing click listeners. unbind nulls the three fields but leaves the listeners on
 * the views.
 */
package com.cyveren.running.communicate.chat.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class ChatSetRemarkDialog$$ViewBinder<T extends ChatSetRemarkDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remark_set_et, "field 'mRemarkContent'");
    target.mRemarkContent = finder.castView(view, R.id.remark_set_et, "field 'mRemarkContent'");
    view = finder.findRequiredView(source, R.id.remark_set_cancel, "field 'mCancel' and method 'onCancel'");
    target.mCancel = finder.castView(view, R.id.remark_set_cancel, "field 'mCancel'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap runs onCancel
    // or onEnsure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.remark_set_ensure, "field 'mEnsure' and method 'onEnsure'");
    target.mEnsure = finder.castView(view, R.id.remark_set_ensure, "field 'mEnsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onEnsure();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRemarkContent = null;
    target.mCancel = null;
    target.mEnsure = null;
  }
}
