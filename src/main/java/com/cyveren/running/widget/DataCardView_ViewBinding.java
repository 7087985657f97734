/*
 * Binds the eleven view fields of a DataCardView to children found by id, and later clears them.
 * The two-argument constructor looks each id up under source, checks its type and assigns it
 * directly into the target's package-visible fields. unbind nulls them all and may run only once
 * per binding.
 */
package com.cyveren.running.widget;

import com.cyveren.running.common.view.CircleImageView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class DataCardView_ViewBinding implements Unbinder {
  private DataCardView target;

  @UiThread
  public DataCardView_ViewBinding(DataCardView target) {
    // With one argument, the view itself is the search root, which matches a layout inflated into
    // it.
    this(target, target);
  }

  @UiThread
  public DataCardView_ViewBinding(DataCardView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field text only feeds that error message.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.dataView1 = Utils.findRequiredViewAsType(source, R.id.dataView1, "field 'dataView1'", DataView.class);
    target.dataView2 = Utils.findRequiredViewAsType(source, R.id.dataView2, "field 'dataView2'", DataView.class);
    target.dataView3 = Utils.findRequiredViewAsType(source, R.id.dataView3, "field 'dataView3'", DataView.class);
    target.dataView4 = Utils.findRequiredViewAsType(source, R.id.dataView4, "field 'dataView4'", DataView.class);
    target.dataView5 = Utils.findRequiredViewAsType(source, R.id.dataView5, "field 'dataView5'", DataView.class);
    target.dataView6 = Utils.findRequiredViewAsType(source, R.id.dataView6, "field 'dataView6'", DataView.class);
    target.dataView7 = Utils.findRequiredViewAsType(source, R.id.dataView7, "field 'dataView7'", DataView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.llRunType = Utils.findRequiredViewAsType(source, R.id.ll_run_type, "field 'llRunType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCardView target = this.target;
    // A second unbind throws, because the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to its child views.
    target.headView = null;
    target.dataView1 = null;
    target.dataView2 = null;
    target.dataView3 = null;
    target.dataView4 = null;
    target.dataView5 = null;
    target.dataView6 = null;
    target.dataView7 = null;
    target.tvNickname = null;
    target.tvWeather = null;
    target.llRunType = null;
  }
}
