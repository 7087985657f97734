/*
 * Connects AchievementBannerFragment's annotated fields and click handlers to the views in its
 * inflated layout. bind looks up each required view by id, casts it to the field's type and stores
 * it on the target. It also attaches click listeners to the close and share icons. unbind later
 * clears the same six fields, so bind must run only after the layout exists.
 */
package com.cyveren.running.runrecord.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class AchievementBannerFragment$$ViewBinder<T extends AchievementBannerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is absent from the
    // layout, so a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.indicator_view, "field 'mIndicatorView'");
    view = finder.findRequiredView(source, R.id.close_icon, "field 'closeIcon' and method 'onClose'");
    target.closeIcon = finder.castView(view, R.id.close_icon, "field 'closeIcon'");
    // The debouncing listener drops taps that arrive before it re-arms, so a quick double tap on
    // close or share reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.share_icon, "field 'shareIcon' and method 'onShare'");
    target.shareIcon = finder.castView(view, R.id.share_icon, "field 'shareIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.space_view, "field 'spaceView'");
    // spaceView is declared as a plain View, so the found view is stored without a cast.
    target.spaceView = view;
    view = finder.findRequiredView(source, R.id.rel_achieve, "field 'relAchieve'");
    target.relAchieve = finder.castView(view, R.id.rel_achieve, "field 'relAchieve'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mIndicatorView = null;
    target.closeIcon = null;
    target.shareIcon = null;
    target.spaceView = null;
    target.relAchieve = null;
  }
}
