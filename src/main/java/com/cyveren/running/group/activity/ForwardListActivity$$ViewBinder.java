/*
 * Wires the contact-list screen. Three tab labels, the add-contact button, the view pager and its
 * indicator are looked up by id and stored on the activity, and the button's clicks are routed to
 * onAddContact. unbind clears the same six fields. A missing id fails at bind time, with the field
 * or method name in the message.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class ForwardListActivity$$ViewBinder<T extends com.cyveren.running.group.activity.ForwardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mConcernTabView = finder.castView((View) finder.findRequiredView(source, R.id.concern_tab, "field 'mConcernTabView'"), R.id.concern_tab, "field 'mConcernTabView'");
    target.mFansTabView = finder.castView((View) finder.findRequiredView(source, R.id.fans_tab, "field 'mFansTabView'"), R.id.fans_tab, "field 'mFansTabView'");
    target.mBlackTabView = finder.castView((View) finder.findRequiredView(source, R.id.black_list_tab, "field 'mBlackTabView'"), R.id.black_list_tab, "field 'mBlackTabView'");
    View view;
    // The button's view is kept in a local because it is used twice: it is cast into the field and
    // it is given the click listener.
    view = finder.findRequiredView(source, R.id.add_contact_btn, "field 'mAddContactBtn' and method 'onAddContact'");
    target.mAddContactBtn = finder.castView(view, R.id.add_contact_btn, "field 'mAddContactBtn'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onAddContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onAddContact(clicked);
      }
    });
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mIndicatorView = finder.castView((View) finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'"), R.id.indicator_view, "field 'mIndicatorView'");
  }

  @Override
  public void unbind(T target) {
    target.mConcernTabView = null;
    target.mFansTabView = null;
    target.mBlackTabView = null;
    target.mAddContactBtn = null;
    target.mViewPager = null;
    target.mIndicatorView = null;
  }
}
