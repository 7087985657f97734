/*
 * Binds a LiveCommentAdapter.UnknownViewHolder to only the avatar and content views, both required
 * by id in the source; unbind nulls those two fields, and no praise icon is looked up.
 */
package com.cyveren.running.find.fuckvideolive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class LiveCommentAdapter$UnknownViewHolder$$ViewBinder<T extends LiveCommentAdapter.UnknownViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_img, "field 'mPhotoImg'");
    target.mPhotoImg = finder.castView(view, R.id.photo_img, "field 'mPhotoImg'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content_tv, "field 'mContentView'");
  }

  @Override public void unbind(T target) {
    target.mPhotoImg = null;
    target.mContentView = null;
  }
}
