package com.cyveren.running.find.ranking.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.find.ranking.entity.RankPersonalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Personal ranking. Position 0 is the top card (the leader's cover with the user's own rank and
 * praise); positions 1.. are the list rows, so row n shows getData().get(n - 1).
 */
public class PersonalRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private List<RankPersonalEntity> data;
    private Handler handler;
    private String selfImgUrl;
    private RankPersonalEntity self;

    public PersonalRankAdapter(Context context, List<RankPersonalEntity> data, Handler handler, String selfImgUrl) {
        this.context = context;
        this.data = data;
        this.handler = handler;
        this.selfImgUrl = selfImgUrl;
    }

    /**
     * Never null: an empty list is created on first use.
     */
    public List<RankPersonalEntity> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<RankPersonalEntity> data) {
        this.data = data;
    }

    public RankPersonalEntity getSelf() {
        return self;
    }

    public void setSelf(RankPersonalEntity self) {
        this.self = self;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_TOP) {
            return new TopRankingViewHolder(context, inflater.inflate(R.layout.item_rank_top, parent, false), handler);
        }
        return new OtherRankingViewHolder(inflater.inflate(R.layout.item_rank_other, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopRankingViewHolder) {
            // The card needs the user's own row; until it has loaded the card keeps its layout.
            if (self != null) {
                RankPersonalEntity top = getData().isEmpty() ? null : getData().get(0);
                ((TopRankingViewHolder) holder).bindRankData(top, self, selfImgUrl);
            }
        } else {
            ((OtherRankingViewHolder) holder).bindData(getData().get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return getData().size() + 1;
    }
}
