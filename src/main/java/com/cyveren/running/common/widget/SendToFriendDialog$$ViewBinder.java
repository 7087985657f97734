/*
 * Wires the dialog's views and buttons by resource id: bind looks up six views, casts them into
 * the dialog's fields, and attaches click handlers to the cancel and ensure buttons that call back
 * into the dialog. unbind clears the view fields again.
 */
package com.cyveren.running.common.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class SendToFriendDialog$$ViewBinder<T extends SendToFriendDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error naming the field in the quoted text if the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.userName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.picture_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.picture_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.dynamic_image, "field 'mDynamicImage'");
    target.mDynamicImage = finder.castView(view, R.id.dynamic_image, "field 'mDynamicImage'");
    view = finder.findRequiredView(source, R.id.dynamic_tv, "field 'mDynamicContent'");
    target.mDynamicContent = finder.castView(view, R.id.dynamic_tv, "field 'mDynamicContent'");
    view = finder.findRequiredView(source, R.id.picture_rl, "field 'mPictureRL'");
    target.mPictureRL = finder.castView(view, R.id.picture_rl, "field 'mPictureRL'");
    view = finder.findRequiredView(source, R.id.dynamic_rl, "field 'mDynamicRL'");
    target.mDynamicRL = finder.castView(view, R.id.dynamic_rl, "field 'mDynamicRL'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
    // The debouncing listener drops clicks that arrive again before the current one has finished,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.ensure_btn, "method 'onEnsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnsure();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views, which go away
   * with the dialog's view hierarchy.
   */
  @Override public void unbind(T target) {
    target.mUserName = null;
    target.mImage = null;
    target.mDynamicImage = null;
    target.mDynamicContent = null;
    target.mPictureRL = null;
    target.mDynamicRL = null;
  }
}
