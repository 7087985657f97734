/*
 * Wires ShareToActivity's three image views from a layout source into its fields, and routes
 * clicks on the back and delete images to onViewClicked; unbind clears the same fields.
 * findRequiredView fails when an id is absent, and the quoted text names the field in that error.
 */
package com.cyveren.running.medal.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class ShareToActivity$$ViewBinder<T extends ShareToActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_bitmap, "field 'imgBitmap'");
    target.imgBitmap = finder.castView(view, R.id.img_bitmap, "field 'imgBitmap'");
    view = finder.findRequiredView(source, R.id.img_share_back, "field 'imgShareBack' and method 'onViewClicked'");
    target.imgShareBack = finder.castView(view, R.id.img_share_back, "field 'imgShareBack'");
    // Both handlers use DebouncingOnClickListener, so a burst of taps reaches onViewClicked once;
    // one target method serves both and tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share_delete, "field 'imgShareDelete' and method 'onViewClicked'");
    target.imgShareDelete = finder.castView(view, R.id.img_share_delete, "field 'imgShareDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgBitmap = null;
    target.imgShareBack = null;
    target.imgShareDelete = null;
  }
}
