/*
 * Connects the layout's views to RunPreviewActivity's fields and routes clicks on the back icon,
 * right icon, go button and goal text to onViewClicked. Each lookup is required, so a missing view
 * or a wrong view type stops binding with an error that names the field. The clickable views are
 * also kept in their own fields so unbind can detach their listeners after clearing the activity's
 * references.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.CustomViewPager;
import com.cyveren.running.widget.DataView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RunPreviewActivity_ViewBinding implements Unbinder {
  private RunPreviewActivity target;

  private View view7f09003f;

  private View view7f090446;

  private View view7f090071;

  private View view7f09063e;

  @UiThread
  public RunPreviewActivity_ViewBinding(RunPreviewActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunPreviewActivity_ViewBinding(final RunPreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view7f09003f = view;
    // DebouncingOnClickListener ignores repeat clicks that follow too quickly before forwarding
    // the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view7f090446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", ImageView.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_aim, "field 'tvSetAim' and method 'onViewClicked'");
    target.tvSetAim = Utils.castView(view, R.id.tv_set_aim, "field 'tvSetAim'", TextView.class);
    view7f09063e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These five views get no click handling; they are only looked up and type-checked.
    target.dataViewKm = Utils.findRequiredViewAsType(source, R.id.dataViewKm, "field 'dataViewKm'", DataView.class);
    target.dataViewTime = Utils.findRequiredViewAsType(source, R.id.dataViewTime, "field 'dataViewTime'", DataView.class);
    target.dataViewKcal = Utils.findRequiredViewAsType(source, R.id.dataViewKcal, "field 'dataViewKcal'", DataView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  /**
   * Can run only once: target is cleared first, so a second call throws IllegalStateException
   * instead of clearing the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RunPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.rightIcon = null;
    target.btnGo = null;
    target.tvSetAim = null;
    target.dataViewKm = null;
    target.dataViewTime = null;
    target.dataViewKcal = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listeners drops the click handlers, which reference the activity through
    // target.
    view7f09003f.setOnClickListener(null);
    view7f09003f = null;
    view7f090446.setOnClickListener(null);
    view7f090446 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f09063e.setOnClickListener(null);
    view7f09063e = null;
  }
}
