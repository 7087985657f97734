/*
 * Connects BreakRecordFragment's annotated fields and its shared click handler to the views in its
 * inflated layout. bind looks up each required view by id, casts it to the field type and stores
 * it. The delete and share icons both send taps to onViewClicked with the tapped view, so the
 * handler can switch on its id. unbind clears the five fields when the view is destroyed.
 */
package com.cyveren.running.runrecord.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class BreakRecordFragment$$ViewBinder<T extends BreakRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager_record, "field 'viewPagerRecord'");
    target.viewPagerRecord = finder.castView(view, R.id.viewPager_record, "field 'viewPagerRecord'");
    view = finder.findRequiredView(source, R.id.indicator_view_record, "field 'indicatorViewRecord'");
    target.indicatorViewRecord = finder.castView(view, R.id.indicator_view_record, "field 'indicatorViewRecord'");
    // A missing id makes findRequiredView throw with the quoted description, so the layout ids and
    // the fields must stay in step.
    view = finder.findRequiredView(source, R.id.delete_record, "field 'deleteRecord' and method 'onViewClicked'");
    target.deleteRecord = finder.castView(view, R.id.delete_record, "field 'deleteRecord'");
    // Debouncing drops a second tap that arrives before the listener re-arms, so a double tap on
    // share starts only one capture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.share_record, "field 'shareRecord' and method 'onViewClicked'");
    target.shareRecord = finder.castView(view, R.id.share_record, "field 'shareRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_container, "field 'relContainer'");
    target.relContainer = finder.castView(view, R.id.rel_container, "field 'relContainer'");
  }

  @Override public void unbind(T target) {
    target.viewPagerRecord = null;
    target.indicatorViewRecord = null;
    target.deleteRecord = null;
    target.shareRecord = null;
    target.relContainer = null;
  }
}
