package com.cyveren.running.common.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * RecyclerView row that binds its @Bind fields on creation, shows one item (bindData) and reports
 * taps on its parts to the list's Handler: what is the kind of tap, arg1 the row's position.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Handler mHandler;

    public BaseViewHolder(View itemView, Handler handler) {
        super(itemView);
        this.mHandler = handler;
        ButterKnife.bind(this, itemView);
    }

    /** Shows the item in this row. */
    public abstract void bindData(T data);

    /** Sends message what, with this row's position as arg1; without a handler nothing is sent. */
    protected void sendMessage(int what) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = getAdapterPosition();
            mHandler.sendMessage(msg);
        }
    }
}
