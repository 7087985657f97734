/*
 * Wires the views of a WatchTeamRunActivity to its fields, in ButterKnife's generated-binding
 * style. The two-argument constructor looks up each required view under source, casts it and
 * stores it on the target. The back icon and the title also get debounced click listeners that
 * forward to target.onViewClicked. unbind undoes all this once: it nulls the fields, removes both
 * listeners and throws on a second call.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

/**
 * Binds WatchTeamRunActivity's @BindView fields and routes its @OnClick views to onViewClicked.
 * unbind clears the fields and the click listeners.
 */
public class WatchTeamRunActivity_ViewBinding implements Unbinder {
  private WatchTeamRunActivity target;

  /**
   * These two views are kept so that unbind can remove their click listeners after the target's
   * fields are nulled.
   */
  private View viewBackIcon;
  private View viewTvTitle;

  @UiThread
  public WatchTeamRunActivity_ViewBinding(WatchTeamRunActivity target) {
    // The window's decor view is the root that every id below is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchTeamRunActivity_ViewBinding(final WatchTeamRunActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws with this description when the id is not found under source.
    // Utils.castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    viewBackIcon = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been reset.
    // A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and cast in one call.
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_time_now, "field 'tvTimeNow'", TextView.class);
    target.tvTimeAll = Utils.findRequiredViewAsType(source, R.id.tv_time_all, "field 'tvTimeAll'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.tvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'tvAim'", TextView.class);
    target.rankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'rankRv'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchTeamRunActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.rightIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTimeNow = null;
    target.tvTimeAll = null;
    target.tvAction = null;
    target.tvAim = null;
    target.rankRv = null;
    target.rlRoot = null;

    // Removing the listeners drops the anonymous classes and, with them, their captured reference
    // to the activity.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
  }
}
