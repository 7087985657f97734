/*
 * Connects RankRaceInfoActivity's view fields to the views in its layout. Clicks on three views,
 * backIcon, rlJoin and ivAnimIcon, all go to the activity's onViewClicked. The constructor finds
 * and casts every view under a root view and keeps its own reference to each clickable one.
 * unbind, allowed once, nulls the activity's fields and then removes the three listeners through
 * those kept references.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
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
import com.cyveren.running.widget.BannerIndicator;
import com.cyveren.running.widget.CustomViewPager;
import com.cyveren.running.widget.MarqueTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds RankRaceInfoActivity's @BindView fields and routes its @OnClick views to onViewClicked.
 * unbind clears the fields and the click listeners.
 */
public class RankRaceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what makes a second unbind throw.
   */
  private RankRaceInfoActivity target;

  /**
   * Kept separately from the activity's fields so the listeners can still be removed once those
   * fields are nulled.
   */
  private View viewBackIcon;
  private View viewRlJoin;
  private View viewIvAnimIcon;

  /**
   * Searches under the window's decor view, so the activity's content must be set before the
   * binding is created.
   */
  @UiThread
  public RankRaceInfoActivity_ViewBinding(RankRaceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required id that is missing, or a view that does not match its field's type, throws right
   * away, and the message names the field.
   */
  @UiThread
  public RankRaceInfoActivity_ViewBinding(final RankRaceInfoActivity target, View source) {
    this.target = target;

    View view;
    // refreshLayout and root are display-only bindings with no listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    // The back icon is the first clickable view. It is cast to ImageButton and its untyped view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    viewBackIcon = view;
    // The debounced listener drops a click that arrives while an earlier one is still being
    // handled, then passes the clicked view on. onViewClicked must check which of the three views
    // it received.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title, viewPager and indicator must be the app's MarqueTextView, CustomViewPager and
    // BannerIndicator types in the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MarqueTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", BannerIndicator.class);
    target.tvCostCoins = Utils.findRequiredViewAsType(source, R.id.tv_cost_coins, "field 'tvCostCoins'", TextView.class);
    target.cost_jifen = Utils.findRequiredViewAsType(source, R.id.cost_jifen, "field 'cost_jifen'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    // The whole rlJoin layout takes the click; tvJoin inside it is bound for display only.
    view = Utils.findRequiredView(source, R.id.rl_join, "field 'rlJoin' and method 'onViewClicked'");
    target.rlJoin = Utils.castView(view, R.id.rl_join, "field 'rlJoin'", RelativeLayout.class);
    viewRlJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llJoin = Utils.findRequiredViewAsType(source, R.id.ll_join, "field 'llJoin'", LinearLayout.class);
    // ivAnimIcon is the third and last clickable view.
    view = Utils.findRequiredView(source, R.id.iv_anim_icon, "field 'ivAnimIcon' and method 'onViewClicked'");
    target.ivAnimIcon = Utils.castView(view, R.id.iv_anim_icon, "field 'ivAnimIcon'", ImageView.class);
    viewIvAnimIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four bindings are display-only.
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.iconJifen = Utils.findRequiredViewAsType(source, R.id.icon_jifen, "field 'iconJifen'", ImageView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.llJifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'llJifen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankRaceInfoActivity target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is nulled here, the three clickable ones as well.
    target.refreshLayout = null;
    target.root = null;
    target.backIcon = null;
    target.title = null;
    target.viewPager = null;
    target.indicator = null;
    target.tvCostCoins = null;
    target.cost_jifen = null;
    target.tvJoin = null;
    target.rlJoin = null;
    target.tvListTitle = null;
    target.tvJoinNum = null;
    target.listView = null;
    target.llJoin = null;
    target.ivAnimIcon = null;
    target.rlBar = null;
    target.iconJifen = null;
    target.tvJifen = null;
    target.llJifen = null;

    // Listeners are cleared through the stored views, because the activity's fields are null by
    // now.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewRlJoin.setOnClickListener(null);
    viewRlJoin = null;
    viewIvAnimIcon.setOnClickListener(null);
    viewIvAnimIcon = null;
  }
}
