/*
 * Binds five views in EnsureReceptAddressActivity's layout to its package-visible fields by
 * resource id. It also attaches debounced click handlers to the province selector and the bottom
 * button. unbind clears the same five fields.
 */
package com.cyveren.running.find.marathonline.buysomething.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class EnsureReceptAddressActivity$$ViewBinder<T extends com.cyveren.running.find.marathonline.buysomething.activity.EnsureReceptAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source. The description string only
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.people_name, "field 'mPeopleName'");
    target.mPeopleName = finder.castView(view, R.id.people_name, "field 'mPeopleName'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.mobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.select_province, "field 'mProviceView' and method 'selectProvince'");
    target.mProviceView = finder.castView(view, R.id.select_province, "field 'mProviceView'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap opens the area chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvince();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_address, "field 'mDetailAddress'");
    target.mDetailAddress = finder.castView(view, R.id.detail_address, "field 'mDetailAddress'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'toInvalide'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    // The bottom button starts address validation through toInvalide. Debouncing keeps a double
    // tap from validating and submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvalide();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mPeopleName = null;
    target.mMobile = null;
    target.mProviceView = null;
    target.mDetailAddress = null;
    target.mBottomBtn = null;
  }
}
