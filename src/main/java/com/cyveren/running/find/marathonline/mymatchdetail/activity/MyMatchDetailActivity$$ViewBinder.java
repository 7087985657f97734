/*
 * Wires the match-detail screen's widgets into MyMatchDetailActivity. bind looks up each view by
 * resource id in the given source and stores it, cast to the field's declared type, in the
 * matching field of the target. unbind clears those same eighteen fields. ButterKnife.bind in the
 * activity's onCreate reaches this class, so every widget field is filled before initLayout
 * attaches listeners to them.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.marathonlist.widget.CountDownTimerView;
import com.cyveren.running.find.marathonline.mymatchdetail.view.RunCountTimeButton;

/**
 * The type parameter lets the same binder serve subclasses of the activity. Fields are assigned
 * directly, which is why the activity declares them without private.
 */
public class MyMatchDetailActivity$$ViewBinder<T extends MyMatchDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view with findRequiredView, which fails when the id is
   * absent from source and puts the quoted field text into the error. castView then casts to the
   * field's type, so a layout view of the wrong class fails here rather than at first use. The
   * local view variable is reused for every pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_match_back, "field 'back'");
    target.back = finder.castView(view, R.id.my_match_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.my_match_title, "field 'matchTitle'");
    target.matchTitle = finder.castView(view, R.id.my_match_title, "field 'matchTitle'");
    view = finder.findRequiredView(source, R.id.my_match_help, "field 'help'");
    target.help = finder.castView(view, R.id.my_match_help, "field 'help'");
    view = finder.findRequiredView(source, R.id.my_match_img_bg, "field 'matchImg'");
    target.matchImg = finder.castView(view, R.id.my_match_img_bg, "field 'matchImg'");
    view = finder.findRequiredView(source, R.id.match_name, "field 'matchName'");
    target.matchName = finder.castView(view, R.id.match_name, "field 'matchName'");
    view = finder.findRequiredView(source, R.id.match_date, "field 'matchDate'");
    target.matchDate = finder.castView(view, R.id.match_date, "field 'matchDate'");
    view = finder.findRequiredView(source, R.id.match_detail, "field 'matchDetail'");
    target.matchDetail = finder.castView(view, R.id.match_detail, "field 'matchDetail'");
    view = finder.findRequiredView(source, R.id.enroll_event, "field 'enrollEvent'");
    target.enrollEvent = finder.castView(view, R.id.enroll_event, "field 'enrollEvent'");
    view = finder.findRequiredView(source, R.id.enroll_detail, "field 'enrollDetail'");
    target.enrollDetail = finder.castView(view, R.id.enroll_detail, "field 'enrollDetail'");
    view = finder.findRequiredView(source, R.id.enroll_match_status, "field 'enrollMatchStatus'");
    target.enrollMatchStatus = finder.castView(view, R.id.enroll_match_status, "field 'enrollMatchStatus'");
    view = finder.findRequiredView(source, R.id.my_souvenir_layout, "field 'souvenirLayout'");
    target.souvenirLayout = finder.castView(view, R.id.my_souvenir_layout, "field 'souvenirLayout'");
    view = finder.findRequiredView(source, R.id.souvenir_status_tv, "field 'souvenirStatus'");
    target.souvenirStatus = finder.castView(view, R.id.souvenir_status_tv, "field 'souvenirStatus'");
    view = finder.findRequiredView(source, R.id.finish_certificate_layout, "field 'certificateLayout'");
    target.certificateLayout = finder.castView(view, R.id.finish_certificate_layout, "field 'certificateLayout'");
    view = finder.findRequiredView(source, R.id.dossal_layout, "field 'dossalLayout'");
    target.dossalLayout = finder.castView(view, R.id.dossal_layout, "field 'dossalLayout'");
    view = finder.findRequiredView(source, R.id.run_orbit_layout, "field 'orbitLayout'");
    target.orbitLayout = finder.castView(view, R.id.run_orbit_layout, "field 'orbitLayout'");
    // runButton is cast to the custom RunCountTimeButton, so the my_match_button view in the
    // layout must be of that class.
    view = finder.findRequiredView(source, R.id.my_match_button, "field 'runButton'");
    target.runButton = finder.castView(view, R.id.my_match_button, "field 'runButton'");
    view = finder.findRequiredView(source, R.id.count_down_timer, "field 'countDownTimerView'");
    target.countDownTimerView = finder.castView(view, R.id.count_down_timer, "field 'countDownTimerView'");
    view = finder.findRequiredView(source, R.id.run_order_layout, "field 'orderLayout'");
    target.orderLayout = finder.castView(view, R.id.run_order_layout, "field 'orderLayout'");
  }

  /**
   * Sets every field bound above back to null, one for one with bind. A field added to bind needs
   * a matching line here, or the activity keeps referencing that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.matchTitle = null;
    target.help = null;
    target.matchImg = null;
    target.matchName = null;
    target.matchDate = null;
    target.matchDetail = null;
    target.enrollEvent = null;
    target.enrollDetail = null;
    target.enrollMatchStatus = null;
    target.souvenirLayout = null;
    target.souvenirStatus = null;
    target.certificateLayout = null;
    target.dossalLayout = null;
    target.orbitLayout = null;
    target.runButton = null;
    target.countDownTimerView = null;
    target.orderLayout = null;
  }
}
