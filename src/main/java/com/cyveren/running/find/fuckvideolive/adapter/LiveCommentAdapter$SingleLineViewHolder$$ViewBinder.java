/*
 * Binds a LiveCommentAdapter.SingleLineViewHolder: the avatar, content text and praise icon are
 * each looked up by id in the source, which must contain all three, and cast into the holder's
 * fields; unbind nulls the three fields.
 */
package com.cyveren.running.find.fuckvideolive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class LiveCommentAdapter$SingleLineViewHolder$$ViewBinder<T extends LiveCommentAdapter.SingleLineViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_img, "field 'mPhotoImg'");
    target.mPhotoImg = finder.castView(view, R.id.photo_img, "field 'mPhotoImg'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content_tv, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.praise_icon, "field 'mPraiseView'");
    target.mPraiseView = finder.castView(view, R.id.praise_icon, "field 'mPraiseView'");
  }

  @Override public void unbind(T target) {
    target.mPhotoImg = null;
    target.mContentView = null;
    target.mPraiseView = null;
  }
}
