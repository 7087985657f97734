/*
 * Connects TeamListRoomActivity's annotated fields to views in the layout and forwards clicks on
 * four of them to onViewClicked. The constructor finds each required view by id, checks its type
 * and stores it in the activity. The clickable views are also kept here so that unbind can remove
 * their listeners before it clears every reference, which it allows only once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamListRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null is what marks the
   * bindings as cleared.
   */
  private TeamListRoomActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their click listeners.
   */
  private View backIconView;
  private View tvRightView;
  private View rightIconView;
  private View nextBtnView;

  @UiThread
  public TeamListRoomActivity_ViewBinding(TeamListRoomActivity target) {
    // Uses the window's decor view as the root where the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamListRoomActivity_ViewBinding(final TeamListRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so every
    // listed view has to exist.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    backIconView = view;
    // DebouncingOnClickListener passes on only one click in a short burst; back, results, tutorial
    // and create all go to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bot = Utils.findRequiredViewAsType(source, R.id.bot, "field 'bot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamListRoomActivity target = this.target;
    // A second call to unbind is rejected because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds the views after unbinding.
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.rlRoot = null;
    target.gridView = null;
    target.refreshLayout = null;
    target.root = null;
    target.nextBtn = null;
    target.bot = null;

    // Removes each stored click listener before dropping its view reference.
    backIconView.setOnClickListener(null);
    backIconView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
