/*
 * Wires MarathonLoginActivity's views through ButterKnife. The constructor looks up each required
 * view in the source tree and casts it into the activity's field. It gives the four clickable
 * views (back icon, both clear buttons, next button) debounced listeners that all forward to
 * target.onViewClicked. It also keeps those four views so unbind() can detach the listeners;
 * unbind() nulls every bound field and may run only once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class MarathonLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private MarathonLoginActivity target;

  /**
   * The four clickable views are kept only so unbind() can clear their listeners. Each is stored
   * right after its lookup in the constructor.
   */
  private View view2131296319;

  private View view2131296793;

  private View view2131296792;

  private View view2131297211;

  @UiThread
  public MarathonLoginActivity_ViewBinding(MarathonLoginActivity target) {
    // The window's decor view is the search root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarathonLoginActivity_ViewBinding(final MarathonLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The quoted text only names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // All four clickable views share onViewClicked, so that method has to tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageButton.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputPhoneEdit = Utils.findRequiredViewAsType(source, R.id.input_phone_edit, "field 'inputPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_pass, "field 'ivClearPass' and method 'onViewClicked'");
    target.ivClearPass = Utils.castView(view, R.id.iv_clear_pass, "field 'ivClearPass'", ImageButton.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputPassEdit = Utils.findRequiredViewAsType(source, R.id.input_pass_edit, "field 'inputPassEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    view2131297211 = view;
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
    MarathonLoginActivity target = this.target;
    // The first call nulls this.target, so a second call throws here before touching already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.ivClearPhone = null;
    target.inputPhoneEdit = null;
    target.ivClearPass = null;
    target.inputPassEdit = null;
    target.nextBtn = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity. The stored views
    // are non-null only between construction and the first unbind.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
  }
}
