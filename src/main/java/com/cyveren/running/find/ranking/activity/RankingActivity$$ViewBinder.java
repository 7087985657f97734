/*
 * Wires the ranking screen's views into the activity. The pager, arrow, date label and both tabs
 * are required and fail with the quoted description when absent, while the share icon is optional.
 * Both tabs send clicks to onClickTabs and the share icon to onShare, each through a debouncing
 * listener that drops rapid repeat clicks.
 */
package com.cyveren.running.find.ranking.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class RankingActivity$$ViewBinder<T extends RankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.type_select_arrow, "field 'mTypeSelectArrowView'");
    target.mTypeSelectArrowView = finder.castView(view, R.id.type_select_arrow, "field 'mTypeSelectArrowView'");
    view = finder.findRequiredView(source, R.id.date_type_text, "field 'mDateTypeView'");
    target.mDateTypeView = finder.castView(view, R.id.date_type_text, "field 'mDateTypeView'");
    // The same view is stored as a field and also given the click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.personal_tab, "field 'mPersonalTab' and method 'onClickTabs'");
    target.mPersonalTab = finder.castView(view, R.id.personal_tab, "field 'mPersonalTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTabs(v);
      }
    });
    view = finder.findRequiredView(source, R.id.groups_tab, "field 'mGroupsTab' and method 'onClickTabs'");
    target.mGroupsTab = finder.castView(view, R.id.groups_tab, "field 'mGroupsTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTabs(v);
      }
    });
    // A missing share icon is accepted: no error is raised and no listener is set.
    view = finder.findOptionalView(source, R.id.share_icon, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onShare();
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared; the listeners set in bind stay on the views.
    target.mViewPager = null;
    target.mTypeSelectArrowView = null;
    target.mDateTypeView = null;
    target.mPersonalTab = null;
    target.mGroupsTab = null;
  }
}
