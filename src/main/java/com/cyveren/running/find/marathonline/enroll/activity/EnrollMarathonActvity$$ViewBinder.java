/*
 * Looks up each of the six enrollment-form views in the given source, casts it and stores it in
 * the matching field of the activity. Clicks on the event name, sex and enroll button views are
 * routed to the activity's resetEvent, resetSex and onInvalideInfo methods. unbind clears those
 * same six fields.
 */
package com.cyveren.running.find.marathonline.enroll.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class EnrollMarathonActvity$$ViewBinder<T extends EnrollMarathonActvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method because one view serves both.
    // findRequiredView reports it when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.event_name, "field 'mEventNameView' and method 'resetEvent'");
    target.mEventNameView = finder.castView(view, R.id.event_name, "field 'mEventNameView'");
    // DebouncingOnClickListener keeps a rapid second tap from running the handler again before the
    // first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.resetEvent();
      }
    });
    // Views with no click method are found and cast in a single step, and no listener is attached.
    target.mEnrollPeople = finder.castView((View) finder.findRequiredView(source, R.id.people_name, "field 'mEnrollPeople'"), R.id.people_name, "field 'mEnrollPeople'");
    target.mMobileView = finder.castView((View) finder.findRequiredView(source, R.id.mobile, "field 'mMobileView'"), R.id.mobile, "field 'mMobileView'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSexView' and method 'resetSex'");
    target.mSexView = finder.castView(view, R.id.sex, "field 'mSexView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.resetSex();
      }
    });
    target.mApproCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.appro_btn, "field 'mApproCheckBox'"), R.id.appro_btn, "field 'mApproCheckBox'");
    view = finder.findRequiredView(source, R.id.enroll_btn, "field 'mEnrollBtn' and method 'onInvalideInfo'");
    target.mEnrollBtn = finder.castView(view, R.id.enroll_btn, "field 'mEnrollBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onInvalideInfo();
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no view references. The
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mEventNameView = null;
    target.mEnrollPeople = null;
    target.mMobileView = null;
    target.mSexView = null;
    target.mApproCheckBox = null;
    target.mEnrollBtn = null;
  }
}
