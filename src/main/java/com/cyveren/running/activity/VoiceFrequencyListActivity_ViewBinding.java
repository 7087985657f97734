/*
 * Attaches a VoiceFrequencyListActivity to its layout by finding eight views by id, casting each
 * to its field's type and assigning it. The back icon and the four frequency radio buttons also
 * get debouncing click listeners that forward to onViewClicked. Those five views are kept in
 * fields here so unbind can detach their listeners. unbind clears every bound field and listener
 * and throws if called again.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class VoiceFrequencyListActivity_ViewBinding implements Unbinder {
  private VoiceFrequencyListActivity target;

  /**
   * Holds the back icon. The four fields below hold the half, one, two and five radio buttons in
   * that order, each kept only so unbind can remove its listener.
   */
  private View view2131296319;

  private View view2131296347;

  private View view2131296348;

  private View view2131296349;

  private View view2131296346;

  @UiThread
  public VoiceFrequencyListActivity_ViewBinding(VoiceFrequencyListActivity target) {
    // Uses the decor view as the search root, so the layout must be set before this constructor
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceFrequencyListActivity_ViewBinding(final VoiceFrequencyListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description strings name the field and method and are used only in the error thrown when
    // a view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    view2131296319 = view;
    // Every listener calls the same onViewClicked, which tells the sources apart by id; the
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    // The radio buttons get click listeners rather than checked-change listeners, so onViewClicked
    // runs only on taps and not when initView calls setChecked.
    view = Utils.findRequiredView(source, R.id.broadcast_set_half, "field 'broadcastSetHalf' and method 'onViewClicked'");
    target.broadcastSetHalf = Utils.castView(view, R.id.broadcast_set_half, "field 'broadcastSetHalf'", RadioButton.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_set_one, "field 'broadcastSetOne' and method 'onViewClicked'");
    target.broadcastSetOne = Utils.castView(view, R.id.broadcast_set_one, "field 'broadcastSetOne'", RadioButton.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_set_two, "field 'broadcastSetTwo' and method 'onViewClicked'");
    target.broadcastSetTwo = Utils.castView(view, R.id.broadcast_set_two, "field 'broadcastSetTwo'", RadioButton.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.broadcast_set_five, "field 'broadcastSetFive' and method 'onViewClicked'");
    target.broadcastSetFive = Utils.castView(view, R.id.broadcast_set_five, "field 'broadcastSetFive'", RadioButton.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_right is looked up last but is still required; a layout without it makes the constructor
    // throw after the earlier listeners are already set.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceFrequencyListActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.rightIcon = null;
    target.broadcastSetHalf = null;
    target.broadcastSetOne = null;
    target.broadcastSetTwo = null;
    target.broadcastSetFive = null;
    target.tvRight = null;

    // Listeners are removed through the stored views because the activity's fields were cleared
    // above; each stored view is then nulled.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
