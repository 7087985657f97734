/*
 * Binds a PrivateStateDialog's annotated fields to views under a source view and routes clicks on
 * quit and agree to onViewClicked. unbind clears the fields and both listeners.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class PrivateStateDialog_ViewBinding implements Unbinder {
  private PrivateStateDialog target;

  private View view2131297826;

  private View view2131297653;

  @UiThread
  public PrivateStateDialog_ViewBinding(PrivateStateDialog target) {
    // The dialog's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateStateDialog_ViewBinding(final PrivateStateDialog target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    // Each clickable view is kept so unbind can detach its listener.
    view2131297826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view2131297653 = view;
    // Debouncing ignores extra taps made before the first tap is handled, so a rapid double tap
    // runs agree once.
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
    PrivateStateDialog target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tvQuit = null;
    target.tvAgree = null;

    view2131297826.setOnClickListener(null);
    view2131297826 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
  }
}
