/*
 * Binds MarathonOnlineActivity's header views, list and refresh layout from the source view. The
 * back icon and the right text get debounced click listeners that forward to onViewClicked. Those
 * two views are stored so unbind() can remove their listeners. unbind() nulls each bound field and
 * throws if called again.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarathonOnlineActivity_ViewBinding implements Unbinder {
  private MarathonOnlineActivity target;

  private View view2131296319;

  private View view2131297843;

  @UiThread
  public MarathonOnlineActivity_ViewBinding(MarathonOnlineActivity target) {
    // The search starts from the decor view, so setContentView must have run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarathonOnlineActivity_ViewBinding(final MarathonOnlineActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent. The quoted text only names the field and
    // method in that message.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is clickable here, so it is fetched as a plain View, cast, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarathonOnlineActivity target = this.target;
    // A null target marks a finished unbind, so a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.listView = null;
    target.refreshLayout = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131297843.setOnClickListener(null);
    view2131297843 = null;
  }
}
