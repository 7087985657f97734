/*
 * Wires the red packet dialog's layout into RunRedPacketDialog. bind looks up each view by id in
 * the source, stores five of them in the target's fields and attaches click listeners that forward
 * to the dialog's handlers. unbind later nulls those five fields. The dialog calls bind through
 * ButterKnife.bind in init and reaches unbind through ButterKnife.unbind in onDetachedFromWindow.
 */
package com.cyveren.running.runrecord.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class RunRedPacketDialog$$ViewBinder<T extends RunRedPacketDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.top_header_tips_container, "field 'mTopHeaderTipsContainer'");
    target.mTopHeaderTipsContainer = finder.castView(view, R.id.top_header_tips_container, "field 'mTopHeaderTipsContainer'");
    view = finder.findRequiredView(source, R.id.open_btn, "field 'mOpenBtn' and method 'onViewClickOpenPacket'");
    target.mOpenBtn = finder.castView(view, R.id.open_btn, "field 'mOpenBtn'");
    // Each handler sits inside ButterKnife's debouncing listener, so a tap that follows another
    // too closely is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClickOpenPacket(v);
      }
    });
    view = finder.findRequiredView(source, R.id.back_cash_result_container, "field 'mBackCashResultContainer'");
    target.mBackCashResultContainer = finder.castView(view, R.id.back_cash_result_container, "field 'mBackCashResultContainer'");
    view = finder.findRequiredView(source, R.id.run_back_result_tv, "field 'mRunBackReusltView'");
    target.mRunBackReusltView = finder.castView(view, R.id.run_back_result_tv, "field 'mRunBackReusltView'");
    // The field is typed View, so the found view is stored without going through castView.
    view = finder.findRequiredView(source, R.id.navigate_to_orderhome, "field 'mNavigateView' and method 'onClickNavigateOrderHome'");
    target.mNavigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickNavigateOrderHome();
      }
    });
    // Both close views route to the same handler. Neither is kept in a field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.icon_close, "method 'onViewClickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClickClose(v);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_close_layout, "method 'onViewClickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClickClose(v);
      }
    });
  }

  /**
   * Only fields are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTopHeaderTipsContainer = null;
    target.mOpenBtn = null;
    target.mBackCashResultContainer = null;
    target.mRunBackReusltView = null;
    target.mNavigateView = null;
  }
}
