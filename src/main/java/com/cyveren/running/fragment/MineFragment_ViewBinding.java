/*
 * Assigns MineFragment's views from the inflated root to its fields and wires twelve of them to
 * one shared click handler. The constructor looks each view up by id. A clickable view is looked
 * up once, cast into its field, kept in a private field, and given a debouncing listener that
 * forwards to target.onViewClicked. unbind reverses this in order: it drops the target, nulls the
 * fragment's view fields, then detaches and forgets each kept clickable view. A second unbind
 * throws.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveren.running.R;
import com.cyveren.running.widget.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MineFragment's views and click handlers to one inflated layout root.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which makes any later unbind fail its null check.
   */
  private MineFragment target;
  /**
   * Each of these twelve fields keeps a clickable view only so unbind can remove its listener
   * later; iv_click_change_bg and iv_erweima have no fragment field, so these are their only
   * references.
   */
  private View viewIvOpenDrawer;
  private View viewLabelRunRoot;
  private View viewLlDangan;
  private View viewTvPaopaoLevel;
  private View viewTvFindFriends;
  private View viewLlGuanzhu;
  private View viewLlFans;
  private View viewAvatar;
  private View viewIvClickChangeBg;
  private View viewIvHeader;
  private View viewIvErweima;
  private View viewFlXunzhang;

  /**
   * Every lookup throws if an id is missing from source or a view is of another class, so the
   * layout must contain all of these ids.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Looked up with findRequiredView and then cast, rather than with findRequiredViewAsType,
    // because the same view object is needed for the field, the kept reference and the listener.
    // The description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_open_drawer, "field 'iv_open_drawer' and method 'onViewClicked'");
    target.iv_open_drawer = Utils.castView(view, R.id.iv_open_drawer, "field 'iv_open_drawer'", ImageButton.class);
    viewIvOpenDrawer = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener. Debouncing drops a repeat click that arrives before the
    // listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the single onViewClicked must tell the twelve sources apart,
        // presumably by view id.
        target.onViewClicked(p0);
      }
    });
    // Same lookup, cast, keep and listen sequence as iv_open_drawer, here for the header image.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    viewIvHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a text field; clicks on the fans area are caught by the enclosing ll_fans bound next.
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with tvFans, the text is a plain field and the click belongs to ll_guanzhu.
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'llGuanzhu' and method 'onViewClicked'");
    target.llGuanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'llGuanzhu'", LinearLayout.class);
    viewLlGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are plain fields; ll_getzan is bound as a LinearLayout but gets no click
    // listener, unlike ll_fans and ll_guanzhu.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvGetzan = Utils.findRequiredViewAsType(source, R.id.tv_getzan, "field 'tvGetzan'", TextView.class);
    target.llGetzan = Utils.findRequiredViewAsType(source, R.id.ll_getzan, "field 'llGetzan'", LinearLayout.class);
    // The avatar is both a field and a click source, like ivHeader.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of display-only fields: none of these get a listener, so unbind only nulls them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvPaopaoId = Utils.findRequiredViewAsType(source, R.id.tv_paopao_id, "field 'tvPaopaoId'", TextView.class);
    // Two indicator widgets are bound: this one, and magicIndicatorTitle further down.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.llMagicIndicator = Utils.findRequiredViewAsType(source, R.id.ll_magic_indicator, "field 'llMagicIndicator'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Bound as JudgeNestedScrollView, so the layout element must be that class for the type check
    // to pass.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    // tv_find_friends is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_find_friends, "field 'tvFindFriends' and method 'onViewClicked'");
    target.tvFindFriends = Utils.castView(view, R.id.tv_find_friends, "field 'tvFindFriends'", TextView.class);
    viewTvFindFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields again, including btn_cancel_guanzhu, which is an ImageButton but gets no
    // listener here.
    target.tabAvatar = Utils.findRequiredViewAsType(source, R.id.tab_avatar, "field 'tabAvatar'", ImageView.class);
    target.tvGuanzhuFriends = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_friends, "field 'tvGuanzhuFriends'", TextView.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.llSixin = Utils.findRequiredViewAsType(source, R.id.ll_sixin, "field 'llSixin'", LinearLayout.class);
    target.btnCancelGuanzhu = Utils.findRequiredViewAsType(source, R.id.btn_cancel_guanzhu, "field 'btnCancelGuanzhu'", ImageButton.class);
    // Five record slots, each bound as an image, a text and its enclosing row. None of them is
    // clickable through this binding.
    target.ivRecord1 = Utils.findRequiredViewAsType(source, R.id.iv_record1, "field 'ivRecord1'", ImageView.class);
    target.tvRecord1 = Utils.findRequiredViewAsType(source, R.id.tv_record1, "field 'tvRecord1'", TextView.class);
    target.llRecord1 = Utils.findRequiredViewAsType(source, R.id.ll_record1, "field 'llRecord1'", LinearLayout.class);
    target.ivRecord2 = Utils.findRequiredViewAsType(source, R.id.iv_record2, "field 'ivRecord2'", ImageView.class);
    target.tvRecord2 = Utils.findRequiredViewAsType(source, R.id.tv_record2, "field 'tvRecord2'", TextView.class);
    target.llRecord2 = Utils.findRequiredViewAsType(source, R.id.ll_record2, "field 'llRecord2'", LinearLayout.class);
    target.ivRecord3 = Utils.findRequiredViewAsType(source, R.id.iv_record3, "field 'ivRecord3'", ImageView.class);
    target.tvRecord3 = Utils.findRequiredViewAsType(source, R.id.tv_record3, "field 'tvRecord3'", TextView.class);
    target.llRecord3 = Utils.findRequiredViewAsType(source, R.id.ll_record3, "field 'llRecord3'", LinearLayout.class);
    target.ivRecord4 = Utils.findRequiredViewAsType(source, R.id.iv_record4, "field 'ivRecord4'", ImageView.class);
    target.tvRecord4 = Utils.findRequiredViewAsType(source, R.id.tv_record4, "field 'tvRecord4'", TextView.class);
    target.llRecord4 = Utils.findRequiredViewAsType(source, R.id.ll_record4, "field 'llRecord4'", LinearLayout.class);
    target.ivRecord5 = Utils.findRequiredViewAsType(source, R.id.iv_record5, "field 'ivRecord5'", ImageView.class);
    target.tvRecord5 = Utils.findRequiredViewAsType(source, R.id.tv_record5, "field 'tvRecord5'", TextView.class);
    target.llRecord5 = Utils.findRequiredViewAsType(source, R.id.ll_record5, "field 'llRecord5'", LinearLayout.class);
    // Display-only fields.
    target.tvRecordsNum = Utils.findRequiredViewAsType(source, R.id.tv_records_num, "field 'tvRecordsNum'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // label_run_root is clickable and cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.label_run_root, "field 'labelRunRoot' and method 'onViewClicked'");
    target.labelRunRoot = Utils.castView(view, R.id.label_run_root, "field 'labelRunRoot'", LinearLayout.class);
    viewLabelRunRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_paopao_level is a TextView that also forwards clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_paopao_level, "field 'tvPaopaoLevel' and method 'onViewClicked'");
    target.tvPaopaoLevel = Utils.castView(view, R.id.tv_paopao_level, "field 'tvPaopaoLevel'", TextView.class);
    viewTvPaopaoLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_dangan is clickable and cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_dangan, "field 'llDangan' and method 'onViewClicked'");
    target.llDangan = Utils.castView(view, R.id.ll_dangan, "field 'llDangan'", LinearLayout.class);
    viewLlDangan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text fields; the click for tv_xunzhang's area belongs to fl_xunzhang bound
    // next.
    target.tvSixin = Utils.findRequiredViewAsType(source, R.id.tv_sixin, "field 'tvSixin'", TextView.class);
    target.tvXunzhang = Utils.findRequiredViewAsType(source, R.id.tv_xunzhang, "field 'tvXunzhang'", TextView.class);
    // fl_xunzhang is cast to FrameLayout and forwards clicks.
    view = Utils.findRequiredView(source, R.id.fl_xunzhang, "field 'flXunzhang' and method 'onViewClicked'");
    target.flXunzhang = Utils.castView(view, R.id.fl_xunzhang, "field 'flXunzhang'", FrameLayout.class);
    viewFlXunzhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only, with no field and no cast, so any View class passes here.
    view = Utils.findRequiredView(source, R.id.iv_click_change_bg, "method 'onViewClicked'");
    viewIvClickChangeBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like iv_click_change_bg: bound only to forward clicks, with no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_erweima, "method 'onViewClicked'");
    viewIvErweima = view;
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
    // Copies the target before clearing it, so the fields below can still be nulled through the
    // local variable.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field keeps the fragment from holding views after the view is torn down.
    target.iv_open_drawer = null;
    target.ivHeader = null;
    target.tvFans = null;
    target.llFans = null;
    target.tvGuanzhu = null;
    target.llGuanzhu = null;
    target.tvDistance = null;
    target.tvGetzan = null;
    target.llGetzan = null;
    target.avatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvSign = null;
    target.tvArea = null;
    target.tvPaopaoId = null;
    target.magicIndicator = null;
    target.llMagicIndicator = null;
    target.toolbar = null;
    target.viewPager = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.collapse = null;
    target.tvFindFriends = null;
    target.tabAvatar = null;
    target.tvGuanzhuFriends = null;
    target.magicIndicatorTitle = null;
    target.buttonBarLayout = null;
    target.llSixin = null;
    target.btnCancelGuanzhu = null;
    target.ivRecord1 = null;
    target.tvRecord1 = null;
    target.llRecord1 = null;
    target.ivRecord2 = null;
    target.tvRecord2 = null;
    target.llRecord2 = null;
    target.ivRecord3 = null;
    target.tvRecord3 = null;
    target.llRecord3 = null;
    target.ivRecord4 = null;
    target.tvRecord4 = null;
    target.llRecord4 = null;
    target.ivRecord5 = null;
    target.tvRecord5 = null;
    target.llRecord5 = null;
    target.tvRecordsNum = null;
    target.llRight = null;
    target.labelRunRoot = null;
    target.tvPaopaoLevel = null;
    target.llDangan = null;
    target.tvSixin = null;
    target.tvXunzhang = null;
    target.flXunzhang = null;

    // Removing each listener drops the captured reference to target, so these views no longer keep
    // the fragment reachable. Each is called on a kept view that the constructor always sets, so
    // it cannot be null here on the first unbind.
    viewIvOpenDrawer.setOnClickListener(null);
    viewIvOpenDrawer = null;
    viewLabelRunRoot.setOnClickListener(null);
    viewLabelRunRoot = null;
    viewLlDangan.setOnClickListener(null);
    viewLlDangan = null;
    viewTvPaopaoLevel.setOnClickListener(null);
    viewTvPaopaoLevel = null;
    viewTvFindFriends.setOnClickListener(null);
    viewTvFindFriends = null;
    viewLlGuanzhu.setOnClickListener(null);
    viewLlGuanzhu = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    // The two field-less clickable views are detached too, because their listeners also captured
    // target.
    viewIvClickChangeBg.setOnClickListener(null);
    viewIvClickChangeBg = null;
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewIvErweima.setOnClickListener(null);
    viewIvErweima = null;
    // The last of the twelve kept views, so after this no reference to a clickable view remains.
    viewFlXunzhang.setOnClickListener(null);
    viewFlXunzhang = null;
  }
}
