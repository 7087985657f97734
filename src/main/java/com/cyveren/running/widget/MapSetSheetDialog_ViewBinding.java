/*
 * Wires MapSetSheetDialog's nine view fields to their ids and routes clicks on the six map-type
 * views and btn_sure to onViewClicked. It keeps each clickable view so that unbind can detach its
 * listener. The two checkboxes are bound only as fields, because their listeners come from
 * onViewCreated.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class MapSetSheetDialog_ViewBinding implements Unbinder {
  private MapSetSheetDialog target;

  /**
   * Kept so unbind can remove the listeners. Each listener captures target, so leaving one
   * attached would keep the dialog reachable from its views.
   */
  private View tvMapBiaozhunClick;
  private View llMapBiaozhunClick;
  private View tvMapHeiyeClick;
  private View llMapHeiyeClick;
  private View tvMapWeixingClick;
  private View llMapWeixingClick;
  private View btnSureClick;

  @UiThread
  public MapSetSheetDialog_ViewBinding(final MapSetSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. Its message names both the field and the click
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.tv_map_biaozhun, "field 'tvMapBiaozhun' and method 'onViewClicked'");
    // castView checks that the view found is a TextView before assigning it.
    target.tvMapBiaozhun = Utils.castView(view, R.id.tv_map_biaozhun, "field 'tvMapBiaozhun'", TextView.class);
    tvMapBiaozhunClick = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, which keeps rapid taps from posting duplicate SET_MAP events in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_biaozhun, "field 'llMapBiaozhun' and method 'onViewClicked'");
    target.llMapBiaozhun = Utils.castView(view, R.id.ll_map_biaozhun, "field 'llMapBiaozhun'", LinearLayout.class);
    llMapBiaozhunClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_heiye, "field 'tvMapHeiye' and method 'onViewClicked'");
    target.tvMapHeiye = Utils.castView(view, R.id.tv_map_heiye, "field 'tvMapHeiye'", TextView.class);
    tvMapHeiyeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_heiye, "field 'llMapHeiye' and method 'onViewClicked'");
    target.llMapHeiye = Utils.castView(view, R.id.ll_map_heiye, "field 'llMapHeiye'", LinearLayout.class);
    llMapHeiyeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_weixing, "field 'tvMapWeixing' and method 'onViewClicked'");
    target.tvMapWeixing = Utils.castView(view, R.id.tv_map_weixing, "field 'tvMapWeixing'", TextView.class);
    tvMapWeixingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_weixing, "field 'llMapWeixing' and method 'onViewClicked'");
    target.llMapWeixing = Utils.castView(view, R.id.ll_map_weixing, "field 'llMapWeixing'", LinearLayout.class);
    llMapWeixingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click handler is bound here; onCheckedChanged is attached later in onViewCreated.
    target.cbShowKm = Utils.findRequiredViewAsType(source, R.id.cb_show_km, "field 'cbShowKm'", CheckBox.class);
    target.cbShowYinsi = Utils.findRequiredViewAsType(source, R.id.cb_show_yinsi, "field 'cbShowYinsi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureClick = view;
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
    MapSetSheetDialog target = this.target;
    // Calling unbind a second time throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes any later access through them fail with a null reference.
    target.tvMapBiaozhun = null;
    target.llMapBiaozhun = null;
    target.tvMapHeiye = null;
    target.llMapHeiye = null;
    target.tvMapWeixing = null;
    target.llMapWeixing = null;
    target.cbShowKm = null;
    target.cbShowYinsi = null;
    target.btnSure = null;

    // Every listener set in the constructor is removed here in the same order, one per stored
    // view.
    tvMapBiaozhunClick.setOnClickListener(null);
    tvMapBiaozhunClick = null;
    llMapBiaozhunClick.setOnClickListener(null);
    llMapBiaozhunClick = null;
    tvMapHeiyeClick.setOnClickListener(null);
    tvMapHeiyeClick = null;
    llMapHeiyeClick.setOnClickListener(null);
    llMapHeiyeClick = null;
    tvMapWeixingClick.setOnClickListener(null);
    tvMapWeixingClick = null;
    llMapWeixingClick.setOnClickListener(null);
    llMapWeixingClick = null;
    btnSureClick.setOnClickListener(null);
    btnSureClick = null;
  }
}
