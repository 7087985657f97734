/*
 * Looks up each of the six views the friend chooser screen uses by its id and stores it in the
 * matching ChooseFriendActivity field; unbind sets those same fields back to null. bind has to run
 * after the layout is set and before the activity reads any of these fields.
 */
package com.cyveren.running.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ChooseFriendActivity$$ViewBinder<T extends com.cyveren.running.common.activity.ChooseFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * a layout missing any of these six ids cannot bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chooseFriend_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.chooseFriend_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.chooseFriend_more, "field 'moreBtn'");
    target.moreBtn = finder.castView(view, R.id.chooseFriend_more, "field 'moreBtn'");
    view = finder.findRequiredView(source, R.id.chooseFriend_cancel, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.chooseFriend_cancel, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.chooseFriend_back_image, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.chooseFriend_back_image, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.chooseFriend_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.chooseFriend_confirm, "field 'mConfirm'");
  }

  /**
   * Nulls exactly the fields bind filled, so the views are no longer held through the activity.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.moreBtn = null;
    target.cancelBtn = null;
    target.mBack = null;
    target.mTitle = null;
    target.mConfirm = null;
  }
}
