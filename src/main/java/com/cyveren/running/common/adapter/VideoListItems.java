package com.cyveren.running.common.adapter;

import android.support.v7.widget.RecyclerView;

import com.waynell.videolist.visibility.items.ListItem;

/**
 * What the feed adapters give the video list's active-item calculator: the row holder at an adapter position
 * when it is a ListItem.
 */
public final class VideoListItems {

    private VideoListItems() {
    }

    /**
     * The holder of the row at position as a ListItem; null without a list, when the row is not laid out or when
     * its holder is no ListItem.
     */
    public static ListItem at(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder instanceof ListItem ? (ListItem) holder : null;
    }
}
