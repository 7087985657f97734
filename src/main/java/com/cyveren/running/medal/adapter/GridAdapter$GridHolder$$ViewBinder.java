/*
 * Fills GridHolder's medal image, unopened-mark image and clickable container from a grid cell
 * view, each looked up as required so that a missing id fails binding; unbind clears all three. No
 * click listeners are set here, because GridAdapter attaches them itself.
 */
package com.cyveren.running.medal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GridAdapter$GridHolder$$ViewBinder<T extends GridAdapter.GridHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_medal_left, "field 'imgMedalLeft'");
    target.imgMedalLeft = finder.castView(view, R.id.img_medal_left, "field 'imgMedalLeft'");
    view = finder.findRequiredView(source, R.id.img_medal_left_tag, "field 'imgMedalLeftTag'");
    target.imgMedalLeftTag = finder.castView(view, R.id.img_medal_left_tag, "field 'imgMedalLeftTag'");
    view = finder.findRequiredView(source, R.id.rel_medal_left, "field 'relMedalLeft'");
    target.relMedalLeft = finder.castView(view, R.id.rel_medal_left, "field 'relMedalLeft'");
  }

  @Override public void unbind(T target) {
    target.imgMedalLeft = null;
    target.imgMedalLeftTag = null;
    target.relMedalLeft = null;
  }
}
