/*
 * Binds MultiViewHolder to its row by finding the photo, content and praise views by id and
 * casting each into the holder's field; unbind sets the three fields back to null. Each lookup
 * fails if the row lacks that id, so any layout used for this holder needs all three.
 */
package com.cyveren.running.find.videolive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class LiveCommentAdapter$MultiViewHolder$$ViewBinder<T extends LiveCommentAdapter.MultiViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.mPhotoImg = finder.castView((View) finder.findRequiredView(source, R.id.photo_img, "field 'mPhotoImg'"), R.id.photo_img, "field 'mPhotoImg'");
    target.mContentView = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'"), R.id.content_tv, "field 'mContentView'");
    target.mPraiseView = finder.castView((View) finder.findRequiredView(source, R.id.praise_icon, "field 'mPraiseView'"), R.id.praise_icon, "field 'mPraiseView'");
  }

  @Override
  public void unbind(T target) {
    target.mPhotoImg = null;
    target.mContentView = null;
    target.mPraiseView = null;
  }
}
