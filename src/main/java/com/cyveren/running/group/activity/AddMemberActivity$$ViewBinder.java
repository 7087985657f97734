/*
 * Binds AddMemberActivity's six annotated fields to views found in the source and wires the add
 * button's click to onAddContact. unbind nulls the same six fields. bind must run before the
 * activity touches any of them, which onCreate does through ButterKnife.bind.
 */
package com.cyveren.running.group.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.RetangleIndicatorView;

public class AddMemberActivity$$ViewBinder<T extends AddMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is absent from the layout, and castView converts the view
    // to the field's type; the quoted text names the field in that error.
    target.mConcernTabView = finder.castView((View) finder.findRequiredView(source, R.id.concern_tab, "field 'mConcernTabView'"), R.id.concern_tab, "field 'mConcernTabView'");
    target.mFansTabView = finder.castView((View) finder.findRequiredView(source, R.id.fans_tab, "field 'mFansTabView'"), R.id.fans_tab, "field 'mFansTabView'");
    // The black_list_tab view goes into mNearTabView, matching the @Bind on that field.
    target.mNearTabView = finder.castView((View) finder.findRequiredView(source, R.id.black_list_tab, "field 'mNearTabView'"), R.id.black_list_tab, "field 'mNearTabView'");
    View view;
    // One lookup serves both the field binding and the click binding.
    view = (View) finder.findRequiredView(source, R.id.member_add_contact_btn, "field 'mAddContactBtn' and method 'onAddContact'");
    target.mAddContactBtn = finder.castView(view, R.id.member_add_contact_btn, "field 'mAddContactBtn'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession before passing the
    // click on to onAddContact.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onAddContact(clickedView);
      }
    });
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mIndicatorView = finder.castView((View) finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'"), R.id.indicator_view, "field 'mIndicatorView'");
  }

  /**
   * Clears only the field references; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mConcernTabView = null;
    target.mFansTabView = null;
    target.mNearTabView = null;
    target.mAddContactBtn = null;
    target.mViewPager = null;
    target.mIndicatorView = null;
  }
}
