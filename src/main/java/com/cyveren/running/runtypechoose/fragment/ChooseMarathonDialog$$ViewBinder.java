/*
 * Connects ChooseMarathonDialog to its inflated layout. The view pager and dot indicator are
 * looked up by id and assigned, and the ensure and cancel buttons get click listeners that call
 * onEnsure and oncancel. Every lookup uses findRequiredView, so a missing id makes bind fail.
 */
package com.cyveren.running.runtypechoose.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.dynamicdetail.widget.DotIndicatorView;

public class ChooseMarathonDialog$$ViewBinder<T extends ChooseMarathonDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicatorView'");
    target.mIndicatorView = finder.<DotIndicatorView>castView(view, R.id.indicator, "field 'mIndicatorView'");
    view = (View) finder.findRequiredView(source, R.id.ensure_btn, "method 'onEnsure'");
    // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap reaches
    // onEnsure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnsure();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cancel_btn, "method 'oncancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncancel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are cleared; the button listeners stay attached to their views.
    target.mViewPager = null;
    target.mIndicatorView = null;
  }
}
