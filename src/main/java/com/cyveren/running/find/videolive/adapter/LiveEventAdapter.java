/*
 * Shows one row per LiveVideoEvent: each holder is inflated from item_all_lives with the shared
 * click listener and rebinds to the event at its position.
 */
package com.cyveren.running.find.videolive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.find.videolive.beans.LiveVideoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The video lives of a race, one AllLivesItemViewHolder row each; taps go to the listener with
 * the row's position and the part tapped.
 */
public class LiveEventAdapter extends RecyclerView.Adapter<AllLivesItemViewHolder> {
    private final Context mContext;
    private final OnItemClickListener mListener;
    private List<LiveVideoEvent> mData;

    public LiveEventAdapter(Context context, List<LiveVideoEvent> data, OnItemClickListener listener) {
        mContext = context;
        // Null becomes an empty list; a non-null list is kept as the same object, not copied.
        mData = data == null ? new ArrayList<LiveVideoEvent>() : data;
        mListener = listener;
    }

    public List<LiveVideoEvent> getData() {
        return mData;
    }

    public void setData(List<LiveVideoEvent> data) {
        // The RecyclerView is not told here, so new data shows only once it is notified.
        mData = data == null ? new ArrayList<LiveVideoEvent>() : data;
    }

    public LiveVideoEvent getItem(int position) {
        // Out-of-range positions give null instead of throwing: with three events, both 3 and -1
        // return null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public AllLivesItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllLivesItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_lives, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(AllLivesItemViewHolder holder, int position) {
        // Unlike getItem this indexes without a check, relying on position being below
        // getItemCount.
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
