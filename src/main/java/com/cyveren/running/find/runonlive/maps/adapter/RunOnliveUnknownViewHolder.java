/*
 * RecyclerView row holder with only a photo and a text field, both assigned and cleared by the
 * matching ViewBinder.
 */
package com.cyveren.running.find.runonlive.maps.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class RunOnliveUnknownViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.photo_img)
    CircleImageView mPhotoImg;

    @Bind(R.id.content_tv)
    TextView mContentView;

    protected RunOnliveUnknownViewHolder() {
        super(null);
    }
}
