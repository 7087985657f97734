package com.cyveren.running.find.nearby.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.HolderListAdapter;
import com.cyveren.running.common.entity.GroupInfo;

import java.util.List;

/**
 * Groups near the user, one NearGroupViewHolder row each; a row tap reaches the handler with the row position.
 */
public class NearGroupAdapter extends HolderListAdapter<GroupInfo, NearGroupViewHolder> {

    public NearGroupAdapter(Context context, List<GroupInfo> data, Handler handler) {
        super(context, data, handler);
    }

    @Override
    public NearGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NearGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.add_group_item_cell_layout, parent, false), handler);
    }
}
