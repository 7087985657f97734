package com.cyveren.running.find.contactslist.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.GroupInfo;

import java.util.List;

/**
 * Groups to pick from, one MutiSelectContactGroupItemViewHolder row each. A tap reaches the handler with the row position; the screen flips the group's selected flag, which the getters below read.
 */
public class GroupSelectAdapter extends SelectListAdapter<GroupInfo, MutiSelectContactGroupItemViewHolder> {

    public GroupSelectAdapter(Context context, List<GroupInfo> data, Handler handler) {
        super(context, data, handler);
    }

    @Override
    public MutiSelectContactGroupItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MutiSelectContactGroupItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_select, parent, false), handler);
    }

    @Override
    protected boolean isSelected(GroupInfo group) {
        return group.isSelected();
    }

    @Override
    protected String idOf(GroupInfo group) {
        return group.getId();
    }

    public List<GroupInfo> getSelectedGroups() {
        return selectedItems();
    }
}
