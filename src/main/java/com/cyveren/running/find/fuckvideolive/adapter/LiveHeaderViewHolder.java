/*
 * Shows one viewer's avatar in a live room's header list and reports taps. bind loads the image
 * URL that ImageUrlHelper builds from the viewer's image into the circular header view, and
 * registers the holder itself as its click listener. onClick forwards the current adapter position
 * with code 0 to the listener given at construction.
 */
package com.cyveren.running.find.fuckvideolive.adapter;

import android.view.View;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.BaseViewHolder;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.fuckvideolive.beans.LiveRoomInfo;

public class LiveHeaderViewHolder extends BaseViewHolder<LiveRoomInfo.ViewUser> implements View.OnClickListener {

    @Bind(R.id.header)
    CircleImageView mHeaderView;

    OnItemClickListener listener;

    public LiveHeaderViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        this.listener = listener;
    }

    @Override
    public void bind(LiveRoomInfo.ViewUser data) {
        if (data != null) {
            Glide.with(itemView.getContext()).load(com.cyveren.running.common.net.ImageUrlHelper.getImageUrl(data.getImage())).into(mHeaderView);
        }
        // The click listener is set even when data is null, so taps on such a row still report its
        // position.
        mHeaderView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(getAdapterPosition(), 0);
        }
    }
}
