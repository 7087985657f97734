/*
 * Binds FinishCertificateActivity's ten view fields by id for ButterKnife. bind finds each
 * required view, throwing if its id is absent from the layout, and casts it to the declared field
 * type, so each field type must match the view in the layout. unbind sets every one of these
 * fields back to null.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class FinishCertificateActivity$$ViewBinder<T extends FinishCertificateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks up one view and casts it; the quoted text names the field in
    // ButterKnife's error message.
    view = finder.findRequiredView(source, R.id.certificate_back, "field 'back'");
    target.back = finder.castView(view, R.id.certificate_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.paopao_number, "field 'paopao_number'");
    target.paopao_number = finder.castView(view, R.id.paopao_number, "field 'paopao_number'");
    view = finder.findRequiredView(source, R.id.event, "field 'eventName'");
    target.eventName = finder.castView(view, R.id.event, "field 'eventName'");
    view = finder.findRequiredView(source, R.id.finish_date, "field 'finish_date'");
    target.finish_date = finder.castView(view, R.id.finish_date, "field 'finish_date'");
    view = finder.findRequiredView(source, R.id.time, "field 'finish_time'");
    target.finish_time = finder.castView(view, R.id.time, "field 'finish_time'");
    // lin_tab and tip are cast to LinearLayout, so the layout views with these ids must be
    // LinearLayouts or subclasses.
    view = finder.findRequiredView(source, R.id.lin_tab, "field 'lin_tab'");
    target.lin_tab = finder.castView(view, R.id.lin_tab, "field 'lin_tab'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.tip_user_name, "field 'tip_user_name'");
    target.tip_user_name = finder.castView(view, R.id.tip_user_name, "field 'tip_user_name'");
    view = finder.findRequiredView(source, R.id.tip_paopao_number, "field 'tip_paopao_number'");
    target.tip_paopao_number = finder.castView(view, R.id.tip_paopao_number, "field 'tip_paopao_number'");
  }

  /**
   * Clears the same ten fields bind sets, dropping the view references once the activity no longer
   * needs them.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.user_name = null;
    target.paopao_number = null;
    target.eventName = null;
    target.finish_date = null;
    target.finish_time = null;
    target.lin_tab = null;
    target.tip = null;
    target.tip_user_name = null;
    target.tip_paopao_number = null;
  }
}
