/*
 * Lays out one order as a fixed sequence: position 0 is the header, positions 1 to n are souvenir
 * rows, and the last position is the sum row, where n is the number of details. getItemCount adds
 * 2 to n, and getItemViewType and onBindViewHolder map positions onto that layout, reading the
 * souvenir at position p from details index p - 1. The Handler goes to the sum and souvenir
 * holders only.
 */
package com.cyveren.running.find.marathonline.order.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;

/**
 * One order's detail: a row with trade number, courier and address, one row per souvenir, and
 * a sum row whose button asks the screen to pay while the order is unpaid. Empty until an order
 * is set.
 */
public class OrderAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NUM = 1;
    private static final int TYPE_GOOD = 2;
    private static final int TYPE_SUM = 3;

    private Context context;
    private OrderEntity orderEntity;
    private Handler handler;

    public OrderAdapter2(Context context, OrderEntity orderEntity, Handler handler) {
        this.context = context;
        this.orderEntity = orderEntity;
        this.handler = handler;
    }

    /**
     * Does not notify the RecyclerView; the list redraws only once the caller notifies the
     * adapter. Passing null empties the list.
     */
    public void setOrderEntity(OrderEntity orderEntity) {
        this.orderEntity = orderEntity;
    }

    /**
     * Called only from getItemCount after its null check, so orderEntity is non-null here.
     */
    private int detailCount() {
        return orderEntity.getDetails() == null ? 0 : orderEntity.getDetails().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_NUM;
        }
        // With 2 souvenirs the count is 4: position 0 is the header, 1 and 2 are souvenirs, and 3
        // is the sum. With no details the count is 2 and position 1 is already the sum row.
        return position == getItemCount() - 1 ? TYPE_SUM : TYPE_GOOD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_NUM:
                return new OrderDetailNumViewHolder(context, inflater.inflate(R.layout.item_order_detail_num, parent, false));
            case TYPE_SUM:
                return new OrderDetailSumViewHolder(context, inflater.inflate(R.layout.item_order_detail_sum, parent, false), handler);
            default:
                return new OrderGoodViewHolder(context, inflater.inflate(R.layout.item_order_good, parent, false), handler);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A souvenir holder is bound only at positions 1 to n, so position - 1 stays within the
        // details list.
        if (holder instanceof OrderDetailNumViewHolder) {
            ((OrderDetailNumViewHolder) holder).bindOrder(orderEntity);
        } else if (holder instanceof OrderDetailSumViewHolder) {
            ((OrderDetailSumViewHolder) holder).bindOrder(orderEntity);
        } else if (holder instanceof OrderGoodViewHolder) {
            ((OrderGoodViewHolder) holder).bindDetail(orderEntity.getDetails().get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return orderEntity == null ? 0 : detailCount() + 2;
    }
}
