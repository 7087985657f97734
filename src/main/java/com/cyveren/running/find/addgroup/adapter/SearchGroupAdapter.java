package com.cyveren.running.find.addgroup.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups found by a search, one SearchGroupVH row each; taps reach the handler with the row position.
 */
public class SearchGroupAdapter extends RecyclerView.Adapter<SearchGroupVH> {
    private Context context;
    private List<GroupInfo> data;
    private Handler handler;

    public SearchGroupAdapter(Context context, List<GroupInfo> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    /**
     * Never null: an empty list is created on first use.
     */
    public List<GroupInfo> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<GroupInfo> data) {
        this.data = data;
    }

    @Override
    public SearchGroupVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchGroupVH(LayoutInflater.from(context).inflate(R.layout.item_search_group, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(SearchGroupVH holder, int position) {
        holder.bindData(getData().get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public GroupInfo getItem(int position) {
        return getData().get(position);
    }
}
