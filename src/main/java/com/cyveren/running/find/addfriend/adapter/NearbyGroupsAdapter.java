/*
 * Shows a fixed header row above the nearby groups: the item count is the list size plus one, and
 * row n binds the group at n - 1. Both view holders get the same Handler, so taps in either leave
 * as Handler messages and not as callbacks on this adapter. The list can be replaced or left null;
 * getData turns null into an empty list, so an empty or missing list still shows the header.
 */
package com.cyveren.running.find.addfriend.adapter;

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
 * The add-group page: a header row (search groups, scan a code) followed by the nearby groups,
 * so row n shows getData().get(n - 1). Taps reach the handler as messages.
 */
public class NearbyGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only position 0 uses TYPE_TOP; every later position is TYPE_ITEM.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private Handler handler;
    private List<GroupInfo> data;

    public NearbyGroupsAdapter(Context context, Handler handler, List<GroupInfo> data) {
        this.context = context;
        this.handler = handler;
        this.data = data;
    }

    /**
     * Never null: an empty list is created on first use.
     */
    public List<GroupInfo> getData() {
        // Created lazily so getItemCount and binding never see null; the new list is kept, so
        // later adds go into it.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Accepts null; does not notify the RecyclerView, so the caller must refresh it after
     * replacing the list.
     */
    public void setData(List<GroupInfo> data) {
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
            AddGroupTopViewHolder holder = new AddGroupTopViewHolder(inflater.inflate(R.layout.item_add_group_top, parent, false), handler);
            // Click listeners are wired once, when the header holder is created, not on each bind,
            // since the header holds no per-row data.
            holder.setClickListeners();
            return holder;
        }
        return new AddGroupItemViewHolder(inflater.inflate(R.layout.add_group_item_cell_layout, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder has nothing to bind, so only item rows read data; the shift by one
        // skips the header: with 3 groups there are 4 rows, and row 3 binds get(2).
        if (holder instanceof AddGroupItemViewHolder) {
            ((AddGroupItemViewHolder) holder).bindData(getData().get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The + 1 is the header, so an empty list still gives one row.
        return getData().size() + 1;
    }
}
