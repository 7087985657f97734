/*
 * Attaches the run screen's widgets to a RunDataDisplayFragment and later detaches them. bind
 * looks up each required view in the source by resource id, casts it to the type of the matching
 * field, and stores it on the target. The lock and share views also get click listeners that call
 * the fragment's handlers. unbind clears every field that bind set. The fragment reaches these two
 * methods through ButterKnife.bind in onViewCreated and ButterKnife.unbind in onDestroyView, so
 * the view fields are valid only between those two calls.
 */
package com.cyveren.running.run.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

/**
 * Typed on T so the binder also works for subclasses of the fragment. It writes the fragment's
 * package-visible fields directly, which is why it sits in the same package.
 */
public class RunDataDisplayFragment$$ViewBinder<T extends RunDataDisplayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field goes through the same two steps. findRequiredView fails with an error that names
   * the field if the id is missing from source. castView converts the view to the field's declared
   * type and reports the same description if the type does not match. Because every lookup is
   * required, a layout without one of these ids stops binding at that point and leaves the later
   * fields unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup, so at any point it holds only the view just found; the listeners
    // below are attached to that view.
    View view;
    view = finder.findRequiredView(source, R.id.run_bottom_length_tv1, "field 'mTopDataNameView'");
    target.mTopDataNameView = finder.castView(view, R.id.run_bottom_length_tv1, "field 'mTopDataNameView'");
    view = finder.findRequiredView(source, R.id.txt_run_length, "field 'mTopDataView'");
    target.mTopDataView = finder.castView(view, R.id.txt_run_length, "field 'mTopDataView'");
    view = finder.findRequiredView(source, R.id.txt_run_length_unit, "field 'mTopUnitView'");
    target.mTopUnitView = finder.castView(view, R.id.txt_run_length_unit, "field 'mTopUnitView'");
    view = finder.findRequiredView(source, R.id.txt_run_avg, "field 'mLeftDataView'");
    target.mLeftDataView = finder.castView(view, R.id.txt_run_avg, "field 'mLeftDataView'");
    view = finder.findRequiredView(source, R.id.txt_tip1_1, "field 'mLeftUnitView'");
    target.mLeftUnitView = finder.castView(view, R.id.txt_tip1_1, "field 'mLeftUnitView'");
    view = finder.findRequiredView(source, R.id.txt_tip_1, "field 'mLeftDataNameView'");
    target.mLeftDataNameView = finder.castView(view, R.id.txt_tip_1, "field 'mLeftDataNameView'");
    view = finder.findRequiredView(source, R.id.txt_run_time, "field 'mCenterDataView'");
    target.mCenterDataView = finder.castView(view, R.id.txt_run_time, "field 'mCenterDataView'");
    view = finder.findRequiredView(source, R.id.txt_tip_3, "field 'mCenterNameView'");
    target.mCenterNameView = finder.castView(view, R.id.txt_tip_3, "field 'mCenterNameView'");
    view = finder.findRequiredView(source, R.id.txt_tip_3_1, "field 'mCenterUnitView'");
    target.mCenterUnitView = finder.castView(view, R.id.txt_tip_3_1, "field 'mCenterUnitView'");
    view = finder.findRequiredView(source, R.id.txt_run_consume, "field 'mRightDataView'");
    target.mRightDataView = finder.castView(view, R.id.txt_run_consume, "field 'mRightDataView'");
    view = finder.findRequiredView(source, R.id.txt_tip_5_1, "field 'mRightUnitView'");
    target.mRightUnitView = finder.castView(view, R.id.txt_tip_5_1, "field 'mRightUnitView'");
    view = finder.findRequiredView(source, R.id.txt_tip_5, "field 'mRightNameView'");
    target.mRightNameView = finder.castView(view, R.id.txt_tip_5, "field 'mRightNameView'");
    view = finder.findRequiredView(source, R.id.run_bottom_l1, "field 'mRunTopDataLayout'");
    target.mRunTopDataLayout = finder.castView(view, R.id.run_bottom_l1, "field 'mRunTopDataLayout'");
    view = finder.findRequiredView(source, R.id.run_bottom_l2, "field 'mRunLeftDataLayout'");
    target.mRunLeftDataLayout = finder.castView(view, R.id.run_bottom_l2, "field 'mRunLeftDataLayout'");
    view = finder.findRequiredView(source, R.id.run_bottom_l3, "field 'mRunCenterDataLayout'");
    target.mRunCenterDataLayout = finder.castView(view, R.id.run_bottom_l3, "field 'mRunCenterDataLayout'");
    view = finder.findRequiredView(source, R.id.run_bottom_l4, "field 'mRunRightDataLayout'");
    target.mRunRightDataLayout = finder.castView(view, R.id.run_bottom_l4, "field 'mRunRightDataLayout'");
    view = finder.findRequiredView(source, R.id.run_bottom_l0, "field 'mBottomSettingContainer'");
    target.mBottomSettingContainer = finder.castView(view, R.id.run_bottom_l0, "field 'mBottomSettingContainer'");
    // The description names both the field and the handler, so an error about a missing lock view
    // mentions both.
    view = finder.findRequiredView(source, R.id.run_bottom_lock, "field 'mLockBtn' and method 'onLockViewClick'");
    target.mLockBtn = finder.castView(view, R.id.run_bottom_lock, "field 'mLockBtn'");
    // The listener goes on the view that was found. DebouncingOnClickListener drops taps on any
    // debounced view until its posted re-enable runs, so a burst of taps calls onLockViewClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLockViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.run_bottom_pause, "field 'mRunPauseBtn'");
    target.mRunPauseBtn = finder.castView(view, R.id.run_bottom_pause, "field 'mRunPauseBtn'");
    view = finder.findRequiredView(source, R.id.run_bottom_resume, "field 'mRunResumeBtn'");
    target.mRunResumeBtn = finder.castView(view, R.id.run_bottom_resume, "field 'mRunResumeBtn'");
    view = finder.findRequiredView(source, R.id.run_bottom_stop, "field 'mRunStopbnBtn'");
    target.mRunStopbnBtn = finder.castView(view, R.id.run_bottom_stop, "field 'mRunStopbnBtn'");
    view = finder.findRequiredView(source, R.id.run_bottom_set, "field 'mRunSetBtn'");
    target.mRunSetBtn = finder.castView(view, R.id.run_bottom_set, "field 'mRunSetBtn'");
    view = finder.findRequiredView(source, R.id.run_bottom_photo, "field 'mRunPhotoBtn'");
    target.mRunPhotoBtn = finder.castView(view, R.id.run_bottom_photo, "field 'mRunPhotoBtn'");
    view = finder.findRequiredView(source, R.id.run_pb_length, "field 'pbLength'");
    target.pbLength = finder.castView(view, R.id.run_pb_length, "field 'pbLength'");
    // The field is typed View, so the view is stored without castView. The same holds for
    // viewTime, viewCalories and mCoverView.
    view = finder.findRequiredView(source, R.id.view_length, "field 'viewLength'");
    target.viewLength = view;
    view = finder.findRequiredView(source, R.id.run_pb_Time, "field 'pbTime'");
    target.pbTime = finder.castView(view, R.id.run_pb_Time, "field 'pbTime'");
    view = finder.findRequiredView(source, R.id.view_time, "field 'viewTime'");
    target.viewTime = view;
    view = finder.findRequiredView(source, R.id.run_pb_Calories, "field 'pbCalories'");
    target.pbCalories = finder.castView(view, R.id.run_pb_Calories, "field 'pbCalories'");
    view = finder.findRequiredView(source, R.id.view_calories, "field 'viewCalories'");
    target.viewCalories = view;
    view = finder.findRequiredView(source, R.id.slide_lockview, "field 'mSlideLockView'");
    target.mSlideLockView = finder.castView(view, R.id.slide_lockview, "field 'mSlideLockView'");
    view = finder.findRequiredView(source, R.id.cover_view, "field 'mCoverView'");
    target.mCoverView = view;
    view = finder.findRequiredView(source, R.id.run_share, "field 'mRunShareImg' and method 'onRunPathLiveShare'");
    target.mRunShareImg = finder.castView(view, R.id.run_share, "field 'mRunShareImg'");
    // A tap on the share image calls onRunPathLiveShare, which looks up the current user off the
    // main thread and then shows the share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRunPathLiveShare();
      }
    });
    view = finder.findRequiredView(source, R.id.relocation_btn, "field 'mRelocationImg'");
    target.mRelocationImg = finder.castView(view, R.id.relocation_btn, "field 'mRelocationImg'");
    view = finder.findRequiredView(source, R.id.to_live_btn, "field 'mToLiveImg'");
    target.mToLiveImg = finder.castView(view, R.id.to_live_btn, "field 'mToLiveImg'");
    view = finder.findRequiredView(source, R.id.to_live_path_btn, "field 'mToPathLiveImg'");
    target.mToPathLiveImg = finder.castView(view, R.id.to_live_path_btn, "field 'mToPathLiveImg'");
  }

  /**
   * Sets each field that bind assigned back to null, in the same order, so the fragment keeps no
   * reference to the destroyed view tree. The click listeners stay on the views and go away with
   * them.
   */
  @Override public void unbind(T target) {
    target.mTopDataNameView = null;
    target.mTopDataView = null;
    target.mTopUnitView = null;
    target.mLeftDataView = null;
    target.mLeftUnitView = null;
    target.mLeftDataNameView = null;
    target.mCenterDataView = null;
    target.mCenterNameView = null;
    target.mCenterUnitView = null;
    target.mRightDataView = null;
    target.mRightUnitView = null;
    target.mRightNameView = null;
    target.mRunTopDataLayout = null;
    target.mRunLeftDataLayout = null;
    target.mRunCenterDataLayout = null;
    target.mRunRightDataLayout = null;
    target.mBottomSettingContainer = null;
    target.mLockBtn = null;
    target.mRunPauseBtn = null;
    target.mRunResumeBtn = null;
    target.mRunStopbnBtn = null;
    target.mRunSetBtn = null;
    target.mRunPhotoBtn = null;
    target.pbLength = null;
    target.viewLength = null;
    target.pbTime = null;
    target.viewTime = null;
    target.pbCalories = null;
    target.viewCalories = null;
    target.mSlideLockView = null;
    target.mCoverView = null;
    target.mRunShareImg = null;
    target.mRelocationImg = null;
    target.mToLiveImg = null;
    target.mToPathLiveImg = null;
  }
}
