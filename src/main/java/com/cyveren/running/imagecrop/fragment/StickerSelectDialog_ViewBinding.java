/*
 * Binds and clears the gridView field of a StickerSelectDialog. The constructor looks up
 * R.id.grid_view in the given root view and fails if it is missing or is not a GridView; unbind
 * nulls that field and the held target.
 */
package com.cyveren.running.imagecrop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class StickerSelectDialog_ViewBinding implements Unbinder {
  private StickerSelectDialog target;

  @UiThread
  public StickerSelectDialog_ViewBinding(StickerSelectDialog target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerSelectDialog target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
