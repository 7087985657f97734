/*
 * Looks up the two views by id in the given root once, at construction; unbind may run only once.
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
 * Binds ConcernFansFragment's @BindView fields.
 * unbind clears the fields.
 */
public class ConcernFansFragment_ViewBinding implements Unbinder {
  private ConcernFansFragment target;

  @UiThread
  public ConcernFansFragment_ViewBinding(ConcernFansFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another type, naming
    // the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernFansFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling its fields marks this binding as spent.
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
