/*
 * Binds the account list screen. bind finds the list view, the title and the refresh layout by id,
 * casts them into the activity's fields, and wires the back image to onClickFinish and the help
 * view to onClickViewHelp. Each lookup is required, so a layout without one of these ids fails at
 * bind time. unbind nulls only the three fields.
 */
package com.cyveren.running.purse.details.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class AccountsDetailListActivity$$ViewBinder<T extends com.cyveren.running.purse.details.activity.AccountsDetailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
    target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    ((View) finder.findRequiredView(source, R.id.back_action_image, "method 'onClickFinish'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickFinish(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.qa, "method 'onClickViewHelp'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickViewHelp(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mTitleView = null;
    target.mRefreshLayout = null;
  }
}
