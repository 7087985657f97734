/*
 * Connects RunDataFragment's annotated fields to the views found by id in the fragment's root
 * view. Clicks on the map switch, back icon, right icon and lock switch are routed to
 * onViewClicked through debouncing listeners. The constructor fills every field once. unbind nulls
 * them again and removes the four click listeners. A second unbind finds the target already
 * cleared and throws. RunDataFragment obtains one of these from ButterKnife.bind in onCreateView
 * and calls unbind in onDestroyView.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.ContinueButton;
import com.cyveren.running.common.view.GpsStatusView;
import com.cyveren.running.widget.PauseButton;
import com.cyveren.running.widget.ShiningFontView;
import com.cyveren.running.common.widget.SlideLockView;
import com.cyveren.running.widget.StopButton;

public class RunDataFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  private RunDataFragment target;

  /**
   * Kept so that unbind can detach the click listeners from these four views after the fragment's
   * fields are cleared.
   */
  private View viewSwitchMap;
  private View viewBackIcon;
  private View viewRightIcon;
  private View viewSwitchLock;

  @UiThread
  public RunDataFragment_ViewBinding(final RunDataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and castView throws when the view
    // is not an ImageView. The text names the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.switch_map, "field 'switchMap' and method 'onViewClicked'");
    target.switchMap = Utils.castView(view, R.id.switch_map, "field 'switchMap'", ImageView.class);
    viewSwitchMap = view;
    // A DebouncingOnClickListener drops a click that follows too quickly after another, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are looked up and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    viewRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gpsView = Utils.findRequiredViewAsType(source, R.id.gps_view, "field 'gpsView'", GpsStatusView.class);
    target.switchPause = Utils.findRequiredViewAsType(source, R.id.switch_pause, "field 'switchPause'", PauseButton.class);
    view = Utils.findRequiredView(source, R.id.switch_lock, "field 'switchLock' and method 'onViewClicked'");
    target.switchLock = Utils.castView(view, R.id.switch_lock, "field 'switchLock'", ImageView.class);
    viewSwitchLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRunStutas = Utils.findRequiredViewAsType(source, R.id.ll_run_stutas, "field 'llRunStutas'", LinearLayout.class);
    target.switchContinue = Utils.findRequiredViewAsType(source, R.id.switch_continue, "field 'switchContinue'", ContinueButton.class);
    target.switchStop = Utils.findRequiredViewAsType(source, R.id.switch_stop, "field 'switchStop'", StopButton.class);
    target.llPauseStutas = Utils.findRequiredViewAsType(source, R.id.ll_pause_stutas, "field 'llPauseStutas'", LinearLayout.class);
    target.llDisplayData = Utils.findRequiredViewAsType(source, R.id.ll_display_data, "field 'llDisplayData'", LinearLayout.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.lockView, "field 'lockView'", SlideLockView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.fontView = Utils.findRequiredViewAsType(source, R.id.fontView, "field 'fontView'", ShiningFontView.class);
    target.flLockView = Utils.findRequiredViewAsType(source, R.id.fl_lockView, "field 'flLockView'", FrameLayout.class);
  }

  /**
   * Marked so that any override of unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    RunDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the fragment, so it no longer refers to the destroyed view tree.
    target.switchMap = null;
    target.backIcon = null;
    target.tvTitle = null;
    target.rightIcon = null;
    target.gpsView = null;
    target.switchPause = null;
    target.switchLock = null;
    target.llRunStutas = null;
    target.switchContinue = null;
    target.switchStop = null;
    target.llPauseStutas = null;
    target.llDisplayData = null;
    target.lockView = null;
    target.tvRight = null;
    target.fontView = null;
    target.flLockView = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // back into the fragment.
    viewSwitchMap.setOnClickListener(null);
    viewSwitchMap = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewRightIcon.setOnClickListener(null);
    viewRightIcon = null;
    viewSwitchLock.setOnClickListener(null);
    viewSwitchLock = null;
  }
}
