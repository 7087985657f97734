/*
 * Binds a campaign card's views: the root card is stored and given a debounced click listener that
 * calls onClickCard, and the image view is stored; unbind clears both fields.
 */
package com.cyveren.running.find.compaigns.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class CampaignListAdapter$ViewHolder$$ViewBinder<T extends CampaignListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mCardView' and method 'onClickCard'");
    target.mCardView = (CardView) finder.castView(view, R.id.root_layout, "field 'mCardView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCard();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = (ImageView) finder.castView(view, R.id.image_view, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mCardView = null;
    target.mImageView = null;
  }
}
