/*
 * Looks up the four views of the add-friend screen by id, stores them in the activity's fields and
 * routes clicks on both tab labels to onClickTab; unbind drops the field references again.
 */
package com.cyveren.running.find.addfriend.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.RetangleIndicatorView;

public class AddFriendPlatformActivity$$ViewBinder<T extends com.cyveren.running.find.addfriend.activity.AddFriendPlatformActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tab_individual, "field 'mTabIndicidualTx' and method 'onClickTab'");
    target.mTabIndicidualTx = finder.castView(view, R.id.tab_individual, "field 'mTabIndicidualTx'");
    // Debouncing ignores further clicks until the main thread has handled the current one, so a
    // quick double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    // Both tabs share onClickTab, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tab_group, "field 'mGroupTabTx' and method 'onClickTab'");
    target.mGroupTabTx = finder.castView(view, R.id.tab_group, "field 'mGroupTabTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.view_pager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.indicator, "field 'mIndicatorView'");
  }

  @Override
  public void unbind(T target) {
    // Click listeners stay on the views; only the activity's references are cleared.
    target.mTabIndicidualTx = null;
    target.mGroupTabTx = null;
    target.mViewpager = null;
    target.mIndicatorView = null;
  }
}
