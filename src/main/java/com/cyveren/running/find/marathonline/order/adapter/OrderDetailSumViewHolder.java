/*
 * Shows an order's totals and a status button, and only an unpaid order's button can request the
 * detail screen. bindOrder keeps the order so onClick can check its status later. onClick posts
 * VIEW_DETAIL with the row's adapter position to the handler given at construction.
 */
package com.cyveren.running.find.marathonline.order.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;

public class OrderDetailSumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.sum_price)
    TextView mSumPriceView;

    @Bind(R.id.sum_origin_price)
    TextView mSumOriginPriceView;

    @Bind(R.id.view_btn)
    Button mViewBtn;

    private Handler handler;

    private Context context;

    /**
     * Captured in the constructor before any bind changes the color, so reused rows can get the
     * button's original colors back.
     */
    private ColorStateList defaultTextColors;

    /**
     * Starts as an empty entity, so a click before the first bindOrder does not meet a null order.
     */
    OrderEntity order = new OrderEntity();

    public OrderDetailSumViewHolder(Context context, View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        defaultTextColors = mViewBtn.getTextColors();
        this.handler = handler;
        this.context = context;
    }

    public void bindOrder(OrderEntity order) {
        this.order = order;
        // Amounts are in hundredths: a fee of 12345 becomes 123.45f and shows as ￥123.45.
        mSumPriceView.setText(String.format("￥%.2f", order.getFee() / 100f));
        mSumOriginPriceView.setText(String.format("￥%.2f", order.getDiscountFee() / 100f));
        mViewBtn.setOnClickListener(this);
        mViewBtn.setText(statusLabel(order.getOrderStatus()));
        // Only status 0 sets the activated state and any other status clears it, which matters
        // when a holder is reused.
        mViewBtn.setActivated(order.getOrderStatus() == 0);
        // The text color is red for status 0 and the button's original color for any other status.
        if(this.order.getOrderStatus() ==0){
            mViewBtn.setTextColor(Color.RED);
        } else {
            mViewBtn.setTextColor(defaultTextColors);
        }
    }

    /**
     * Maps statuses 0 to 3 to their labels; any other value gives an empty button text.
     */
    private String statusLabel(int status) {
        String str = "";
        switch (status) {
            case 0:
                str = context.getString(R.string.not_pay);
                break;
            case 1:
                str = context.getString(R.string.not_sendGoode);
                break;
            case 2:
                str = context.getString(R.string.have_sendGoods);
                break;
            case 3:
                str = context.getString(R.string.is_invalid);
                break;
            default:
                break;
        }
        return str;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_btn) {
            if (handler != null && order.getOrderStatus() ==0) {
                Message msg = handler.obtainMessage();
                msg.what = com.cyveren.running.find.marathonline.order.activity.OrderListActivity.VIEW_DETAIL;
                // getAdapterPosition returns RecyclerView.NO_POSITION while the row is not placed
                // in the adapter, yet the activity uses arg1 as a position.
                msg.arg1 = getAdapterPosition();
                msg.sendToTarget();
            }
        }
    }
}
