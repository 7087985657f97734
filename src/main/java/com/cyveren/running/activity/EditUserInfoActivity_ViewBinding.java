/*
 * Connects EditUserInfoActivity to its layout: it finds each view by id, casts it to its field's
 * type and stores it in the activity. Twelve clickable views also get a debouncing listener that
 * forwards the click to onViewClicked. The views given listeners are kept here so that unbind can
 * detach them. unbind clears every field and listener and works once per binding; a second call
 * throws.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private EditUserInfoActivity target;

  /**
   * Each view field below holds one view that received a click listener; it is kept only so unbind
   * can remove that listener.
   */
  private View view2131296319;

  private View view2131296691;

  private View view2131296638;

  private View view2131296758;

  private View view2131296762;

  private View view2131296753;

  private View view2131296755;

  private View view2131296765;

  private View view2131296751;

  private View view2131296750;

  private View view2131296764;

  private View view2131297342;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method in that failure's message.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    // castView checks the view against ImageButton and uses the same description if the type does
    // not match.
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks, and then pass
    // the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_view, "field 'headView' and method 'onViewClicked'");
    target.headView = Utils.castView(view, R.id.head_view, "field 'headView'", ImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_head, "field 'flHead' and method 'onViewClicked'");
    target.flHead = Utils.castView(view, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound so the activity can reach these views, although no listener is attached to them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.jiantouNick = Utils.findRequiredViewAsType(source, R.id.jiantou_nick, "field 'jiantouNick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.input_name_edit, "field 'inputNameEdit' and method 'onViewClicked'");
    target.inputNameEdit = Utils.castView(view, R.id.input_name_edit, "field 'inputNameEdit'", TextView.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_sex_rl, "field 'inputSexRl' and method 'onViewClicked'");
    target.inputSexRl = Utils.castView(view, R.id.input_sex_rl, "field 'inputSexRl'", RelativeLayout.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_birth_rl, "field 'inputBirthRl' and method 'onViewClicked'");
    target.inputBirthRl = Utils.castView(view, R.id.input_birth_rl, "field 'inputBirthRl'", RelativeLayout.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_height_rl, "field 'inputHeightRl' and method 'onViewClicked'");
    target.inputHeightRl = Utils.castView(view, R.id.input_height_rl, "field 'inputHeightRl'", RelativeLayout.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_weight_rl, "field 'inputWeightRl' and method 'onViewClicked'");
    target.inputWeightRl = Utils.castView(view, R.id.input_weight_rl, "field 'inputWeightRl'", RelativeLayout.class);
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_area_rl, "field 'inputAreaRl' and method 'onViewClicked'");
    target.inputAreaRl = Utils.castView(view, R.id.input_area_rl, "field 'inputAreaRl'", RelativeLayout.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_address_rl, "field 'inputAddressRl' and method 'onViewClicked'");
    target.inputAddressRl = Utils.castView(view, R.id.input_address_rl, "field 'inputAddressRl'", RelativeLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Value labels that the activity writes into after each pick; they need no listener because
    // their enclosing rows receive the clicks.
    target.inputSexTv = Utils.findRequiredViewAsType(source, R.id.input_sex_tv, "field 'inputSexTv'", TextView.class);
    target.inputBirthTv = Utils.findRequiredViewAsType(source, R.id.input_birth_tv, "field 'inputBirthTv'", TextView.class);
    target.inputHeightTv = Utils.findRequiredViewAsType(source, R.id.input_height_tv, "field 'inputHeightTv'", TextView.class);
    target.inputWeightTv = Utils.findRequiredViewAsType(source, R.id.input_weight_tv, "field 'inputWeightTv'", TextView.class);
    target.inputAreaTv = Utils.findRequiredViewAsType(source, R.id.input_area_tv, "field 'inputAreaTv'", TextView.class);
    // The password and remark rows get listeners but have no activity field, so only the listener
    // view is kept.
    view = Utils.findRequiredView(source, R.id.input_update_pass_rl, "method 'onViewClicked'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remark_rl, "method 'onViewClicked'");
    view2131297342 = view;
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
    // Reading target into a local before nulling the field lets the rest of the method still reach
    // the activity, while a second call finds null and throws IllegalStateException.
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.headView = null;
    target.flHead = null;
    target.tvName = null;
    target.jiantouNick = null;
    target.inputNameEdit = null;
    target.tvSex = null;
    target.inputSexRl = null;
    target.tvBirth = null;
    target.inputBirthRl = null;
    target.tvHeight = null;
    target.inputHeightRl = null;
    target.tvWeight = null;
    target.inputWeightRl = null;
    target.tvArea = null;
    target.inputAreaRl = null;
    target.tvAddress = null;
    target.inputAddressRl = null;
    target.inputSexTv = null;
    target.inputBirthTv = null;
    target.inputHeightTv = null;
    target.inputWeightTv = null;
    target.inputAreaTv = null;

    // Each kept view loses its listener before its reference is dropped, so a late click cannot
    // reach onViewClicked on the unbound activity.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
  }
}
