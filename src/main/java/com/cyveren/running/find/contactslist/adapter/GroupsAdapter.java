/*
 * Binds the user's groups to rows inflated from add_group_item_cell_layout. HolderListAdapter
 * keeps the context, list and handler, and each ContactGroupItemViewHolder gets the handler so it
 * can report taps. Unlike GroupSelectAdapter, it tracks no selection.
 */
package com.cyveren.running.find.contactslist.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.HolderListAdapter;
import com.cyveren.running.common.entity.GroupInfo;

import java.util.List;

/**
 * The user's groups, one ContactGroupItemViewHolder row each; a row tap reaches the handler with the row position.
 */
public class GroupsAdapter extends HolderListAdapter<GroupInfo, ContactGroupItemViewHolder> {

    public GroupsAdapter(Context context, List<GroupInfo> data, Handler handler) {
        super(context, data, handler);
    }

    @Override
    public ContactGroupItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the list attaches the row itself and parent only supplies
        // layout params.
        return new ContactGroupItemViewHolder(LayoutInflater.from(context).inflate(R.layout.add_group_item_cell_layout, parent, false), handler);
    }
}
