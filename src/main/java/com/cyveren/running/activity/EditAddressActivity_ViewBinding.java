/*
 * Binds EditAddressActivity's view fields by id from a root view and wires the back icon, city row
 * and confirm button to the activity's onViewClicked through debouncing click listeners. The
 * constructor fills the fields, and unbind clears them and removes the three listeners; unbind can
 * succeed only once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view19;

  private View view20;

  private View view21;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent; the description names
    // both the field and the click method.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view19 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // released, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYoubian = Utils.findRequiredViewAsType(source, R.id.et_youbian, "field 'etYoubian'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onViewClicked'");
    target.rlCity = Utils.castView(view, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    view20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view21 = view;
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
    EditAddressActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.etName = null;
    target.etPhone = null;
    target.etYoubian = null;
    target.tvCity = null;
    target.rlCity = null;
    target.etArea = null;
    target.cbSetDefault = null;
    target.btnSure = null;

    // Listeners are detached so that the views stop holding anonymous classes that reference the
    // activity.
    view19.setOnClickListener(null);
    view19 = null;
    view20.setOnClickListener(null);
    view20 = null;
    view21.setOnClickListener(null);
    view21 = null;
  }
}
