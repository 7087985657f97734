/*
 * Connects an AccountSettingActivity to its layout. The constructor looks up each of the
 * activity's 24 view fields by required id. For eleven of them it also installs a debounced click
 * listener that forwards to the activity's onViewClicked. Those eleven views are kept in fields
 * here so unbind can detach their listeners. unbind may run once: it nulls the activity's view
 * fields, then removes and forgets the listeners.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private AccountSettingActivity target;

  /**
   * One field per clickable view, so unbind can reach the listener after the activity's own fields
   * are nulled.
   */
  private View viewRlZhbd;

  private View viewRlPbqx;

  private View viewRlQchc;

  private View viewRlGypp;

  private View viewRlYjfk;

  private View viewRlYszc;

  private View viewRlPbsd;

  private View viewRlYhxy;

  private View viewBackIcon;

  private View viewRlZhuxiao;

  private View viewTvSuggest;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View view) {
    this.target = target;

    View view2;
    // findRequiredViewAsType finds and casts in one step and throws, quoting this description, if
    // the id is missing or the type differs.
    target.cbReceiveMsg = Utils.findRequiredViewAsType(view, R.id.cb_receive_msg, "field 'cbReceiveMsg'", CheckBox.class);
    // Clickable views take two steps so the uncast View can be stored for unbind. A missing id or
    // a wrong type throws with the given description.
    view2 = Utils.findRequiredView(view, R.id.rl_zhbd, "field 'rlZhbd' and method 'onViewClicked'");
    target.rlZhbd = Utils.castView(view2, R.id.rl_zhbd, "field 'rlZhbd'", RelativeLayout.class);
    viewRlZhbd = view2;
    // DebouncingOnClickListener ignores a repeat click that comes before the previous one is
    // handled; every clickable view goes to the same onViewClicked, which branches on the id.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.rl_pbqx, "field 'rlPbqx' and method 'onViewClicked'");
    target.rlPbqx = Utils.castView(view2, R.id.rl_pbqx, "field 'rlPbqx'", RelativeLayout.class);
    viewRlPbqx = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.rl_qchc, "field 'rlQchc' and method 'onViewClicked'");
    target.rlQchc = Utils.castView(view2, R.id.rl_qchc, "field 'rlQchc'", RelativeLayout.class);
    viewRlQchc = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.rl_gypp, "field 'rlGypp' and method 'onViewClicked'");
    target.rlGypp = Utils.castView(view2, R.id.rl_gypp, "field 'rlGypp'", RelativeLayout.class);
    viewRlGypp = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.rl_yjfk, "field 'rlYjfk' and method 'onViewClicked'");
    target.rlYjfk = Utils.castView(view2, R.id.rl_yjfk, "field 'rlYjfk'", RelativeLayout.class);
    viewRlYjfk = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view2, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    viewBackIcon = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    // Only the box is bound here; its change listener is attached by the activity's initView.
    target.cbOpenMoni = Utils.findRequiredViewAsType(view, R.id.cb_open_moni, "field 'cbOpenMoni'", CheckBox.class);
    view2 = Utils.findRequiredView(view, R.id.rl_yszc, "field 'rlYszc' and method 'onViewClicked'");
    target.rlYszc = Utils.castView(view2, R.id.rl_yszc, "field 'rlYszc'", RelativeLayout.class);
    viewRlYszc = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSpeed = Utils.findRequiredViewAsType(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    // The activity hides this row in some cases, and a GONE view receives no clicks, so the speed
    // dialog opens only while the row is shown.
    view2 = Utils.findRequiredView(view, R.id.rl_pbsd, "field 'rlPbsd' and method 'onViewClicked'");
    target.rlPbsd = Utils.castView(view2, R.id.rl_pbsd, "field 'rlPbsd'", RelativeLayout.class);
    viewRlPbsd = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view2 = Utils.findRequiredView(view, R.id.rl_yhxy, "field 'rlYhxy' and method 'onViewClicked'");
    target.rlYhxy = Utils.castView(view2, R.id.rl_yhxy, "field 'rlYhxy'", RelativeLayout.class);
    viewRlYhxy = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOpenMoni = Utils.findRequiredViewAsType(view, R.id.rl_open_moni, "field 'rlOpenMoni'", RelativeLayout.class);
    target.tvZhuxiao = Utils.findRequiredViewAsType(view, R.id.tv_zhuxiao, "field 'tvZhuxiao'", TextView.class);
    view2 = Utils.findRequiredView(view, R.id.rl_zhuxiao, "field 'rlZhuxiao' and method 'onViewClicked'");
    target.rlZhuxiao = Utils.castView(view2, R.id.rl_zhuxiao, "field 'rlZhuxiao'", RelativeLayout.class);
    viewRlZhuxiao = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // No click listener for the location row or box; the box's change listener is set in the
    // activity.
    target.cbLocation = Utils.findRequiredViewAsType(view, R.id.cb_location, "field 'cbLocation'", CheckBox.class);
    target.rlLocation = Utils.findRequiredViewAsType(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.ivCache = Utils.findRequiredViewAsType(view, R.id.iv_cache, "field 'ivCache'", ImageView.class);
    // The suggest text goes to the same onViewClicked branch as rl_yjfk.
    view2 = Utils.findRequiredView(view, R.id.tv_suggest, "field 'tvSuggest' and method 'onViewClicked'");
    target.tvSuggest = Utils.castView(view2, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    viewTvSuggest = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // A second unbind fails here instead of calling into listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 24 fields are cleared before the listeners, so the activity holds no views after this
    // point.
    target.cbReceiveMsg = null;
    target.rlZhbd = null;
    target.rlPbqx = null;
    target.rlQchc = null;
    target.rlGypp = null;
    target.rlYjfk = null;
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.cbOpenMoni = null;
    target.rlYszc = null;
    target.tvSpeed = null;
    target.rlPbsd = null;
    target.tvCache = null;
    target.rlYhxy = null;
    target.rlOpenMoni = null;
    target.tvZhuxiao = null;
    target.rlZhuxiao = null;
    target.rlRoot = null;
    target.cbLocation = null;
    target.rlLocation = null;
    target.ivCache = null;
    target.tvSuggest = null;

    // Each listener captured the final target, so clearing it removes the view's reference to the
    // activity.
    viewRlZhbd.setOnClickListener(null);
    viewRlZhbd = null;
    viewRlPbqx.setOnClickListener(null);
    viewRlPbqx = null;
    viewRlQchc.setOnClickListener(null);
    viewRlQchc = null;
    viewRlGypp.setOnClickListener(null);
    viewRlGypp = null;
    viewRlYjfk.setOnClickListener(null);
    viewRlYjfk = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewRlYszc.setOnClickListener(null);
    viewRlYszc = null;
    viewRlPbsd.setOnClickListener(null);
    viewRlPbsd = null;
    viewRlYhxy.setOnClickListener(null);
    viewRlYhxy = null;
    viewRlZhuxiao.setOnClickListener(null);
    viewRlZhuxiao = null;
    viewTvSuggest.setOnClickListener(null);
    viewTvSuggest = null;
  }
}
