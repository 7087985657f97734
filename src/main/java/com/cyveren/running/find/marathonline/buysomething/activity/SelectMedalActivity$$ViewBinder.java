/*
 * Connects the select-medal screen's layout to its fields. bind looks up each required view by
 * resource id in the source, casts it to the field's type and stores it on the target. It also
 * attaches debounced click listeners to the bottom bar and the questions icon, which call
 * ensureAddress and viewQustions. unbind later clears the same seven fields, so the target no
 * longer holds the views.
 */
package com.cyveren.running.find.marathonline.buysomething.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class SelectMedalActivity$$ViewBinder<T extends com.cyveren.running.find.marathonline.buysomething.activity.SelectMedalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here instead of leaving a
   * field null. The quoted text names the field, and the method where one is wired, for that
   * failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'mBottomLayout' and method 'ensureAddress'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_view, "field 'mBottomLayout'");
    // The listener goes on the same view found for mBottomLayout, so a tap anywhere in the bottom
    // bar runs ensureAddress. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ensureAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_top_text, "field 'mBottomTopText'");
    target.mBottomTopText = finder.castView(view, R.id.bottom_top_text, "field 'mBottomTopText'");
    view = finder.findRequiredView(source, R.id.bottom_below_text, "field 'mBottomBelowText'");
    target.mBottomBelowText = finder.castView(view, R.id.bottom_below_text, "field 'mBottomBelowText'");
    view = finder.findRequiredView(source, R.id.description, "field 'mDescriptionView'");
    target.mDescriptionView = finder.castView(view, R.id.description, "field 'mDescriptionView'");
    view = finder.findRequiredView(source, R.id.questions_icon, "field 'mQuestionsView' and method 'viewQustions'");
    target.mQuestionsView = finder.castView(view, R.id.questions_icon, "field 'mQuestionsView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.viewQustions();
      }
    });
  }

  /**
   * Only the bound fields are set to null; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBottomLayout = null;
    target.mBottomTopText = null;
    target.mBottomBelowText = null;
    target.mDescriptionView = null;
    target.mQuestionsView = null;
  }
}
