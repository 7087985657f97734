package com.cyveren.running.find.contactslist.adapter;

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
 * Groups to pick from, one MutiSelectContactGroupItemViewHolder row each. A tap reaches the handler with the row position; the screen flips the group's selected flag, which the getters below read.
 */
public class GroupSelectAdapter extends RecyclerView.Adapter<MutiSelectContactGroupItemViewHolder> {
    private Context context;
    private List<GroupInfo> data;
    private Handler handler;

    public GroupSelectAdapter(Context context, List<GroupInfo> data, Handler handler) {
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
    public MutiSelectContactGroupItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MutiSelectContactGroupItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_select, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(MutiSelectContactGroupItemViewHolder holder, int position) {
        holder.bindData(getData().get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Ids of the selected groups, in list order.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (GroupInfo group : getSelectedGroups()) {
            ids.add(group.getId());
        }
        return ids;
    }

    public List<GroupInfo> getSelectedGroups() {
        List<GroupInfo> selected = new ArrayList<>();
        for (GroupInfo group : getData()) {
            if (group != null && group.isSelected()) {
                selected.add(group);
            }
        }
        return selected;
    }
}
