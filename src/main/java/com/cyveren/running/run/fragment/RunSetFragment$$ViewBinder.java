/*
 * Binds RunSetFragment's view fields from its layout by resource id and wires the frequency and
 * map rows to the fragment's action methods, while unbind clears those same fields. The fragment
 * calls bind from onViewCreated through ButterKnife.bind and unbind from onDestroyView, so the
 * fields are usable only between those two calls.
 */
package com.cyveren.running.run.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

/**
 * Function: 跑步页面设置
 */
public class RunSetFragment$$ViewBinder<T extends RunSetFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup fails if the id is missing from the inflated layout, and the quoted text names
    // the field (and method) in that failure message. castView then checks the view against the
    // field's declared type.
    view = (View) finder.findRequiredView(source, R.id.run_set_finish, "field 'mRunSetCloseView'");
    target.mRunSetCloseView = (ImageView) finder.castView(view, R.id.run_set_finish, "field 'mRunSetCloseView'");
    view = (View) finder.findRequiredView(source, R.id.run_set_voice, "field 'mRunVoiceSetBtn'");
    target.mRunVoiceSetBtn = (Button) finder.castView(view, R.id.run_set_voice, "field 'mRunVoiceSetBtn'");
    view = (View) finder.findRequiredView(source, R.id.run_set_lock, "field 'mRunLockSetBtn'");
    target.mRunLockSetBtn = (Button) finder.castView(view, R.id.run_set_lock, "field 'mRunLockSetBtn'");
    view = (View) finder.findRequiredView(source, R.id.run_set_pause, "field 'mRunPauseSetBtn'");
    target.mRunPauseSetBtn = (Button) finder.castView(view, R.id.run_set_pause, "field 'mRunPauseSetBtn'");
    view = (View) finder.findRequiredView(source, R.id.run_set_lock_view, "field 'mRunScreenLockBtn'");
    target.mRunScreenLockBtn = (Button) finder.castView(view, R.id.run_set_lock_view, "field 'mRunScreenLockBtn'");
    view = (View) finder.findRequiredView(source, R.id.run_set_frequency, "field 'mRunFrequencySetLayout' and method 'resetVoiceAnounceFrequency'");
    target.mRunFrequencySetLayout = (RelativeLayout) finder.castView(view, R.id.run_set_frequency, "field 'mRunFrequencySetLayout'");
    // The debouncing listener drops taps that arrive before it re-arms itself after a click, so
    // quick repeats do not call resetVoiceAnounceFrequency several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.resetVoiceAnounceFrequency();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.run_set_frequency_tv, "field 'mFrequecyValueTv'");
    target.mFrequecyValueTv = (TextView) finder.castView(view, R.id.run_set_frequency_tv, "field 'mFrequecyValueTv'");
    view = (View) finder.findRequiredView(source, R.id.run_set_map, "field 'mRunMapSetLayout' and method 'resetMapType'");
    target.mRunMapSetLayout = (RelativeLayout) finder.castView(view, R.id.run_set_map, "field 'mRunMapSetLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.resetMapType();
      }
    });
  }

  @Override
  public void unbind(T target) {

    // Nulling every bound view lets the fragment drop its references to the destroyed view
    // hierarchy, and the fields are set again only by the next bind.
    target.mRunSetCloseView = null;
    target.mRunVoiceSetBtn = null;
    target.mRunLockSetBtn = null;
    target.mRunPauseSetBtn = null;
    target.mRunScreenLockBtn = null;
    target.mRunFrequencySetLayout = null;
    target.mFrequecyValueTv = null;
    target.mRunMapSetLayout = null;
  }
}
