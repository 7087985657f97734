package com.cyveren.running.find.nearby.adapter;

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
 * Groups near the user, one NearGroupViewHolder row each; a row tap reaches the handler with the row position.
 */
public class NearGroupAdapter extends RecyclerView.Adapter<NearGroupViewHolder> {
    private Context context;
    private List<GroupInfo> data;
    private Handler handler;

    public NearGroupAdapter(Context context, List<GroupInfo> data, Handler handler) {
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
    public NearGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NearGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.add_group_item_cell_layout, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(NearGroupViewHolder holder, int position) {
        holder.bindData(getData().get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
