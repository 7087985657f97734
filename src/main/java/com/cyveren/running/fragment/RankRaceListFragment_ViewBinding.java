/*
 * Looks up RankRaceListFragment's list and refresh layout in the inflated root and assigns them to
 * its fields. unbind clears the target first and then nulls both fields, so only one unbind is
 * allowed.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.ListViewInScroll;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds RankRaceListFragment's @BindView fields.
 * unbind clears the fields.
 */
public class RankRaceListFragment_ViewBinding implements Unbinder {
  private RankRaceListFragment target;

  @UiThread
  public RankRaceListFragment_ViewBinding(RankRaceListFragment target, View source) {
    this.target = target;

    // Bound as ListViewInScroll, so the type check fails if the layout uses a plain ListView under
    // R.id.listView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewInScroll.class);
    // Looked up under R.id.smart_refresh_layout, not R.id.refreshLayout as in the other list
    // bindings.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankRaceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind throws at the null check above.
    this.target = null;

    target.listView = null;
    target.smartRefreshLayout = null;
  }
}
