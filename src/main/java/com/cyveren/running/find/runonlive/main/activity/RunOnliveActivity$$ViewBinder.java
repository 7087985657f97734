/*
 * Connects RunOnliveActivity's views to its fields and click handlers. bind looks up each required
 * view by id in source and casts it into the matching target field. It also attaches debounced
 * click listeners that call onClickRightMenu, videoLiveDetail and videoClose on the activity.
 * unbind clears the five fields afterwards.
 */
package com.cyveren.running.find.runonlive.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class RunOnliveActivity$$ViewBinder<T extends RunOnliveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.run_tab_layout, "field 'mTabLayout'"), R.id.run_tab_layout, "field 'mTabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    View view;
    // The menu view is both a field and a click target, so a single lookup is reused for the cast
    // and for the listener.
    view = finder.findRequiredView(source, R.id.menu_img, "field 'mMenuTextView' and method 'onClickRightMenu'");
    target.mMenuTextView = finder.castView(view, R.id.menu_img, "field 'mMenuTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRightMenu();
      }
    });
    target.mVideoFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.video_frame_layout, "field 'mVideoFrameLayout'"), R.id.video_frame_layout, "field 'mVideoFrameLayout'");
    target.mTipsView = finder.castView((View) finder.findRequiredView(source, R.id.view_tips, "field 'mTipsView'"), R.id.view_tips, "field 'mTipsView'");
    // These two views only get listeners and are stored in no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.insteadof_video, "method 'videoLiveDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoLiveDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.video_close_icon, "method 'videoClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoClose();
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMenuTextView = null;
    target.mVideoFrameLayout = null;
    target.mTipsView = null;
  }
}
