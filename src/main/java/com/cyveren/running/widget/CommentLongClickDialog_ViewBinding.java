/*
 * Connects the five button fields and the click handler of CommentLongClickDialog to the inflated
 * sheet layout; ButterKnife.bind in the dialog's onCreateView resolves to this class by its name.
 * The constructor looks up each button, stores it both on the dialog and on this object, and
 * routes its clicks to onViewClicked. unbind undoes both steps, and it can only do so once.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class CommentLongClickDialog_ViewBinding implements Unbinder {
  private CommentLongClickDialog target;

  /**
   * Kept apart from the dialog's fields so that unbind can still detach the listeners after those
   * fields have been set to null.
   */
  private View replyView;
  private View copyView;
  private View reportView;
  private View cancelView;
  private View deleteView;

  @UiThread
  public CommentLongClickDialog_ViewBinding(final CommentLongClickDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and castView throws if that
    // view is not a Button, so a layout change surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.btn_reply, "field 'btnReply' and method 'onViewClicked'");
    target.btnReply = Utils.castView(view, R.id.btn_reply, "field 'btnReply'", Button.class);
    replyView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentLongClickDialog target = this.target;
    // Clearing target first makes a second call to unbind fail here instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReply = null;
    target.btnCopy = null;
    target.btnReport = null;
    target.btnCancel = null;
    target.btnDelete = null;

    // Removing the listeners drops the anonymous classes' references to the dialog, so views that
    // outlive it do not keep it reachable.
    replyView.setOnClickListener(null);
    replyView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
