/*
 * Row holder that shows one ViewUser as a circular avatar. bindData sets the VIP mark and loads
 * the image with Glide, and a tap on the avatar reports the row's adapter position to the listener
 * passed in the constructor.
 */
package com.cyveren.running.find.videolive.adapter;

import android.view.View;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.BaseViewHolder2;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.videolive.beans.LiveRoomInfo;

public class LiveHeaderViewHolder extends BaseViewHolder2<LiveRoomInfo.ViewUser> implements View.OnClickListener {
    @Bind(R.id.header)
    CircleImageView mHeaderView;

    OnItemClickListener listener;

    public LiveHeaderViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        this.listener = listener;

    }

    @Override
    public void bindData(LiveRoomInfo.ViewUser data) {
        if (data != null) {
            // Only a vip value of exactly 1 counts; any other stored value, such as 2 or -1,
            // becomes 0.
            int isVip = data.getVip() == 1 ? 1 : 0;
            mHeaderView.setVip(isVip);
            Glide.with(itemView.getContext()).load(data.getImage()).centerCrop().into(mHeaderView);
        }
        // The click listener is set even when data is null, so an empty row still reports taps.
        mHeaderView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The type argument is always 0 here, and getAdapterPosition gives
            // RecyclerView.NO_POSITION (-1) while the row is not bound to a position.
            listener.onClick(getAdapterPosition(), 0);
        }
    }
}
