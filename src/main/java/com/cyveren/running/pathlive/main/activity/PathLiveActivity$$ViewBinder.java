/*
 * Connects a PathLiveActivity's layout to its view fields and click handlers. bind looks up each
 * view by resource id in source, casts it into the matching field on target, and hangs click
 * listeners on the tab labels, back image and share button. unbind only nulls those same fields,
 * so any field read after unbind is null and bind must run before any of them is used.
 */
package com.cyveren.running.pathlive.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.RetangleIndicatorView;
import com.cyveren.running.runrecord.widget.RecordViewPager;

public class PathLiveActivity$$ViewBinder<T extends PathLiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: the text passed with it names the field, and the method where there
   * is one, for the error raised when the view is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager, title and indicator get a field only; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The four tab labels and the back image all route to the same onClickBtmView, passing the
    // clicked view so the handler can branch on its id.
    view = finder.findRequiredView(source, R.id.trail_label, "field 'trailView' and method 'onClickBtmView'");
    target.trailView = finder.castView(view, R.id.trail_label, "field 'trailView'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtmView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_label, "field 'detailView' and method 'onClickBtmView'");
    target.detailView = finder.castView(view, R.id.detail_label, "field 'detailView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtmView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pace_label, "field 'paceView' and method 'onClickBtmView'");
    target.paceView = finder.castView(view, R.id.pace_label, "field 'paceView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtmView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.graphic_text_label, "field 'graphicView' and method 'onClickBtmView'");
    target.graphicView = finder.castView(view, R.id.graphic_text_label, "field 'graphicView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtmView(p0);
      }
    });
    // Binding order has no effect on the fields; each lookup and cast is independent of the
    // others.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView' and method 'onClickBtmView'");
    target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtmView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.indicator_view, "field 'mIndicatorView'");
    // The share button calls onClickShare with no argument, unlike the tabs, because that handler
    // does not branch on which view was clicked.
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'onClickShare'");
    target.mShareBtn = finder.castView(view, R.id.share_btn, "field 'mShareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  /**
   * Only the fields are cleared; listeners already set on the views stay attached to them.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.trailView = null;
    target.detailView = null;
    target.paceView = null;
    target.graphicView = null;
    target.mTitleView = null;
    target.backAcionView = null;
    target.mIndicatorView = null;
    target.mShareBtn = null;
  }
}
