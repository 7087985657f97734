/*
 * Connects ResultIndoorActivity's fields to the views in its layout and routes clicks on the back
 * and share icons to onViewClicked. The constructor looks up each required view, casts it to the
 * field's type and assigns it. The two clickable views are kept so that unbind can remove their
 * listeners. unbind may run only once and clears every field it set.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.DataCardView;
import com.cyveren.running.widget.HeartRateCardView;
import com.cyveren.running.widget.PaceCardView;
import com.cyveren.running.widget.StepMinCardView;

/**
 * Class ResultIndoorActivity_ViewBinding.ResultIndoorActivity_ViewBinding
 *            Field backIcon
 *            Field tvTitle
 *            Field rightIcon
 *            Field dataView
 *            Field peisuView
 *            Field stepView
 *            Field scollview
 *            Field heartRateView
 *            Method onViewClicked
 */
public class ResultIndoorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  private ResultIndoorActivity target;

  /**
   * Back icon view, kept so unbind can remove its click listener.
   */
  private View view2131296319;

  private View view2131297350;

  @UiThread
  public ResultIndoorActivity_ViewBinding(ResultIndoorActivity target) {
    // For an activity, the decor view is the root in which all the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultIndoorActivity_ViewBinding(final ResultIndoorActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field and the method when the id is missing
    // from the layout, so renaming an id in the layout needs a matching change in the activity.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The share icon goes through the same onViewClicked, which tells the two views apart by their
    // id.
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataView = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'dataView'", DataCardView.class);
    target.peisuView = Utils.findRequiredViewAsType(source, R.id.peisu_view, "field 'peisuView'", PaceCardView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepMinCardView.class);
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", NestedScrollView.class);
    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.heartRate_view, "field 'heartRateView'", HeartRateCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultIndoorActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.rightIcon = null;
    target.dataView = null;
    target.peisuView = null;
    target.stepView = null;
    target.scollview = null;
    target.heartRateView = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
  }
}
