/*
 * Binds the activity's tab layout, view pager and right-hand menu text view from the inflated
 * layout into its fields, and attaches a click handler that forwards taps on the menu view to
 * onClickRightMenu. Calling unbind clears those three fields again.
 */
package com.cyveren.running.find.runonlive.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.main.widget.RunTabLayout;

public class RunOnliveNotStartActivity$$ViewBinder<T extends RunOnliveNotStartActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field description if the id is absent, and
		// castView reports the same description if the view has another type.
		target.mTabLayout = (RunTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.run_tab_layout, "field 'mTabLayout'"), R.id.run_tab_layout, "field 'mTabLayout'");
		target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
		View view;
		view = (View) finder.findRequiredView(source, R.id.menu_img, "field 'mMenuTextView' and method 'onClickRightMenu'");
		target.mMenuTextView = (TextView) finder.castView(view, R.id.menu_img, "field 'mMenuTextView'");
		// The debouncing listener drops rapid repeated taps, so a double tap opens the filter
		// popup or group screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickRightMenu();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mTabLayout = null;
		target.mViewPager = null;
		target.mMenuTextView = null;
	}
}
