/*
 * Connects the confirmation dialog's four text fields and its two buttons to views in the inflated
 * layout, and clears the fields again. bind runs from ButterKnife.bind in onCreateView and unbind
 * from ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package com.cyveren.running.find.marathonline.enroll.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class EnrollInfoEnsureDialog$$ViewBinder<T extends EnrollInfoEnsureDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so every
    // id here must exist in the dialog layout; castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.event_name, "field 'mEventName'");
    target.mEventName = finder.castView(view, R.id.event_name, "field 'mEventName'");
    view = finder.findRequiredView(source, R.id.people_name, "field 'mPeopleName'");
    target.mPeopleName = finder.castView(view, R.id.people_name, "field 'mPeopleName'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSexView'");
    target.mSexView = finder.castView(view, R.id.sex, "field 'mSexView'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mMobileView'");
    target.mMobileView = finder.castView(view, R.id.mobile, "field 'mMobileView'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, so a fast double tap calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.ensure_btn, "method 'onEnsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onEnsure();
      }
    });
  }

  /**
   * Nulls the four text fields so the fragment holds no views after its view is destroyed; the
   * button listeners are left in place.
   */
  @Override public void unbind(T target) {
    target.mEventName = null;
    target.mPeopleName = null;
    target.mSexView = null;
    target.mMobileView = null;
  }
}
