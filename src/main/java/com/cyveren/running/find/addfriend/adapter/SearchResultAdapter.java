package com.cyveren.running.find.addfriend.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Users found by a search, one SearchPeopelItemViewHolder row each; taps reach the handler with the row position.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchPeopelItemViewHolder> {
    private Context context;
    private List<OtherUserInfoEntity> data;
    private Handler handler;

    public SearchResultAdapter(Context context, List<OtherUserInfoEntity> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    /**
     * Never null: an empty list is created on first use.
     */
    public List<OtherUserInfoEntity> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<OtherUserInfoEntity> data) {
        this.data = data;
    }

    @Override
    public SearchPeopelItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchPeopelItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_people, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(SearchPeopelItemViewHolder holder, int position) {
        holder.bindData(getData().get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public OtherUserInfoEntity getItem(int position) {
        return getData().get(position);
    }
}
