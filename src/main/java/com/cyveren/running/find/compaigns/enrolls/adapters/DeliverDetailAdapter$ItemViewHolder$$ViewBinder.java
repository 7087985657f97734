/*
 * Fills an ItemViewHolder's five view fields from its row layout: bind resolves each id in the
 * source view, casts it to the field's type and assigns it, and unbind sets every field back to
 * null. ButterKnife.bind, called from the holder's constructor, runs bind, so a field and its id
 * must be added here and in the holder together.
 */
package com.cyveren.running.find.compaigns.enrolls.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class DeliverDetailAdapter$ItemViewHolder$$ViewBinder<T extends DeliverDetailAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_hour_minute, "field 'mHourMinuteView'");
    target.mHourMinuteView = finder.castView(view, R.id.time_hour_minute, "field 'mHourMinuteView'");
    view = finder.findRequiredView(source, R.id.time_date, "field 'mTimeDataView'");
    target.mTimeDataView = finder.castView(view, R.id.time_date, "field 'mTimeDataView'");
    view = finder.findRequiredView(source, R.id.context_view, "field 'mContextView'");
    target.mContextView = finder.castView(view, R.id.context_view, "field 'mContextView'");
    // The two dividers are LinearLayouts, so castView must produce that type; a layout that gives
    // these ids another view type fails at this cast.
    view = finder.findRequiredView(source, R.id.vertical_divider_top, "field 'mDividerTopView'");
    target.mDividerTopView = finder.castView(view, R.id.vertical_divider_top, "field 'mDividerTopView'");
    view = finder.findRequiredView(source, R.id.vertical_divider_bottom, "field 'mDividerBottomView'");
    target.mDividerBottomView = finder.castView(view, R.id.vertical_divider_bottom, "field 'mDividerBottomView'");
  }

  @Override
  public void unbind(T target) {
    target.mHourMinuteView = null;
    target.mTimeDataView = null;
    target.mContextView = null;
    target.mDividerTopView = null;
    target.mDividerBottomView = null;
  }
}
