/*
 * Binds the views of an aim-setting screen onto an AimSettingActivity's fields and sends every
 * click on them to its single onViewClicked handler. The two-argument constructor looks up each id
 * under a root view, casts it to the declared widget type and assigns it to the activity. For
 * clickable ids it also keeps the View in a private field and installs a debouncing listener that
 * forwards to the activity. Construction must happen after the activity's layout is inflated,
 * because a missing id or a wrong type throws at once. unbind undoes all of this exactly once: it
 * clears the activity's fields, detaches each listener and drops the held views so the activity
 * can be released.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class AimSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields; unbind sets it to null, which is also how a second
   * unbind call is detected.
   */
  private AimSettingActivity target;

  /**
   * Each View field below holds a clicked view only so that unbind can later remove its listener;
   * the activity's own fields are cleared separately.
   */
  private View backIconView;
  private View rightIconView;
  private View btnSureView;
  private View km1View;
  private View km2View;
  private View km3View;
  private View km4View;
  private View km5View;
  private View kmSetView;
  private View time1View;
  private View time2View;
  private View time3View;
  private View time4View;
  private View time5View;
  private View timeSetView;
  private View kcal1View;
  private View kcal2View;
  private View kcal3View;
  private View kcal4View;
  private View kcal5View;
  private View kcalSetView;
  /**
   * These three containers are clickable but have no matching field on the activity, so only their
   * listeners are managed, and only through these references.
   */
  private View llKmSetView;
  private View llTimeSetView;
  private View llKcalSetView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * the first lookup fails.
   */
  @UiThread
  public AimSettingActivity_ViewBinding(AimSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, for example one inflated separately; every id listed below must
   * be present under source.
   */
  @UiThread
  public AimSettingActivity_ViewBinding(final AimSettingActivity target, View source) {
    this.target = target;

    // Shared scratch variable: each clickable id is found once, cast for the activity field, then
    // stored and given a listener, so the same View instance serves all three uses.
    View view;
    // findRequiredView throws with this description if the id is absent from source, and castView
    // throws if the view is not the named class; either way binding stops partway, with only the
    // earlier fields set.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    backIconView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick; the anonymous
    // class captures target, which is why unbind must detach it to avoid keeping the activity
    // alive.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler forwards the same way, so onViewClicked has to tell the views apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and typed in one call and get no listener and no private View
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The km, time and kcal groups each repeat the same pattern for five numbered views plus one
    // set view, all sharing the one click path.
    view = Utils.findRequiredView(source, R.id.km1, "field 'km1' and method 'onViewClicked'");
    target.km1 = Utils.castView(view, R.id.km1, "field 'km1'", TextView.class);
    km1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.km2, "field 'km2' and method 'onViewClicked'");
    target.km2 = Utils.castView(view, R.id.km2, "field 'km2'", TextView.class);
    km2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.km3, "field 'km3' and method 'onViewClicked'");
    target.km3 = Utils.castView(view, R.id.km3, "field 'km3'", TextView.class);
    km3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.km4, "field 'km4' and method 'onViewClicked'");
    target.km4 = Utils.castView(view, R.id.km4, "field 'km4'", TextView.class);
    km4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.km5, "field 'km5' and method 'onViewClicked'");
    target.km5 = Utils.castView(view, R.id.km5, "field 'km5'", TextView.class);
    km5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.km_set, "field 'kmSet' and method 'onViewClicked'");
    target.kmSet = Utils.castView(view, R.id.km_set, "field 'kmSet'", TextView.class);
    kmSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time1, "field 'time1' and method 'onViewClicked'");
    target.time1 = Utils.castView(view, R.id.time1, "field 'time1'", TextView.class);
    time1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time2, "field 'time2' and method 'onViewClicked'");
    target.time2 = Utils.castView(view, R.id.time2, "field 'time2'", TextView.class);
    time2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time3, "field 'time3' and method 'onViewClicked'");
    target.time3 = Utils.castView(view, R.id.time3, "field 'time3'", TextView.class);
    time3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time4, "field 'time4' and method 'onViewClicked'");
    target.time4 = Utils.castView(view, R.id.time4, "field 'time4'", TextView.class);
    time4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time5, "field 'time5' and method 'onViewClicked'");
    target.time5 = Utils.castView(view, R.id.time5, "field 'time5'", TextView.class);
    time5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_set, "field 'timeSet' and method 'onViewClicked'");
    target.timeSet = Utils.castView(view, R.id.time_set, "field 'timeSet'", TextView.class);
    timeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kcal1, "field 'kcal1' and method 'onViewClicked'");
    target.kcal1 = Utils.castView(view, R.id.kcal1, "field 'kcal1'", TextView.class);
    kcal1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kcal2, "field 'kcal2' and method 'onViewClicked'");
    target.kcal2 = Utils.castView(view, R.id.kcal2, "field 'kcal2'", TextView.class);
    kcal2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kcal3, "field 'kcal3' and method 'onViewClicked'");
    target.kcal3 = Utils.castView(view, R.id.kcal3, "field 'kcal3'", TextView.class);
    kcal3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kcal4, "field 'kcal4' and method 'onViewClicked'");
    target.kcal4 = Utils.castView(view, R.id.kcal4, "field 'kcal4'", TextView.class);
    kcal4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kcal5, "field 'kcal5' and method 'onViewClicked'");
    target.kcal5 = Utils.castView(view, R.id.kcal5, "field 'kcal5'", TextView.class);
    kcal5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kcal_set, "field 'kcalSet' and method 'onViewClicked'");
    target.kcalSet = Utils.castView(view, R.id.kcal_set, "field 'kcalSet'", TextView.class);
    kcalSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three edit icons are bound as ImageViews without listeners, so tapping them triggers
    // nothing from this class.
    target.kmEdit = Utils.findRequiredViewAsType(source, R.id.km_edit, "field 'kmEdit'", ImageView.class);
    target.timeEdit = Utils.findRequiredViewAsType(source, R.id.time_edit, "field 'timeEdit'", ImageView.class);
    target.kcalEdit = Utils.findRequiredViewAsType(source, R.id.kcal_edit, "field 'kcalEdit'", ImageView.class);
    // The description names only the method because no activity field receives this container; the
    // returned View is kept solely so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.ll_km_set, "method 'onViewClicked'");
    llKmSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_set, "method 'onViewClicked'");
    llTimeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kcal_set, "method 'onViewClicked'");
    llKcalSetView = view;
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
    // Reads target into a local before clearing the field, so the rest of the method can still
    // reach the activity after this binding marks itself unbound.
    AimSettingActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields makes any later access in the activity throw
    // NullPointerException instead of touching detached views.
    target.backIcon = null;
    target.tvTitle = null;
    target.rightIcon = null;
    target.btnSure = null;
    target.km1 = null;
    target.km2 = null;
    target.km3 = null;
    target.km4 = null;
    target.km5 = null;
    target.kmSet = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.time4 = null;
    target.time5 = null;
    target.timeSet = null;
    target.kcal1 = null;
    target.kcal2 = null;
    target.kcal3 = null;
    target.kcal4 = null;
    target.kcal5 = null;
    target.kcalSet = null;
    target.kmEdit = null;
    target.timeEdit = null;
    target.kcalEdit = null;

    // Removing each listener breaks the reference from the view to the anonymous listener and
    // through it to the activity; all 24 stored views, including the three containers, are handled
    // here.
    backIconView.setOnClickListener(null);
    backIconView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    km1View.setOnClickListener(null);
    km1View = null;
    km2View.setOnClickListener(null);
    km2View = null;
    km3View.setOnClickListener(null);
    km3View = null;
    km4View.setOnClickListener(null);
    km4View = null;
    km5View.setOnClickListener(null);
    km5View = null;
    kmSetView.setOnClickListener(null);
    kmSetView = null;
    time1View.setOnClickListener(null);
    time1View = null;
    time2View.setOnClickListener(null);
    time2View = null;
    time3View.setOnClickListener(null);
    time3View = null;
    time4View.setOnClickListener(null);
    time4View = null;
    time5View.setOnClickListener(null);
    time5View = null;
    timeSetView.setOnClickListener(null);
    timeSetView = null;
    kcal1View.setOnClickListener(null);
    kcal1View = null;
    kcal2View.setOnClickListener(null);
    kcal2View = null;
    kcal3View.setOnClickListener(null);
    kcal3View = null;
    kcal4View.setOnClickListener(null);
    kcal4View = null;
    kcal5View.setOnClickListener(null);
    kcal5View = null;
    kcalSetView.setOnClickListener(null);
    kcalSetView = null;
    llKmSetView.setOnClickListener(null);
    llKmSetView = null;
    llTimeSetView.setOnClickListener(null);
    llTimeSetView = null;
    llKcalSetView.setOnClickListener(null);
    llKcalSetView = null;
  }
}
