package com.cyveren.running.find.videolive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.find.videolive.beans.LiveRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars of a live room's viewers in the room's header row; a tap reports the viewer's
 * position (type 0) to the listener.
 */
public class ViewerHeadersAdapter extends RecyclerView.Adapter<LiveHeaderViewHolder> {
    private final Context mContext;
    private final OnItemClickListener mListener;
    private List<LiveRoomInfo.ViewUser> mUsers;

    public ViewerHeadersAdapter(Context context, List<LiveRoomInfo.ViewUser> users, OnItemClickListener listener) {
        mContext = context;
        mUsers = users == null ? new ArrayList<LiveRoomInfo.ViewUser>() : users;
        mListener = listener;
    }

    public List<LiveRoomInfo.ViewUser> getUsers() {
        return mUsers;
    }

    public void setViewers(List<LiveRoomInfo.ViewUser> users) {
        mUsers = users == null ? new ArrayList<LiveRoomInfo.ViewUser>() : users;
        notifyDataSetChanged();
    }

    /**
     * Adds a viewer who joined at the front of the row; one already shown is not added twice.
     */
    public void addUser(LiveRoomInfo.ViewUser user) {
        if (user == null) return;
        for (LiveRoomInfo.ViewUser shown : mUsers) {
            if (shown.getId() != null && shown.getId().equals(user.getId())) return;
        }
        mUsers.add(0, user);
        notifyItemInserted(0);
    }

    @Override
    public LiveHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_viewer_header, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(LiveHeaderViewHolder holder, int position) {
        holder.bindData(mUsers.get(position));
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }
}
