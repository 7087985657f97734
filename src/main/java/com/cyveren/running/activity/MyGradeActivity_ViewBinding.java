/*
 * Binds MyGradeActivity's title bar and nine text and image views into the activity's fields. Two
 * views, the back icon and the title text, forward clicks to onViewClicked. unbind nulls every
 * field, removes both listeners and rejects a repeated call.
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

/**
 * Binds MyGradeActivity's @BindView fields and routes its @OnClick views to onViewClicked.
 * unbind clears the fields and the click listeners.
 */
public class MyGradeActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind; null here means the binding is already
   * released.
   */
  private MyGradeActivity target;

  /**
   * The two clickable views, kept so unbind can detach their listeners after it has nulled the
   * activity's fields.
   */
  private View viewBackIcon;
  private View viewTvTitle;

  @UiThread
  public MyGradeActivity_ViewBinding(MyGradeActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGradeActivity_ViewBinding(final MyGradeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    viewBackIcon = view;
    // Calls the captured target parameter; ButterKnife's debouncing drops repeat clicks that
    // arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is bound both as a field and as a click source, so onViewClicked must handle
    // taps from tv_title as well as from back_icon and tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings; each throws at bind time if its id is absent from source or belongs to
    // a view of another type.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.tvDisAll = Utils.findRequiredViewAsType(source, R.id.tv_dis_all, "field 'tvDisAll'", TextView.class);
    target.tvDurationAll = Utils.findRequiredViewAsType(source, R.id.tv_duration_all, "field 'tvDurationAll'", TextView.class);
    target.tvDuration10 = Utils.findRequiredViewAsType(source, R.id.tv_duration_10, "field 'tvDuration10'", TextView.class);
    target.tvDuration5 = Utils.findRequiredViewAsType(source, R.id.tv_duration_5, "field 'tvDuration5'", TextView.class);
    target.tvDuration3 = Utils.findRequiredViewAsType(source, R.id.tv_duration_3, "field 'tvDuration3'", TextView.class);
    target.tvDurationHalf = Utils.findRequiredViewAsType(source, R.id.tv_duration_half, "field 'tvDurationHalf'", TextView.class);
    target.tvDurationFull = Utils.findRequiredViewAsType(source, R.id.tv_duration_full, "field 'tvDurationFull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGradeActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.tvDisAll = null;
    target.tvDurationAll = null;
    target.tvDuration10 = null;
    target.tvDuration5 = null;
    target.tvDuration3 = null;
    target.tvDurationHalf = null;
    target.tvDurationFull = null;

    // Listeners are removed through the saved views because the activity's own fields are already
    // null at this point.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
  }
}
