/*
 * Binds TeamRunActivity's path view and frame layout by id, and clears both fields again when
 * unbind is called.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.teamrun.PathPainterView;

public class TeamRunActivity_ViewBinding implements Unbinder {
  private TeamRunActivity target;

  @UiThread
  public TeamRunActivity_ViewBinding(TeamRunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamRunActivity_ViewBinding(TeamRunActivity target, View source) {
    this.target = target;

    // Both views are required and are checked against their expected types when they are looked
    // up.
    target.pathView = Utils.findRequiredViewAsType(source, R.id.path_view, "field 'pathView'", PathPainterView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRunActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathView = null;
    target.frameLayout = null;
  }
}
