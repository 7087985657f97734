/*
 * Turns each race in mItems into one row: every new holder gets the context and the shared
 * handler, and each bind hands it the entity at that position.
 */
package com.cyveren.running.find.runonlive.marathonlist.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The races that can be followed live, one MarathonViewHolder row each; a tap on a row is sent
 * to the handler as VIEW_MARATHON with the row's position.
 */
public class OnliveMarathonAdapter extends RecyclerView.Adapter<MarathonViewHolder> {
    private final Context mContext;
    private final Handler mHandler;
    private List<OnliveMarathonEntity> mItems;

    public OnliveMarathonAdapter(Context context, List<OnliveMarathonEntity> items, Handler handler) {
        mContext = context;
        mItems = items;
        mHandler = handler;
    }

    public List<OnliveMarathonEntity> getItems() {
        return mItems;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must follow it with a
     * notify call to redraw; null becomes an empty list.
     */
    public void setItems(List<OnliveMarathonEntity> items) {
        mItems = items == null ? new ArrayList<OnliveMarathonEntity>() : items;
    }

    @Override
    public MarathonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarathonViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_onlive_marathon, parent, false), mHandler);
    }

    @Override
    public void onBindViewHolder(MarathonViewHolder holder, int position) {
        holder.bindData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        // Only the constructor can leave mItems null, and then the count of 0 keeps
        // onBindViewHolder from ever reading it.
        return mItems == null ? 0 : mItems.size();
    }
}
