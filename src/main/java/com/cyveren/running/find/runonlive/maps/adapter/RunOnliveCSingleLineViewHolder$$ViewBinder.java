/*
 * Connects a RunOnliveCSingleLineViewHolder to its row views. bind looks up photo_img, content_tv
 * and praise_icon in source, casts each to its field's widget type and stores it in the holder.
 * unbind clears the same three fields. A missing id or a wrong widget type makes the finder throw,
 * and the quoted field text becomes part of that error message.
 */
package com.cyveren.running.find.runonlive.maps.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunOnliveCSingleLineViewHolder$$ViewBinder<T extends RunOnliveCSingleLineViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
          t.mPhotoImg = (com.cyveren.running.common.view.CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.photo_img, "field 'mPhotoImg'"),R.id.photo_img, "field 'mPhotoImg'");
          t.mContentView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'"),R.id.content_tv, "field 'mContentView'");
          t.mPraiseView = (android.widget.ImageView)finder.castView((View)finder.findRequiredView(source, R.id.praise_icon, "field 'mPraiseView'"),R.id.praise_icon, "field 'mPraiseView'");
    }

    @Override
    public void unbind(T t) {
          // Nulling the fields drops the holder's references to the row widgets once it is
          // unbound.
          t.mPhotoImg = null;
          t.mContentView = null;
          t.mPraiseView = null;
    }
}
