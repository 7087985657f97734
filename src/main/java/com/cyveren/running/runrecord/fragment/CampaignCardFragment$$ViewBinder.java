/*
 * Connects CampaignCardFragment's three view fields to the views in its inflated layout, and
 * clears them again. bind looks up each id in source, casts the view to the field's type and
 * assigns it. The submit button also gets a click listener that calls onClickCardBtn. unbind nulls
 * the fields so the fragment holds no views once its view is gone.
 */
package com.cyveren.running.runrecord.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class CampaignCardFragment$$ViewBinder<T extends CampaignCardFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.mCardView = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.card_img, "field 'mCardView'"), R.id.card_img, "field 'mCardView'"));
    View view = (View)finder.findRequiredView(source, R.id.to_get_card_btn, "field 'mSubmitBtn' and method 'onClickCardBtn'");
    target.mSubmitBtn = ((Button)finder.castView(view, R.id.to_get_card_btn, "field 'mSubmitBtn'"));
    // The debouncing listener drops rapid repeat clicks, so one quick double tap calls
    // onClickCardBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClickCardBtn();
      }
    });
    target.mRootView = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.root_layout, "field 'mRootView'"), R.id.root_layout, "field 'mRootView'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.mCardView = null;
    target.mSubmitBtn = null;
    target.mRootView = null;
  }
}
