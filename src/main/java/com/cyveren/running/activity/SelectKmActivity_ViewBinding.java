/*
 * Connects SelectKmActivity's fields to views found under a given root and routes clicks on the
 * back icon, the three distance buttons and the public switch into its onViewClicked. The
 * constructor must run before any bound field is used. unbind reverses every field assignment,
 * detaches each listener set here, and may be called only once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class SelectKmActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private SelectKmActivity target;

  /**
   * Each of these view fields holds a view that was given a click listener here, so unbind can
   * remove it.
   */
  private View view2131296319;

  private View view2131296372;

  private View view2131296373;

  private View view2131296371;

  private View view2131296382;

  @UiThread
  public SelectKmActivity_ViewBinding(SelectKmActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectKmActivity_ViewBinding(final SelectKmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, naming the field and method in its message;
    // castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // The debouncing wrapper forwards to onViewClicked, where the activity applies its own
    // FastDoubleClickTools check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and typed in one call and are not kept here, since
    // unbind only needs to null the activity's field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_km3, "field 'btnKm3' and method 'onViewClicked'");
    target.btnKm3 = Utils.castView(view, R.id.btn_km3, "field 'btnKm3'", ImageButton.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_km5, "field 'btnKm5' and method 'onViewClicked'");
    target.btnKm5 = Utils.castView(view, R.id.btn_km5, "field 'btnKm5'", ImageButton.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_km10, "field 'btnKm10' and method 'onViewClicked'");
    target.btnKm10 = Utils.castView(view, R.id.btn_km10, "field 'btnKm10'", ImageButton.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRoad = Utils.findRequiredViewAsType(source, R.id.iv_road, "field 'ivRoad'", ImageView.class);
    target.man1 = Utils.findRequiredViewAsType(source, R.id.man1, "field 'man1'", ImageView.class);
    target.man2 = Utils.findRequiredViewAsType(source, R.id.man2, "field 'man2'", ImageView.class);
    target.man3 = Utils.findRequiredViewAsType(source, R.id.man3, "field 'man3'", ImageView.class);
    target.man4 = Utils.findRequiredViewAsType(source, R.id.man4, "field 'man4'", ImageView.class);
    target.man5 = Utils.findRequiredViewAsType(source, R.id.man5, "field 'man5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_public, "field 'btnPublic' and method 'onViewClicked'");
    target.btnPublic = Utils.castView(view, R.id.btn_public, "field 'btnPublic'", ImageButton.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPublic = Utils.findRequiredViewAsType(source, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectKmActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references; calling a method on a bound field after this throws a
    // NullPointerException.
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.rlRoot = null;
    target.btnKm3 = null;
    target.btnKm5 = null;
    target.btnKm10 = null;
    target.ivRoad = null;
    target.man1 = null;
    target.man2 = null;
    target.man3 = null;
    target.man4 = null;
    target.man5 = null;
    target.btnPublic = null;
    target.llPublic = null;
    target.root = null;

    // Listeners are cleared through the kept views because the activity's own fields were already
    // nulled above.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
