/*
 * Wires a FragmentMy instance to the views of an already inflated layout, and later undoes that
 * wiring. The constructor looks up each view id in the source view, casts it to the declared type
 * and stores it on the fragment's fields. For twelve of those ids it also installs a debouncing
 * click listener that forwards to the fragment's single onViewClicked handler. unbind may be
 * called only once; afterwards the fragment's view fields are null and those twelve listeners are
 * removed.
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
 * Implements ButterKnife's Unbinder, so whoever holds it can release everything this binding set
 * up with one call.
 */
public class FragmentMy_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what makes a second unbind fail.
   */
  private FragmentMy target;

  /**
   * These twelve fields keep each view that got a click listener, so unbind can clear it. The last
   * two cover views the fragment never stores itself.
   */
  private View ivHeaderView;
  private View avatarView;
  private View tvFindFriendsView;
  private View tvPaopaoLevelView;
  private View llGuanzhuView;
  private View llFansView;
  private View llDanganView;
  private View labelRunRootView;
  private View ivOpenDrawerView;
  private View flXunzhangView;
  private View ivClickChangeBgView;
  private View ivErweimaView;

  /**
   * Must run on the main thread because it touches views. The source must contain every id below.
   * The first missing id or wrong view type throws IllegalStateException from the ButterKnife
   * helpers, and fields and listeners already bound stay in place.
   */
  @UiThread
  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is stored, kept for unbind and given a
    // listener, then overwritten by the next lookup.
    View view;
    // The description string only feeds the error message if the id is absent. It names both field
    // and method because this id serves both.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A click from any
    // debounced view that arrives before the next main-thread pass is dropped, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onViewClicked with the clicked view, so the fragment
        // can tell the twelve sources apart only from that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_friends, "field 'tvFindFriends' and method 'onViewClicked'");
    target.tvFindFriends = Utils.castView(view, R.id.tv_find_friends, "field 'tvFindFriends'", TextView.class);
    tvFindFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType only get a fragment field and no listener, so unbind
    // just nulls them.
    target.tvGuanzhuFriends = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_friends, "field 'tvGuanzhuFriends'", TextView.class);
    target.tvSixin = Utils.findRequiredViewAsType(source, R.id.tv_sixin, "field 'tvSixin'", TextView.class);
    target.btnCancelGuanzhu = Utils.findRequiredViewAsType(source, R.id.btn_cancel_guanzhu, "field 'btnCancelGuanzhu'", ImageButton.class);
    target.llSixin = Utils.findRequiredViewAsType(source, R.id.ll_sixin, "field 'llSixin'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPaopaoId = Utils.findRequiredViewAsType(source, R.id.tv_paopao_id, "field 'tvPaopaoId'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_paopao_level, "field 'tvPaopaoLevel' and method 'onViewClicked'");
    target.tvPaopaoLevel = Utils.castView(view, R.id.tv_paopao_level, "field 'tvPaopaoLevel'", TextView.class);
    tvPaopaoLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetzan = Utils.findRequiredViewAsType(source, R.id.tv_getzan, "field 'tvGetzan'", TextView.class);
    target.llGetzan = Utils.findRequiredViewAsType(source, R.id.ll_getzan, "field 'llGetzan'", LinearLayout.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    // The click target here is the LinearLayout llGuanzhu, while tvGuanzhu, bound just before it,
    // gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'llGuanzhu' and method 'onViewClicked'");
    target.llGuanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'llGuanzhu'", LinearLayout.class);
    llGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dangan, "field 'llDangan' and method 'onViewClicked'");
    target.llDangan = Utils.castView(view, R.id.ll_dangan, "field 'llDangan'", LinearLayout.class);
    llDanganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five record slots each bind an ImageView, a TextView and a LinearLayout with ids
    // numbered 1 to 5, and none is clickable. A sixth slot would need a new id, three fields here
    // and three matching nulls in unbind.
    target.tvRecordsNum = Utils.findRequiredViewAsType(source, R.id.tv_records_num, "field 'tvRecordsNum'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.label_run_root, "field 'labelRunRoot' and method 'onViewClicked'");
    target.labelRunRoot = Utils.castView(view, R.id.label_run_root, "field 'labelRunRoot'", LinearLayout.class);
    labelRunRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These casts are checked. If the layout put a plain ScrollView under R.id.scrollView, the
    // cast to JudgeNestedScrollView would fail and the constructor would throw.
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The fragment field is named iv_open_drawer, unlike its camelCase neighbours, and the
    // description strings use that name so error text points at the right field.
    view = Utils.findRequiredView(source, R.id.iv_open_drawer, "field 'iv_open_drawer' and method 'onViewClicked'");
    target.iv_open_drawer = Utils.castView(view, R.id.iv_open_drawer, "field 'iv_open_drawer'", ImageButton.class);
    ivOpenDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tabAvatar = Utils.findRequiredViewAsType(source, R.id.tab_avatar, "field 'tabAvatar'", ImageView.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    target.tvXunzhang = Utils.findRequiredViewAsType(source, R.id.tv_xunzhang, "field 'tvXunzhang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_xunzhang, "field 'flXunzhang' and method 'onViewClicked'");
    target.flXunzhang = Utils.castView(view, R.id.fl_xunzhang, "field 'flXunzhang'", FrameLayout.class);
    flXunzhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMagicIndicator = Utils.findRequiredViewAsType(source, R.id.ll_magic_indicator, "field 'llMagicIndicator'", LinearLayout.class);
    // The description names only the method: this view is never assigned to a fragment field, so
    // ivClickChangeBgView is the only reference kept, used solely to remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_click_change_bg, "method 'onViewClicked'");
    ivClickChangeBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so a missing R.id.iv_erweima fails only after every other field and
    // listener has been bound.
    view = Utils.findRequiredView(source, R.id.iv_erweima, "method 'onViewClicked'");
    ivErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    FragmentMy target = this.target;
    // Guards against a repeated call, which throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it first marks the binding as released; the rest of the method works on the local
    // copy.
    this.target = null;

    // Every field the constructor assigned is reset here. The list must stay in step with the
    // constructor, or a skipped field keeps its view alive after unbind.
    target.ivHeader = null;
    target.avatar = null;
    target.tvFindFriends = null;
    target.tvGuanzhuFriends = null;
    target.tvSixin = null;
    target.btnCancelGuanzhu = null;
    target.llSixin = null;
    target.tvName = null;
    target.tvPaopaoId = null;
    target.tvSign = null;
    target.ivSex = null;
    target.tvArea = null;
    target.tvPaopaoLevel = null;
    target.tvGetzan = null;
    target.llGetzan = null;
    target.tvGuanzhu = null;
    target.llGuanzhu = null;
    target.tvFans = null;
    target.llFans = null;
    target.tvDistance = null;
    target.llDangan = null;
    target.tvRecordsNum = null;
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
    target.labelRunRoot = null;
    target.collapse = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.iv_open_drawer = null;
    target.llRight = null;
    target.tabAvatar = null;
    target.buttonBarLayout = null;
    target.toolbar = null;
    target.magicIndicatorTitle = null;
    target.tvXunzhang = null;
    target.flXunzhang = null;
    target.llMagicIndicator = null;

    // Listeners are removed through the kept View fields, because the fragment's fields were
    // nulled above and two of these views never had one. Removing a listener drops the anonymous
    // class's reference back to the fragment.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    tvFindFriendsView.setOnClickListener(null);
    tvFindFriendsView = null;
    tvPaopaoLevelView.setOnClickListener(null);
    tvPaopaoLevelView = null;
    llGuanzhuView.setOnClickListener(null);
    llGuanzhuView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llDanganView.setOnClickListener(null);
    llDanganView = null;
    labelRunRootView.setOnClickListener(null);
    labelRunRootView = null;
    ivOpenDrawerView.setOnClickListener(null);
    ivOpenDrawerView = null;
    flXunzhangView.setOnClickListener(null);
    flXunzhangView = null;
    ivClickChangeBgView.setOnClickListener(null);
    ivClickChangeBgView = null;
    // Last of the twelve pairs. Each pair clears the listener before nulling the field, since
    // after nulling the view can no longer be reached here.
    ivErweimaView.setOnClickListener(null);
    ivErweimaView = null;
  }
}
