/*
 * Connects the finished-run map screen's layout to its fragment: for each view id it finds the
 * view in the source, casts it to the target field's type and stores it, and it attaches click
 * listeners that call the fragment's handlers. bind must run after the layout is inflated and
 * before any handler or field is used. unbind sets every field that bind filled back to null.
 */
package com.cyveren.running.find.runonlive.maps.fragments;

import android.view.View;

import com.cyveren.running.R;

public class OnliveMapFinishedFragment$$ViewBinder<T extends OnliveMapFinishedFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Bind order follows the fields, then the click-only views. A failure on any id stops binding,
   * so later fields and listeners are left unset.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source, so the layout must hold every id
    // listed here. The quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.top_space, "field 'mTopSpace'");
    target.mTopSpace = finder.castView(view, R.id.top_space, "field 'mTopSpace'");
    // This view both fills a field and gets a listener, so the description names both. The same
    // lookup serves the cast and setOnClickListener.
    view = finder.findRequiredView(source, R.id.hide_kms, "field 'mHideImgView' and method 'hideFloatFrame'");
    target.mHideImgView = finder.castView(view, R.id.hide_kms, "field 'mHideImgView'");
    // A debouncing listener drops a second click that arrives in quick succession, so a fast
    // double tap runs hideFloatFrame once rather than toggling the frame back.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.hideFloatFrame();;
      }
    });
    view = finder.findRequiredView(source, R.id.float_frame_layout, "field 'mFloatFrameLayout'");
    target.mFloatFrameLayout = finder.castView(view, R.id.float_frame_layout, "field 'mFloatFrameLayout'");
    view = finder.findRequiredView(source, R.id.running_people_num, "field 'mRunningPeopelNum'");
    target.mRunningPeopelNum = finder.castView(view, R.id.running_people_num, "field 'mRunningPeopelNum'");
    view = finder.findRequiredView(source, R.id.event_time, "field 'mEventTimeView'");
    target.mEventTimeView = finder.castView(view, R.id.event_time, "field 'mEventTimeView'");
    view = finder.findRequiredView(source, R.id.city_label, "field 'mEventCityLabel'");
    target.mEventCityLabel = finder.castView(view, R.id.city_label, "field 'mEventCityLabel'");
    view = finder.findRequiredView(source, R.id.temperature_textview, "field 'mTemperatureView'");
    target.mTemperatureView = finder.castView(view, R.id.temperature_textview, "field 'mTemperatureView'");
    view = finder.findRequiredView(source, R.id.weather_icon, "field 'mWeatherView'");
    target.mWeatherView = finder.castView(view, R.id.weather_icon, "field 'mWeatherView'");
    view = finder.findRequiredView(source, R.id.first_label, "field 'mFirstLabel'");
    target.mFirstLabel = finder.castView(view, R.id.first_label, "field 'mFirstLabel'");
    view = finder.findRequiredView(source, R.id.time_cost, "field 'mTimeCost'");
    target.mTimeCost = finder.castView(view, R.id.time_cost, "field 'mTimeCost'");
    view = finder.findRequiredView(source, R.id.float_running_people_num, "field 'mFloatRunNumber'");
    target.mFloatRunNumber = finder.castView(view, R.id.float_running_people_num, "field 'mFloatRunNumber'");
    view = finder.findRequiredView(source, R.id.float_view_people_num, "field 'mFloatViewNumber'");
    target.mFloatViewNumber = finder.castView(view, R.id.float_view_people_num, "field 'mFloatViewNumber'");
    view = finder.findRequiredView(source, R.id.run_distance, "field 'mRunDistance'");
    target.mRunDistance = finder.castView(view, R.id.run_distance, "field 'mRunDistance'");
    view = finder.findRequiredView(source, R.id.run_praise_num, "field 'mRunPraiseView'");
    target.mRunPraiseView = finder.castView(view, R.id.run_praise_num, "field 'mRunPraiseView'");
    view = finder.findRequiredView(source, R.id.header_view, "field 'mFirstHeadView'");
    target.mFirstHeadView = finder.castView(view, R.id.header_view, "field 'mFirstHeadView'");
    view = finder.findRequiredView(source, R.id.first_user_name, "field 'mFirstUserName'");
    target.mFirstUserName = finder.castView(view, R.id.first_user_name, "field 'mFirstUserName'");
    // The four share buttons have no field; each gets only a listener. All four call the same
    // onClickShare and pass the clicked view, so that method picks the share target from the
    // view's id.
    view = finder.findRequiredView(source, R.id.share_wechat, "method 'onClickShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClickShare(v);;
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechat_comments, "method 'onClickShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClickShare(v);;
      }
    });
    view = finder.findRequiredView(source, R.id.share_sina, "method 'onClickShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClickShare(v);;
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq, "method 'onClickShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.onClickShare(v);;
      }
    });
    // The relocate button re-fits the camera to the stored route bounds through fitScaleMap.
    view = finder.findRequiredView(source, R.id.relocate, "method 'fitScaleMap'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v
      ) {
        target.fitScaleMap();;
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners stay on the views, which go away with the
   * view tree. After this call, any use of these fields on the target sees null.
   */
  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.mTopSpace = null;
    target.mHideImgView = null;
    target.mFloatFrameLayout = null;
    target.mRunningPeopelNum = null;
    target.mEventTimeView = null;
    target.mEventCityLabel = null;
    target.mTemperatureView = null;
    target.mWeatherView = null;
    target.mFirstLabel = null;
    target.mTimeCost = null;
    target.mFloatRunNumber = null;
    target.mFloatViewNumber = null;
    target.mRunDistance = null;
    target.mRunPraiseView = null;
    target.mFirstHeadView = null;
    target.mFirstUserName = null;
  }
}
