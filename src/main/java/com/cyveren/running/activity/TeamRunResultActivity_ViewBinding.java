/*
 * Binds TeamRunResultActivity's view fields to the views in its layout, sends clicks on four
 * buttons to the activity's single onViewClicked method, and undoes all of this in unbind. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps its own reference, so unbind can detach the
 * listener later. Binding must run after the layout is set, because every lookup is required.
 * unbind may be called only once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class TeamRunResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private TeamRunResultActivity target;

  /**
   * Holds the back_icon view so unbind can clear its click listener. view2131296374,
   * view2131296400 and view2131296399 do the same for the leave-team, watch-continue and
   * watch-back buttons.
   */
  private View view2131296319;

  private View view2131296374;

  private View view2131296400;

  private View view2131296399;

  @UiThread
  public TeamRunResultActivity_ViewBinding(TeamRunResultActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamRunResultActivity_ViewBinding(final TeamRunResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is absent. A layout missing
    // back_icon therefore fails at bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap does not run the handler twice. Every clickable view here passes itself to the
    // same onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step by findRequiredViewAsType. It
    // also throws if the view is not of the expected class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.creatorHeadImg = Utils.findRequiredViewAsType(source, R.id.creator_head_img, "field 'creatorHeadImg'", CircleImageView.class);
    target.creatorName = Utils.findRequiredViewAsType(source, R.id.creator_name, "field 'creatorName'", TextView.class);
    target.creatorLevel = Utils.findRequiredViewAsType(source, R.id.creator_level, "field 'creatorLevel'", TextView.class);
    target.tvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'tvAim'", TextView.class);
    target.tvPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'tvPace'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivRankAnim = Utils.findRequiredViewAsType(source, R.id.iv_rank_anim, "field 'ivRankAnim'", ImageView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_leave_team, "field 'btnLeaveTeam' and method 'onViewClicked'");
    target.btnLeaveTeam = Utils.castView(view, R.id.btn_leave_team, "field 'btnLeaveTeam'", ImageButton.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_watch_continue, "field 'btnWatchContinue' and method 'onViewClicked'");
    target.btnWatchContinue = Utils.castView(view, R.id.btn_watch_continue, "field 'btnWatchContinue'", ImageButton.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_watch_back, "field 'btnWatchBack' and method 'onViewClicked'");
    target.btnWatchBack = Utils.castView(view, R.id.btn_watch_back, "field 'btnWatchBack'", ImageButton.class);
    view2131296399 = view;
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
    // The target is copied to a local so the field can be cleared first. A repeated call then hits
    // the null check and throws instead of nulling the fields twice.
    TeamRunResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field stops the activity from holding on to its views once the caller
    // unbinds.
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.rlRoot = null;
    target.ivLoading = null;
    target.llLoading = null;
    target.creatorHeadImg = null;
    target.creatorName = null;
    target.creatorLevel = null;
    target.tvAim = null;
    target.tvPace = null;
    target.tvTime = null;
    target.tvRank = null;
    target.ivRankAnim = null;
    target.llData = null;
    target.btnLeaveTeam = null;
    target.btnWatchContinue = null;
    target.listView = null;
    target.btnWatchBack = null;

    // Listeners are detached from the kept views because each anonymous listener captures target.
    // Leaving them in place would keep the activity reachable through those views.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
