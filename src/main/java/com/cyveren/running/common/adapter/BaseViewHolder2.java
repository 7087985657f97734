package com.cyveren.running.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * RecyclerView row that binds its @Bind fields on creation, shows one item (bindData) and reports
 * clicks on its parts through the list's OnItemClickListener.
 */
public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
    private final OnItemClickListener mItemClickListener;

    public BaseViewHolder2(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.mItemClickListener = listener;
        ButterKnife.bind(this, itemView);
    }

    /** Shows the item in this row. */
    public abstract void bindData(T data);

    /** Reports a click on part type of the row at position. */
    protected void dispatchItemClick(int position, int type) {
        if (mItemClickListener != null) {
            mItemClickListener.onClick(position, type);
        }
    }
}
