/*
 * Connects OtherUserInfoActivity's view fields to the views in its layout and sends clicks on nine
 * of those views to the activity's single onViewClicked method. The constructor looks up every id
 * under a root view, casts each view to its field's type and stores it in the activity, and keeps
 * its own reference to each clickable view. unbind must be called at most once. It nulls every
 * field it set, then uses the kept references to remove the click listeners, so the activity no
 * longer points at its views afterwards.
 */
package com.cyveren.running.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds OtherUserInfoActivity's @BindView fields and routes its @OnClick views to onViewClicked.
 * unbind clears the fields and the click listeners.
 */
public class OtherUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as released, so
   * a second unbind throws.
   */
  private OtherUserInfoActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's field. This lets unbind
   * remove the listener after the activity's fields have already been set to null.
   */
  private View viewIvBack;
  private View viewIvSetting;
  private View viewLlGuanzhu;
  private View viewLlFans;
  private View viewBtnCancelGuanzhu;
  private View viewLlDangan;
  private View viewTvConcern;
  private View viewTvGuanzhuFriends;
  private View viewTvSixin;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content can be found.
   * The activity's content view must already be set when this runs.
   */
  @UiThread
  public OtherUserInfoActivity_ViewBinding(OtherUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required id that is missing from source throws, and the quoted field name appears in the
   * message. A view of another type throws when it is cast. The layout and the activity's field
   * types must therefore agree before this screen can open.
   */
  @UiThread
  public OtherUserInfoActivity_ViewBinding(final OtherUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The untyped view from findRequiredView is used three times: it is cast for the field, stored
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled. It passes p0, the clicked view, on to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views forward here, so onViewClicked has to tell them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // Second of the clickable views, wired the same way as ivBack.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageButton.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five are display-only bindings; a view gets a listener only when its description names
    // onViewClicked.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.tabAvatar = Utils.findRequiredViewAsType(source, R.id.tab_avatar, "field 'tabAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPaopaoId = Utils.findRequiredViewAsType(source, R.id.tv_paopao_id, "field 'tvPaopaoId'", TextView.class);
    target.tvPaopaoLevel = Utils.findRequiredViewAsType(source, R.id.tv_paopao_level, "field 'tvPaopaoLevel'", TextView.class);
    target.tvFindFriends = Utils.findRequiredViewAsType(source, R.id.tv_find_friends, "field 'tvFindFriends'", TextView.class);
    // llGuanzhu and llFans follow the same steps: required lookup, cast, stored reference and
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'llGuanzhu' and method 'onViewClicked'");
    target.llGuanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'llGuanzhu'", LinearLayout.class);
    viewLlGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llGetzan is bound with no listener, so a tap on it does not reach onViewClicked.
    target.llGetzan = Utils.findRequiredViewAsType(source, R.id.ll_getzan, "field 'llGetzan'", LinearLayout.class);
    // btnCancelGuanzhu is cast to ImageButton, so its layout element must be that type.
    view = Utils.findRequiredView(source, R.id.btn_cancel_guanzhu, "field 'btnCancelGuanzhu' and method 'onViewClicked'");
    target.btnCancelGuanzhu = Utils.castView(view, R.id.btn_cancel_guanzhu, "field 'btnCancelGuanzhu'", ImageButton.class);
    viewBtnCancelGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetzan = Utils.findRequiredViewAsType(source, R.id.tv_getzan, "field 'tvGetzan'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    // llDangan, tvConcern, tvGuanzhuFriends and tvSixin are the remaining clickable views.
    view = Utils.findRequiredView(source, R.id.ll_dangan, "field 'llDangan' and method 'onViewClicked'");
    target.llDangan = Utils.castView(view, R.id.ll_dangan, "field 'llDangan'", LinearLayout.class);
    viewLlDangan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    viewTvConcern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu_friends, "field 'tvGuanzhuFriends' and method 'onViewClicked'");
    target.tvGuanzhuFriends = Utils.castView(view, R.id.tv_guanzhu_friends, "field 'tvGuanzhuFriends'", TextView.class);
    viewTvGuanzhuFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSixin takes the clicks, while llSixin below is bound for display only.
    view = Utils.findRequiredView(source, R.id.tv_sixin, "field 'tvSixin' and method 'onViewClicked'");
    target.tvSixin = Utils.castView(view, R.id.tv_sixin, "field 'tvSixin'", TextView.class);
    viewTvSixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end of the constructor the bindings have no listeners.
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvXunzhang = Utils.findRequiredViewAsType(source, R.id.tv_xunzhang, "field 'tvXunzhang'", TextView.class);
    target.flXunzhang = Utils.findRequiredViewAsType(source, R.id.fl_xunzhang, "field 'flXunzhang'", FrameLayout.class);
    target.flActivity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'flActivity'", FrameLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // refreshLayout must be a SmartRefreshLayout in the layout, or the typed lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // The layout element must be the app's JudgeNestedScrollView; a plain scroll view would fail
    // the cast.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.llSixin = Utils.findRequiredViewAsType(source, R.id.ll_sixin, "field 'llSixin'", LinearLayout.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    // Two MagicIndicator fields are bound from two separate ids, magic_indicator and
    // magic_indicator_title.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llMagicIndicator = Utils.findRequiredViewAsType(source, R.id.ll_magic_indicator, "field 'llMagicIndicator'", LinearLayout.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local once, so the null check and all the clearing below use the same reference.
    OtherUserInfoActivity target = this.target;
    // A second call finds null here and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops its reference to the activity even though the rest of
    // the method keeps using the local.
    this.target = null;

    // Each field set by the constructor is nulled, the clickable ones as well, so the activity
    // holds no views after unbind.
    target.ivBack = null;
    target.ivHeader = null;
    target.ivSetting = null;
    target.avatar = null;
    target.tabAvatar = null;
    target.tvName = null;
    target.tvPaopaoId = null;
    target.tvPaopaoLevel = null;
    target.tvFindFriends = null;
    target.llGuanzhu = null;
    target.llFans = null;
    target.llGetzan = null;
    target.btnCancelGuanzhu = null;
    target.tvGetzan = null;
    target.tvGuanzhu = null;
    target.llDangan = null;
    target.tvConcern = null;
    target.tvGuanzhuFriends = null;
    target.tvSixin = null;
    target.tvSign = null;
    target.tvDistance = null;
    target.tvXunzhang = null;
    target.flXunzhang = null;
    target.flActivity = null;
    target.rlTop = null;
    target.buttonBarLayout = null;
    target.toolbar = null;
    target.collapse = null;
    target.tvArea = null;
    target.refreshLayout = null;
    target.ivSex = null;
    target.scrollView = null;
    target.llSixin = null;
    target.tvFans = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.llMagicIndicator = null;
    target.magicIndicatorTitle = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null by this point. Each of the nine views is cleared and then forgotten.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewLlGuanzhu.setOnClickListener(null);
    viewLlGuanzhu = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewBtnCancelGuanzhu.setOnClickListener(null);
    viewBtnCancelGuanzhu = null;
    viewLlDangan.setOnClickListener(null);
    viewLlDangan = null;
    viewTvConcern.setOnClickListener(null);
    viewTvConcern = null;
    viewTvGuanzhuFriends.setOnClickListener(null);
    viewTvGuanzhuFriends = null;
    viewTvSixin.setOnClickListener(null);
    viewTvSixin = null;
  }
}
