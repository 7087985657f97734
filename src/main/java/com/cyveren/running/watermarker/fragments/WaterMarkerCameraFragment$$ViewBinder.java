/*
 * Connects a WaterMarkerCameraFragment to its inflated layout: bind looks up each view by resource
 * id through the ButterKnife Finder, casts it to the type of the matching fragment field and
 * stores it there, and attaches click listeners that forward to the fragment's handler methods.
 * The lookups are required, so a layout lacking any of these ids fails during binding rather than
 * later when a field is used. unbind clears the stored view fields afterwards. bind has to run
 * before the fragment touches any of these fields, and ButterKnife.bind in the fragment's
 * onCreateView is what triggers it.
 */
package com.cyveren.running.watermarker.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

/**
 * The generic bound lets one binder serve the fragment and any subclass of it, since every field
 * and handler it touches is declared on WaterMarkerCameraFragment.
 */
public class WaterMarkerCameraFragment$$ViewBinder<T extends WaterMarkerCameraFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field and handler, which the finder puts into the
   * exception message when the id is absent or the view has the wrong type; the view variable is
   * reused for every id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.water_marker_menus, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.water_marker_menus, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.camera_view_container, "field 'mCameraViewContainer'");
    target.mCameraViewContainer = finder.castView(view, R.id.camera_view_container, "field 'mCameraViewContainer'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCloseButton' and method 'onClickView'");
    target.mCloseButton = finder.castView(view, R.id.cancel_btn, "field 'mCloseButton'");
    // The debouncing listener drops further clicks that arrive in quick succession, so one tap
    // cannot trigger the handler twice; most buttons here funnel into onClickView, which
    // dispatches by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.take_picture_btn, "field 'mTakePictureButton' and method 'onClickView'");
    target.mTakePictureButton = finder.castView(view, R.id.take_picture_btn, "field 'mTakePictureButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_btn, "field 'mSwitchButton' and method 'onClickView'");
    target.mSwitchButton = finder.castView(view, R.id.switch_btn, "field 'mSwitchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.water_marke_text, "field 'mWaterMarkerTv'");
    target.mWaterMarkerTv = finder.castView(view, R.id.water_marke_text, "field 'mWaterMarkerTv'");
    view = finder.findRequiredView(source, R.id.water_marke_img, "field 'mWaterMarkerImg'");
    target.mWaterMarkerImg = finder.castView(view, R.id.water_marke_img, "field 'mWaterMarkerImg'");
    view = finder.findRequiredView(source, R.id.generate_img, "field 'mGenerateImg'");
    target.mGenerateImg = finder.castView(view, R.id.generate_img, "field 'mGenerateImg'");
    view = finder.findRequiredView(source, R.id.complete_btn, "field 'mCompleteButton' and method 'onClickView'");
    target.mCompleteButton = finder.castView(view, R.id.complete_btn, "field 'mCompleteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.logo_img, "field 'mLogoImg'");
    target.mLogoImg = finder.castView(view, R.id.logo_img, "field 'mLogoImg'");
    view = finder.findRequiredView(source, R.id.left_cover, "field 'mLeftView'");
    // The two cover views are stored as plain View with no cast, matching their View field type.
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.right_cover, "field 'mRightView'");
    target.mRightView = view;
    view = finder.findRequiredView(source, R.id.markers_layer, "field 'mMarkersLayer'");
    target.mMarkersLayer = finder.castView(view, R.id.markers_layer, "field 'mMarkersLayer'");
    view = finder.findRequiredView(source, R.id.weather_txt, "field 'mWeatherTxt'");
    target.mWeatherTxt = finder.castView(view, R.id.weather_txt, "field 'mWeatherTxt'");
    view = finder.findRequiredView(source, R.id.single_text_distance, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.single_text_distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.single_text, "field 'mTextLayer'");
    target.mTextLayer = finder.castView(view, R.id.single_text, "field 'mTextLayer'");
    view = finder.findRequiredView(source, R.id.flashlight, "field 'mFlashlight'");
    target.mFlashlight = finder.castView(view, R.id.flashlight, "field 'mFlashlight'");
    // The three flash-mode labels each get their own handler instead of onClickView, so choosing a
    // mode never goes through the id switch there.
    view = finder.findRequiredView(source, R.id.automatic, "field 'mAutomatic' and method 'autoFlashLight'");
    target.mAutomatic = finder.castView(view, R.id.automatic, "field 'mAutomatic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.autoFlashLight(v);
      }
    });
    view = finder.findRequiredView(source, R.id.open, "field 'mOpen' and method 'openFlashLight'");
    target.mOpen = finder.castView(view, R.id.open, "field 'mOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFlashLight(v);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'closeFlashLight'");
    target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeFlashLight(v);
      }
    });
    view = finder.findRequiredView(source, R.id.showFlashLight, "field 'showFlashLight' and method 'onClickView'");
    target.showFlashLight = finder.castView(view, R.id.showFlashLight, "field 'showFlashLight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The hide control only gets a listener and has no field, so unbind below has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.hideFlashLight, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Only field references are cleared; listeners set in bind stay attached to the views, and after
   * this call any field access on the target yields null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mCameraViewContainer = null;
    target.mCloseButton = null;
    target.mTakePictureButton = null;
    target.mSwitchButton = null;
    target.mWaterMarkerTv = null;
    target.mWaterMarkerImg = null;
    target.mGenerateImg = null;
    target.mCompleteButton = null;
    target.mLogoImg = null;
    target.mLeftView = null;
    target.mRightView = null;
    target.mMarkersLayer = null;
    target.mWeatherTxt = null;
    target.mDistance = null;
    target.mTextLayer = null;
    target.mFlashlight = null;
    target.mAutomatic = null;
    target.mOpen = null;
    target.mClose = null;
    target.showFlashLight = null;
  }
}
