/*
 * Butter Knife binding for RankRunDisplayView: the constructor finds eight views by id and stores
 * them in the target's fields. These are four data views, two rank progress views, the rank text
 * and its row, and unbind nulls them all.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class RankRunDisplayView_ViewBinding implements Unbinder {
  private RankRunDisplayView target;

  @UiThread
  public RankRunDisplayView_ViewBinding(RankRunDisplayView target) {
    // Uses the target as the search root, since the view contains its own inflated children.
    this(target, target);
  }

  @UiThread
  public RankRunDisplayView_ViewBinding(RankRunDisplayView target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the found view is not of the named class,
    // so the layout and field types must agree.
    target.dataView1 = Utils.findRequiredViewAsType(source, R.id.dataView1, "field 'dataView1'", DataView.class);
    target.dataView2 = Utils.findRequiredViewAsType(source, R.id.dataView2, "field 'dataView2'", DataView.class);
    target.dataView3 = Utils.findRequiredViewAsType(source, R.id.dataView3, "field 'dataView3'", DataView.class);
    target.dataView4 = Utils.findRequiredViewAsType(source, R.id.dataView4, "field 'dataView4'", DataView.class);
    target.proBefore = Utils.findRequiredViewAsType(source, R.id.pro_before, "field 'proBefore'", OtherRankProgressView.class);
    target.proMy = Utils.findRequiredViewAsType(source, R.id.pro_my, "field 'proMy'", MyRankProgressView.class);
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tvMyRank'", TextView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankRunDisplayView target = this.target;
    // Bindings can be cleared once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataView1 = null;
    target.dataView2 = null;
    target.dataView3 = null;
    target.dataView4 = null;
    target.proBefore = null;
    target.proMy = null;
    target.tvMyRank = null;
    target.llRank = null;
  }
}
