/*
 * Lists groups found by a search, taking its constructor and shared fields from HolderListAdapter
 * and creating one SearchGroupVH per row from item_search_group. Each holder gets the same
 * Handler, so row taps go to it as messages.
 */
package com.cyveren.running.find.addgroup.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.HolderListAdapter;
import com.cyveren.running.common.entity.GroupInfo;

import java.util.List;

/**
 * Groups found by a search, one SearchGroupVH row each; taps reach the handler with the row position.
 */
public class SearchGroupAdapter extends HolderListAdapter<GroupInfo, SearchGroupVH> {

    public SearchGroupAdapter(Context context, List<GroupInfo> data, Handler handler) {
        super(context, data, handler);
    }

    @Override
    public SearchGroupVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inherited context and handler, which the superclass constructor must have set.
        return new SearchGroupVH(LayoutInflater.from(context).inflate(R.layout.item_search_group, parent, false), handler);
    }

    public GroupInfo getItem(int position) {
        // No bounds check: a position past the end of the list throws.
        return getData().get(position);
    }
}
