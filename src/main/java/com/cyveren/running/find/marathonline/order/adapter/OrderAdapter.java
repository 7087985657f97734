package com.cyveren.running.find.marathonline.order.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list. Each order is shown as a group of rows: its trade number, one row per souvenir,
 * and a sum row with the status button. getItems() holds the orders themselves.
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_NUM = 1;
    public static final int TYPE_GOOD = 2;
    public static final int TYPE_SUM = 3;

    private Context context;
    private List<Object> items;
    private Handler handler;

    public OrderAdapter(Context context, List<OrderEntity> orders, Handler handler) {
        this.context = context;
        this.handler = handler;
        setItems(orders);
    }

    /**
     * Never null and modifiable, so further pages can be appended.
     */
    public List<Object> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<? extends Object> orders) {
        this.items = orders == null ? null : new ArrayList<Object>(orders);
    }

    private static int groupSize(OrderEntity order) {
        return 2 + (order.getDetails() == null ? 0 : order.getDetails().size());
    }

    /**
     * Finds the group an adapter position falls in. Returns {index of the order in getItems(),
     * index of the row inside the group}, or {-1, -1} past the end. rowType names the row tapped
     * (TYPE_NUM, TYPE_GOOD or TYPE_SUM); the group is found from the position alone.
     */
    public int[] findGroupPositions(int position, int rowType) {
        int start = 0;
        List<Object> list = getItems();
        for (int i = 0; i < list.size(); i++) {
            int size = groupSize((OrderEntity) list.get(i));
            if (position >= start && position < start + size) {
                return new int[]{i, position - start};
            }
            start += size;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        int[] group = findGroupPositions(position, 0);
        OrderEntity order = (OrderEntity) getItems().get(group[0]);
        if (group[1] == 0) {
            return TYPE_NUM;
        }
        return group[1] == groupSize(order) - 1 ? TYPE_SUM : TYPE_GOOD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_NUM:
                return new OrderNumViewHolder(context, inflater.inflate(R.layout.item_order_num, parent, false));
            case TYPE_SUM:
                return new OrderSumViewHolder(context, inflater.inflate(R.layout.item_order_sum, parent, false), handler);
            default:
                return new OrderGoodViewHolder(context, inflater.inflate(R.layout.item_order_good, parent, false), handler);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] group = findGroupPositions(position, 0);
        OrderEntity order = (OrderEntity) getItems().get(group[0]);
        if (holder instanceof OrderNumViewHolder) {
            ((OrderNumViewHolder) holder).bindTradeNo(order.getOutTradeNo());
        } else if (holder instanceof OrderSumViewHolder) {
            ((OrderSumViewHolder) holder).bindOrder(order);
        } else if (holder instanceof OrderGoodViewHolder) {
            ((OrderGoodViewHolder) holder).bindDetail(order.getDetails().get(group[1] - 1));
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (items != null) {
            for (Object item : items) {
                count += groupSize((OrderEntity) item);
            }
        }
        return count;
    }
}
