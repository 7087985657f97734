package com.cyveren.running.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a list, one BaseViewHolder each, which gets the handler its taps go to. Subclasses make the holder.
 */
public abstract class HolderListAdapter<T, H extends BaseViewHolder<T>> extends RecyclerView.Adapter<H> {
    protected Context context;
    private List<T> data;
    protected Handler handler;

    protected HolderListAdapter(Context context, List<T> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    /**
     * Never null: an empty list is created on first use.
     */
    public List<T> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.bindData(getData().get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
