/*
 * Binds TestActivity's circle_progress and root views to its fields, sends clicks on both to
 * onViewClicked, and clears the fields and listeners in unbind.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.RoundCircleProgress;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * view2131296477 and view2131297414 keep the circle_progress and root views so that unbind can
   * remove their listeners.
   */
  private View view2131296477;

  private View view2131297414;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.circle_progress, "field 'circleProgress' and method 'onViewClicked'");
    target.circleProgress = Utils.castView(view, R.id.circle_progress, "field 'circleProgress'", RoundCircleProgress.class);
    view2131296477 = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    view2131297414 = view;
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
    TestActivity target = this.target;
    // unbind is single-use: the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgress = null;
    target.root = null;

    // Removing the listeners matters because each one captures target and would keep the activity
    // reachable through its view.
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
  }
}
