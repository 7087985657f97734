/*
 * Wires a medal row's title text, share icon and medal grid from the row view into FrgViewHolder's
 * fields, and sends debounced clicks on the share icon to onViewClicked; unbind clears all three
 * fields. Each lookup is required, so a row layout lacking any of these ids makes binding fail
 * with a message that names the field.
 */
package com.cyveren.running.medal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.view.GridViewInScroll;

public class FrgMedalAdapter$FrgViewHolder$$ViewBinder<T extends FrgMedalAdapter.FrgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.img_medal_share, "field 'imgMedalShare' and method 'onViewClicked'");
    target.imgMedalShare = finder.castView(view, R.id.img_medal_share, "field 'imgMedalShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView_medal, "field 'gridViewMedal'");
    target.gridViewMedal = finder.castView(view, R.id.gridView_medal, "field 'gridViewMedal'");
  }

  @Override public void unbind(T target) {
    target.textView2 = null;
    target.imgMedalShare = null;
    target.gridViewMedal = null;
  }
}
