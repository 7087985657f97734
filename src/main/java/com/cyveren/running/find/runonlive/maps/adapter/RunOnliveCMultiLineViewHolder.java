/*
 * RecyclerView row holder with three widget fields. The matching ViewBinder's bind fills them from
 * the ids in @Bind, and its unbind clears them.
 */
package com.cyveren.running.find.runonlive.maps.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class RunOnliveCMultiLineViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.photo_img)
    CircleImageView mPhotoImg;

    @Bind(R.id.content_tv)
    TextView mContentView;

    @Bind(R.id.praise_icon)
    ImageView mPraiseView;

    protected RunOnliveCMultiLineViewHolder() {
        super(null);
    }
}
