/*
 * Looks up the three views of an achievement row by id, assigns them to the holder's image, name
 * and container fields, and clears them on unbind. A missing id or a wrong view type makes bind
 * fail, with the quoted field name in the message.
 */
package com.cyveren.running.myprofile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AchivementAdapter$ViewHolder$$ViewBinder<T extends com.cyveren.running.myprofile.adapter.AchivementAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.img, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.achievement_layout, "field 'root'");
    target.root = finder.castView(view, R.id.achievement_layout, "field 'root'");
  }

  /**
   * Nulls each field that bind set, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.imgView = null;
    target.nameView = null;
    target.root = null;
  }
}
