/*
 * Connects FindFragment to its layout root. The constructor finds eighteen views by id and stores
 * them in the fragment's fields. Nine of these also get a debouncing click listener that passes
 * the tapped view to the fragment's onViewClicked. Each of those nine is also kept in a field of
 * this binding, so unbind can still detach the listeners after it has nulled the fragment's
 * fields. Construction runs on the UI thread, and unbind may run only once.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveren.running.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds FindFragment's views and click handlers to one inflated layout root.
 */
public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;
  /**
   * The clickable views, held here so unbind can still reach them once the fragment's fields are
   * null.
   */
  private View viewRlTodayStep;
  private View viewLlMoreMarathon;
  private View viewLlMoreList;
  private View viewIconGuize;
  private View viewIvHead;
  private View viewIvCreatRace;
  private View viewIvMyRace;
  private View viewLlRunTogether;
  private View viewIvMsg;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view while it is cast into the field,
    // saved here and given its listener.
    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // named class, so a layout missing any of these views fails at construction.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Clickable views are found and cast in two steps, because the untyped view is also needed for
    // the listener; the description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_more_marathon, "field 'llMoreMarathon' and method 'onViewClicked'");
    target.llMoreMarathon = Utils.castView(view, R.id.ll_more_marathon, "field 'llMoreMarathon'", LinearLayout.class);
    viewLlMoreMarathon = view;
    // The debouncing listener drops any click that arrives before the re-enable step, posted to
    // the main thread by the previous debounced click, has run; a quick double tap therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call this one method, passing the tapped view as p0.
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The layout id differs from the field name; the lookup goes by the id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_list, "field 'llMoreList' and method 'onViewClicked'");
    target.llMoreList = Utils.castView(view, R.id.ll_more_list, "field 'llMoreList'", LinearLayout.class);
    viewLlMoreList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgRunTogether = Utils.findRequiredViewAsType(source, R.id.bg_run_together, "field 'bgRunTogether'", ImageView.class);
    target.ivMsgCircle = Utils.findRequiredViewAsType(source, R.id.iv_msg_circle, "field 'ivMsgCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_race, "field 'ivMyRace' and method 'onViewClicked'");
    // castView checks the type as well: this view must be a LinearLayout in the layout, or
    // construction throws.
    target.ivMyRace = Utils.castView(view, R.id.iv_my_race, "field 'ivMyRace'", LinearLayout.class);
    viewIvMyRace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_creat_race, "field 'ivCreatRace' and method 'onViewClicked'");
    target.ivCreatRace = Utils.castView(view, R.id.iv_creat_race, "field 'ivCreatRace'", LinearLayout.class);
    viewIvCreatRace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'ivJiantou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_guize, "field 'iconGuize' and method 'onViewClicked'");
    target.iconGuize = Utils.castView(view, R.id.icon_guize, "field 'iconGuize'", ImageView.class);
    viewIconGuize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTodayStep must be a RelativeLayout; the two text views found after it are plain lookups
    // without listeners.
    view = Utils.findRequiredView(source, R.id.rl_today_step, "field 'rlTodayStep' and method 'onViewClicked'");
    target.rlTodayStep = Utils.castView(view, R.id.rl_today_step, "field 'rlTodayStep'", RelativeLayout.class);
    viewRlTodayStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayStepTitle = Utils.findRequiredViewAsType(source, R.id.tv_today_step_title, "field 'tvTodayStepTitle'", TextView.class);
    target.tvTodayStepContent = Utils.findRequiredViewAsType(source, R.id.tv_today_step_content, "field 'tvTodayStepContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_run_together, "field 'llRunTogether' and method 'onViewClicked'");
    // This one must be a FrameLayout.
    target.llRunTogether = Utils.castView(view, R.id.ll_run_together, "field 'llRunTogether'", FrameLayout.class);
    viewLlRunTogether = view;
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
    FindFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it holds no views after this; its other state is
    // left as it is.
    target.banner = null;
    target.llMoreMarathon = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llMoreList = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.ivMsg = null;
    target.bgRunTogether = null;
    target.ivMsgCircle = null;
    target.ivMyRace = null;
    target.ivCreatRace = null;
    target.ivJiantou = null;
    target.iconGuize = null;
    target.rlTodayStep = null;
    target.tvTodayStepTitle = null;
    target.tvTodayStepContent = null;
    target.llRunTogether = null;

    // Listeners are removed through the binding's own copies, since the fragment's fields were
    // just nulled; each copy is then dropped too.
    viewRlTodayStep.setOnClickListener(null);
    viewRlTodayStep = null;
    viewLlMoreMarathon.setOnClickListener(null);
    viewLlMoreMarathon = null;
    viewLlMoreList.setOnClickListener(null);
    viewLlMoreList = null;
    viewIconGuize.setOnClickListener(null);
    viewIconGuize = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIvCreatRace.setOnClickListener(null);
    viewIvCreatRace = null;
    viewIvMyRace.setOnClickListener(null);
    viewIvMyRace = null;
    viewLlRunTogether.setOnClickListener(null);
    viewLlRunTogether = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
  }
}
