/*
 * Connects MarathonDetailWebActivity to its layout. It finds each required view by id, stores it
 * in the activity's field, and routes clicks on the back and right icons to onViewClicked. unbind
 * undoes all of this once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class MarathonDetailWebActivity_ViewBinding implements Unbinder {
  private MarathonDetailWebActivity target;

  private View backIconView;
  private View rightIconView;

  @UiThread
  public MarathonDetailWebActivity_ViewBinding(MarathonDetailWebActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarathonDetailWebActivity_ViewBinding(final MarathonDetailWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    backIconView = view;
    // The debouncing listener drops repeated clicks that arrive too quickly, so a double tap does
    // not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarathonDetailWebActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.webView = null;

    // Removing the listeners stops the views from keeping references to the activity after unbind.
    backIconView.setOnClickListener(null);
    backIconView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}
