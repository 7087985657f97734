/*
 * Looks up the refresh layout and list view in RankAllListFragment's inflated root and assigns
 * them to its fields. unbind nulls them and cannot be repeated.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds RankAllListFragment's @BindView fields.
 * unbind clears the fields.
 */
public class RankAllListFragment_ViewBinding implements Unbinder {
  private RankAllListFragment target;

  @UiThread
  public RankAllListFragment_ViewBinding(RankAllListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a SmartRefreshLayout, naming the
    // field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAllListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above instead of nulling fields
    // twice.
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
