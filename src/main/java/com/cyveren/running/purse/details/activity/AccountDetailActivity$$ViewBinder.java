/*
 * Binds the account-detail screen's views. bind looks up the root layout and the title by id,
 * casts them into the activity's fields, and wires the back image to onClickFinish. Each lookup is
 * required, and unbind clears the two fields but leaves the click listener in place.
 */
package com.cyveren.running.purse.details.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class AccountDetailActivity$$ViewBinder<T extends com.cyveren.running.purse.details.activity.AccountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mRootLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'"), R.id.root_layout, "field 'mRootLayout'");
    target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
    ((View) finder.findRequiredView(source, R.id.back_action_image, "method 'onClickFinish'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickFinish(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRootLayout = null;
    target.mTitleView = null;
  }
}
