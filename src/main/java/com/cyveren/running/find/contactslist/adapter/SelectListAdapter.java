package com.cyveren.running.find.contactslist.adapter;

import android.content.Context;
import android.os.Handler;

import com.cyveren.running.common.adapter.BaseViewHolder;
import com.cyveren.running.common.adapter.HolderListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows to pick from, one view holder each. A tap reaches the handler with the row position; the screen flips
 * the row's selected flag, which the getters below read.
 */
public abstract class SelectListAdapter<T, H extends BaseViewHolder<T>> extends HolderListAdapter<T, H> {

    protected SelectListAdapter(Context context, List<T> data, Handler handler) {
        super(context, data, handler);
    }

    /** Whether the row is picked. */
    protected abstract boolean isSelected(T item);

    protected abstract String idOf(T item);

    /**
     * Ids of the selected rows, in list order.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (T item : selectedItems()) {
            ids.add(idOf(item));
        }
        return ids;
    }

    /** The selected rows, in list order. */
    protected List<T> selectedItems() {
        List<T> selected = new ArrayList<>();
        for (T item : getData()) {
            if (item != null && isSelected(item)) {
                selected.add(item);
            }
        }
        return selected;
    }
}
