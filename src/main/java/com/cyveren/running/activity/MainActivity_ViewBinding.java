/*
 * Binds MainActivity's home layout into the activity's fields: the four HomeMenuView tabs, the
 * pager, the drawer with its NavigationView and menu rows, and the background and animation views.
 * Nine views get a click listener that forwards to onViewClicked. Three of them (ll_black,
 * ll_order, ll_my_devices) have no activity field and are held only by this binding. unbind nulls
 * the fields, removes all nine listeners and fails on a second call.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.HomeMenuView;
import com.cyveren.running.widget.NoScrollViewPager;
import com.cyveren.running.widget.RevealAnimationLayout;

/**
 * Binds MainActivity's views and its drawer's click handlers (all routed to onViewClicked).
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a repeated call.
   */
  private MainActivity target;
  /**
   * Saved clickable views; for ll_black, ll_order and ll_my_devices these are the only references
   * to the views, so they are the only way unbind can detach those listeners.
   */
  private View viewIvHumanRun;
  private View viewLlWallet;
  private View viewLlMyInfo;
  private View viewLlSetting;
  private View viewLlHelp;
  private View viewLlLogout;
  private View viewLlBlack;
  private View viewLlOrder;
  private View viewLlMyDevices;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class, so a layout that no longer matches fails during binding.
    target.findBtn = Utils.findRequiredViewAsType(source, R.id.find, "field 'findBtn'", HomeMenuView.class);
    target.squareBtn = Utils.findRequiredViewAsType(source, R.id.square, "field 'squareBtn'", HomeMenuView.class);
    target.talkBtn = Utils.findRequiredViewAsType(source, R.id.talk, "field 'talkBtn'", HomeMenuView.class);
    target.mineBtn = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mineBtn'", HomeMenuView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // ivBg is cast only to View, so the layout may give this id any view type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", View.class);
    // A clickable view is found as a View first, so the same instance feeds the field, the saved
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv_human_run, "field 'ivHumanRun' and method 'onViewClicked'");
    target.ivHumanRun = Utils.castView(view, R.id.iv_human_run, "field 'ivHumanRun'", ImageView.class);
    viewIvHumanRun = view;
    // Forwards to the captured target parameter, so the listener works whatever this.target holds;
    // ButterKnife's debouncing drops repeat clicks that arrive before the first is handled.
    // onViewClicked receives all nine views and must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_info, "field 'llMyInfo' and method 'onViewClicked'");
    target.llMyInfo = Utils.castView(view, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
    viewLlMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    viewLlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    viewLlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
    target.animatLayout = Utils.findRequiredViewAsType(source, R.id.animat_layout, "field 'animatLayout'", RevealAnimationLayout.class);
    // Only a click route is declared for ll_black, so the view is looked up for the listener but
    // no activity field receives it; ll_order and ll_my_devices below are bound the same way.
    view = Utils.findRequiredView(source, R.id.ll_black, "method 'onViewClicked'");
    viewLlBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    viewLlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_devices, "method 'onViewClicked'");
    viewLlMyDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eighteen declared fields are nulled here; the three rows without a field are
    // reached only through their saved views below.
    target.findBtn = null;
    target.squareBtn = null;
    target.talkBtn = null;
    target.mineBtn = null;
    target.viewPager = null;
    target.drawerLayout = null;
    target.rlRoot = null;
    target.ivBg = null;
    target.ivHumanRun = null;
    target.navigationView = null;
    target.llWallet = null;
    target.llMyInfo = null;
    target.llScan = null;
    target.llSetting = null;
    target.llHelp = null;
    target.llLogout = null;
    target.llBot = null;
    target.animatLayout = null;

    // Each listener captures the activity, so it is removed to stop a view that outlives the
    // activity from keeping it reachable.
    viewIvHumanRun.setOnClickListener(null);
    viewIvHumanRun = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlMyInfo.setOnClickListener(null);
    viewLlMyInfo = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewLlHelp.setOnClickListener(null);
    viewLlHelp = null;
    viewLlLogout.setOnClickListener(null);
    viewLlLogout = null;
    viewLlBlack.setOnClickListener(null);
    viewLlBlack = null;
    viewLlOrder.setOnClickListener(null);
    viewLlOrder = null;
    viewLlMyDevices.setOnClickListener(null);
    viewLlMyDevices = null;
  }
}
