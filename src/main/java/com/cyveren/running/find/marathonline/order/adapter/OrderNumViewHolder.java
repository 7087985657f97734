/*
 * Shows an order's trade number in a list header row, after a label string from resources.
 */
package com.cyveren.running.find.marathonline.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OrderNumViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.order_num)
    TextView mOrderTradeNoView;

    Context context;


    public OrderNumViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * A null tradeNo is appended as the text null, because plain string concatenation is used.
     */
    public void bindTradeNo(String tradeNo) {
        mOrderTradeNoView.setText(context.getString(R.string.tradeNum)+ tradeNo);
    }
}
