/*
 * Binds UnknownViewHolder's photo and content views by id into its fields and clears both in
 * unbind. There is no praise lookup, so a layout for this holder needs only these two ids.
 */
package com.cyveren.running.find.videolive.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class LiveCommentAdapter$UnknownViewHolder$$ViewBinder<T extends LiveCommentAdapter.UnknownViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.mPhotoImg = finder.castView((View) finder.findRequiredView(source, R.id.photo_img, "field 'mPhotoImg'"), R.id.photo_img, "field 'mPhotoImg'");
    target.mContentView = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'"), R.id.content_tv, "field 'mContentView'");
  }

  @Override
  public void unbind(T target) {
    target.mPhotoImg = null;
    target.mContentView = null;
  }
}
