/*
 * Connects a RunOnliveUnknownViewHolder to its row views. bind looks up only photo_img and
 * content_tv, since this holder has no praise icon, and casts and stores each one. unbind clears
 * both fields. A missing id or wrong type makes the finder throw with the quoted field text.
 */
package com.cyveren.running.find.runonlive.maps.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunOnliveUnknownViewHolder$$ViewBinder<T extends RunOnliveUnknownViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
          t.mPhotoImg = (com.cyveren.running.common.view.CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.photo_img, "field 'mPhotoImg'"),R.id.photo_img, "field 'mPhotoImg'");
          t.mContentView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'"),R.id.content_tv, "field 'mContentView'");
    }

    @Override
    public void unbind(T t) {
          t.mPhotoImg = null;
          t.mContentView = null;
    }
}
