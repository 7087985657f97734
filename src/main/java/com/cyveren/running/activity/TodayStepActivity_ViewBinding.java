/*
 * Connects TodayStepActivity's view fields to views in the activity's window and sends clicks on
 * the back, upload, share and week-row views to its onViewClicked. The constructor looks up each
 * view by id and checks its type. It also keeps the four clickable views in fields of its own, so
 * that unbind can detach their listeners after nulling the activity's eight view fields. A binding
 * can be cleared just once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.CircleProgressBar;

public class TodayStepActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private TodayStepActivity target;

  /**
   * Kept separately because unbind nulls the activity's fields before it removes the listeners.
   */
  private View backIconClickView;

  private View uploadIconClickView;

  private View shareIconClickView;

  private View llWeekClickView;

  @UiThread
  public TodayStepActivity_ViewBinding(TodayStepActivity target) {
    // The window's decor view is the search root, so any view in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayStepActivity_ViewBinding(final TodayStepActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view has a different type; the quoted text names the
    // field in that error.
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // The lookup and the cast are split because the same view also gets a click listener; the
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    backIconClickView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners, so a
    // second click on any bound view is dropped until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_icon, "field 'uploadIcon' and method 'onViewClicked'");
    target.uploadIcon = Utils.castView(view, R.id.upload_icon, "field 'uploadIcon'", ImageView.class);
    uploadIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'shareIcon' and method 'onViewClicked'");
    target.shareIcon = Utils.castView(view, R.id.share_icon, "field 'shareIcon'", ImageView.class);
    shareIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week, "field 'llWeek' and method 'onViewClicked'");
    target.llWeek = Utils.castView(view, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    llWeekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'tvAim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayStepActivity target = this.target;
    // A second unbind fails fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgress = null;
    target.tvProgress = null;
    target.backIcon = null;
    target.tvTitle = null;
    target.uploadIcon = null;
    target.shareIcon = null;
    target.llWeek = null;
    target.tvAim = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // at this point.
    backIconClickView.setOnClickListener(null);
    backIconClickView = null;
    uploadIconClickView.setOnClickListener(null);
    uploadIconClickView = null;
    shareIconClickView.setOnClickListener(null);
    shareIconClickView = null;
    llWeekClickView.setOnClickListener(null);
    llWeekClickView = null;
  }
}
