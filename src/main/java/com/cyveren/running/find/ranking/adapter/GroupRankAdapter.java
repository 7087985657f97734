/*
 * RecyclerView adapter for the group ranking, with two view types chosen only by position.
 * onCreateViewHolder inflates the top-card layout or the row layout for the type. onBindViewHolder
 * gives the top holder the first entry and each row the entry one before its position. The item
 * count is always one more than the list, so the top card is shown even when the list is empty.
 */
package com.cyveren.running.find.ranking.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.find.ranking.entity.RankGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Group ranking. Position 0 is the top card showing the leading group; positions 1.. are the list
 * rows, so row n shows getData().get(n - 1).
 */
public class GroupRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private List<RankGroupEntity> data;
    private Handler handler;

    public GroupRankAdapter(Context context, List<RankGroupEntity> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    /**
     * Never null: an empty list is created on first use.
     */
    public List<RankGroupEntity> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the list to redraw. Passing
     * null is allowed, because getData replaces it with an empty list.
     */
    public void setData(List<RankGroupEntity> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_TOP) {
            return new TopRankGroupViewHolder(context, inflater.inflate(R.layout.item_rank_group_top, parent, false), handler);
        }
        return new GroupRankItemViewHolder(inflater.inflate(R.layout.item_rank_group, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list the top card is bound to null, so its holder must handle that. E.g.
        // three groups give four positions: the top card shows group 0, and rows 1 to 3 show
        // groups 0 to 2, so the leader appears twice.
        if (holder instanceof TopRankGroupViewHolder) {
            ((TopRankGroupViewHolder) holder).bindData(getData().isEmpty() ? null : getData().get(0));
        } else {
            ((GroupRankItemViewHolder) holder).bindData(getData().get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return getData().size() + 1;
    }
}
