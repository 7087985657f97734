/*
 * ButterKnife binder that looks up five views of CampaignCardActivity by id and assigns them to
 * the activity's fields. It also sends debounced clicks on the card button to onClickCardBtn, and
 * unbind clears the fields. findRequiredView fails when an id is missing from the layout, and each
 * description string names the field or method for that error message.
 */
package com.cyveren.running.runrecord.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class CampaignCardActivity$$ViewBinder<T extends CampaignCardActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_img, "field 'mCardView'");
    target.mCardView = finder.castView(view, R.id.card_img, "field 'mCardView'");
    view = finder.findRequiredView(source, R.id.to_get_card_btn,
        "field 'mSubmitBtn' and method 'onClickCardBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.to_get_card_btn, "field 'mSubmitBtn'");
    // The debouncing listener drops repeat taps that arrive close together, so one press does not
    // open the link or finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickCardBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_layout, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.top_center_view, "field 'mTopCenterView'");
    // mTopCenterView is declared as a plain View, so no cast is needed.
    target.mTopCenterView = view;
    view = finder.findRequiredView(source, R.id.top_light, "field 'mTopLightView'");
    target.mTopLightView = finder.castView(view, R.id.top_light, "field 'mTopLightView'");
  }

  @Override public void unbind(T target) {
    target.mCardView = null;
    target.mSubmitBtn = null;
    target.mRootView = null;
    target.mTopCenterView = null;
    target.mTopLightView = null;
  }
}
