/*
 * Binds MyRaceActivity's annotated fields to views found under a root view, and routes taps on the
 * three distance rows and the back button to onViewClicked. The constructor fills every field and
 * keeps each clickable view, so that unbind can later null the fields and remove those four
 * listeners. unbind may be called only once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the activity from construction until unbind. ButterKnife.bind pairs it with MyRaceActivity
 * by its class name.
 */
public class MyRaceActivity_ViewBinding implements Unbinder {
  private MyRaceActivity target;

  /**
   * The clickable views are kept apart from the activity's fields because unbind nulls those
   * fields first and still needs these views to detach their listeners.
   */
  private View ll10Click;
  private View llHalfClick;
  private View llFullClick;
  private View backIconClick;

  @UiThread
  public MyRaceActivity_ViewBinding(MyRaceActivity target) {
    // This form searches the whole window decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRaceActivity_ViewBinding(final MyRaceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTenKm = Utils.findRequiredViewAsType(source, R.id.tv_ten_km, "field 'tvTenKm'", TextView.class);
    target.tvHalfKm = Utils.findRequiredViewAsType(source, R.id.tv_half_km, "field 'tvHalfKm'", TextView.class);
    target.tvFullKm = Utils.findRequiredViewAsType(source, R.id.tv_full_km, "field 'tvFullKm'", TextView.class);
    target.tvRankBaoming = Utils.findRequiredViewAsType(source, R.id.tv_rank_baoming, "field 'tvRankBaoming'", TextView.class);
    target.tvRankComplete = Utils.findRequiredViewAsType(source, R.id.tv_rank_complete, "field 'tvRankComplete'", TextView.class);
    target.tvMarathonBaoming = Utils.findRequiredViewAsType(source, R.id.tv_marathon_baoming, "field 'tvMarathonBaoming'", TextView.class);
    target.tvMarathonComplete = Utils.findRequiredViewAsType(source, R.id.tv_marathon_complete, "field 'tvMarathonComplete'", TextView.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    View view;
    // Views that carry a click handler are found untyped first and then cast into the field, so a
    // single lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_10, "field 'll10' and method 'onViewClicked'");
    target.ll10 = Utils.castView(view, R.id.ll_10, "field 'll10'", LinearLayout.class);
    ll10Click = view;
    // DebouncingOnClickListener drops further taps until the main thread has moved on from the one
    // it handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_half, "field 'llHalf' and method 'onViewClicked'");
    target.llHalf = Utils.castView(view, R.id.ll_half, "field 'llHalf'", LinearLayout.class);
    llHalfClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_full, "field 'llFull' and method 'onViewClicked'");
    target.llFull = Utils.castView(view, R.id.ll_full, "field 'llFull'", LinearLayout.class);
    llFullClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    backIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Title-bar views are bound after the clickable ones; each lookup is independent, so their
    // order has no effect.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRaceActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivHead = null;
    target.tvName = null;
    target.tvTenKm = null;
    target.tvHalfKm = null;
    target.tvFullKm = null;
    target.tvRankBaoming = null;
    target.tvRankComplete = null;
    target.tvMarathonBaoming = null;
    target.tvMarathonComplete = null;
    target.tabContainer = null;
    target.viewPager = null;
    target.activityMain = null;
    target.magicIndicator = null;
    target.rlRoot = null;
    target.ll10 = null;
    target.llHalf = null;
    target.llFull = null;
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;

    // The anonymous listeners capture target, so removing them stops these views from holding on
    // to the activity.
    ll10Click.setOnClickListener(null);
    ll10Click = null;
    llHalfClick.setOnClickListener(null);
    llHalfClick = null;
    llFullClick.setOnClickListener(null);
    llFullClick = null;
    backIconClick.setOnClickListener(null);
    backIconClick = null;
  }
}
