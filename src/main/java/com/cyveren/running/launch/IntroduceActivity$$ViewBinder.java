/*
 * ButterKnife binder for IntroduceActivity: bind finds the view pager and the enter button in the
 * source view, assigns the pager to the activity's field and routes taps on the button to
 * onComeInApp through a debouncing listener. unbind clears only the pager field, so the layout
 * must contain both ids.
 */
package com.cyveren.running.launch;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class IntroduceActivity$$ViewBinder<T extends IntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.come_in_app_btn, "method 'onComeInApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onComeInApp();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
