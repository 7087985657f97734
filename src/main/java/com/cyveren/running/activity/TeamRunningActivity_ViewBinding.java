/*
 * Finds TeamRunningActivity's frame layout, road image and five runner images among the window's
 * views and assigns them to the activity's fields, then nulls them again in unbind. Each lookup is
 * required and typed, so a missing view or one of the wrong class throws during binding. None of
 * these views gets a click listener, so unbind only has fields to clear.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class TeamRunningActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second call throws.
   */
  private TeamRunningActivity target;

  @UiThread
  public TeamRunningActivity_ViewBinding(TeamRunningActivity target) {
    // Searches from the decor view, so the whole content hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamRunningActivity_ViewBinding(TeamRunningActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.ivRoad = Utils.findRequiredViewAsType(source, R.id.iv_road, "field 'ivRoad'", ImageView.class);
    target.man1 = Utils.findRequiredViewAsType(source, R.id.man1, "field 'man1'", ImageView.class);
    target.man2 = Utils.findRequiredViewAsType(source, R.id.man2, "field 'man2'", ImageView.class);
    target.man3 = Utils.findRequiredViewAsType(source, R.id.man3, "field 'man3'", ImageView.class);
    target.man4 = Utils.findRequiredViewAsType(source, R.id.man4, "field 'man4'", ImageView.class);
    target.man5 = Utils.findRequiredViewAsType(source, R.id.man5, "field 'man5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRunningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.ivRoad = null;
    target.man1 = null;
    target.man2 = null;
    target.man3 = null;
    target.man4 = null;
    target.man5 = null;
  }
}
