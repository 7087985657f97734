/*
 * Connects InputPassActivity's view fields and click handler to the inflated layout, and releases
 * them again on unbind. The constructor looks up each id under the source view and casts it to the
 * field's type. For the four clickable views it also attaches a listener that forwards to
 * onViewClicked, and keeps each of those views in its own field. Those fields are kept because
 * unbind nulls the activity's fields but still has to detach the listeners. unbind can succeed
 * only once.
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

public class InputPassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, and checked there to detect a second call.
   */
  private InputPassActivity target;

  private View ivClearClick;
  private View nextBtnClick;
  private View findPassClick;
  private View backIconClick;

  @UiThread
  public InputPassActivity_ViewBinding(InputPassActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPassActivity_ViewBinding(final InputPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the id is absent from the layout or the view is
    // not an EditText.
    target.inputPassEdit = Utils.findRequiredViewAsType(source, R.id.input_pass_edit, "field 'inputPassEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    // Kept separately so unbind can still remove the listener after the target's nextBtn field is
    // nulled.
    nextBtnClick = view;
    // DebouncingOnClickListener filters rapid repeat clicks itself before calling doClick, which
    // hands the view to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_pass, "field 'tvFindPass' and method 'onViewClicked'");
    target.tvFindPass = Utils.castView(view, R.id.tv_find_pass, "field 'tvFindPass'", TextView.class);
    findPassClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    backIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are looked up and assigned but get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClick = view;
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
    InputPassActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields, such as onTextChanged using ivClear,
    // would see null.
    target.inputPassEdit = null;
    target.nextBtn = null;
    target.tvFindPass = null;
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.ivClear = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // reference the activity.
    nextBtnClick.setOnClickListener(null);
    nextBtnClick = null;
    findPassClick.setOnClickListener(null);
    findPassClick = null;
    backIconClick.setOnClickListener(null);
    backIconClick = null;
    ivClearClick.setOnClickListener(null);
    ivClearClick = null;
  }
}
