/*
 * Binds SecondFragment's tvSkip to the tv_skip view and sends its taps, through a debouncing click
 * listener, to onViewClicked. The view is kept in view2131297861 so unbind can remove the
 * listener, and unbind empties target first, so calling it twice throws.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class SecondFragment_ViewBinding implements Unbinder {
  private SecondFragment target;

  private View view2131297861;

  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view2131297861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;

    // Removing the listener releases the anonymous class's reference to target.
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
  }
}
