/*
 * Connects RunRecordListActivity to its layout. The constructor looks up back_icon, tv_title,
 * tv_right, listView and refreshLayout in the source view, assigns them to the activity's fields,
 * and sends clicks on back_icon and tv_right to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners and can succeed only once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.sectionpin.SectionPinListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RunRecordListActivity_ViewBinding implements Unbinder {
  private RunRecordListActivity target;

  private View backIconView;

  private View tvRightView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  @UiThread
  public RunRecordListActivity_ViewBinding(RunRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunRecordListActivity_ViewBinding(final RunRecordListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    // The view is kept so that unbind can detach its listener after the activity field is cleared.
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SectionPinListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunRecordListActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.listView = null;
    target.refreshLayout = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
