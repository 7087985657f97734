/*
 * Shows an order's totals and a status button in the order list. A tap on the button posts
 * VIEW_DETAIL with the row's adapter position to the handler given at construction, whatever the
 * order's status.
 */
package com.cyveren.running.find.marathonline.order.adapter;

import android.content.Context;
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

public class OrderSumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.sum_price)
    TextView mSumPriceView;

    @Bind(R.id.sum_origin_price)
    TextView mSumOriginPriceView;

    @Bind(R.id.view_btn)
    Button mViewBtn;

    private Handler handler;

    private Context context;

    public OrderSumViewHolder(Context context, View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.handler = handler;
        this.context = context;
    }

    public void bindOrder(OrderEntity order) {
        // Fee and discount fee are hundredths divided by 100f: a fee of 9900 shows as ￥99.00.
        mSumPriceView.setText(String.format("￥%.2f", order.getFee() / 100f));
        mSumOriginPriceView.setText(String.format("￥%.2f", order.getDiscountFee() / 100f));
        mViewBtn.setOnClickListener(this);
        mViewBtn.setText(statusLabel(order.getOrderStatus()));
        // Only status 0 sets the activated state and any other status clears it, so a reused
        // holder does not keep an earlier unpaid look.
        mViewBtn.setActivated(order.getOrderStatus() == 0);
        // Status 0 gets the red color resource and every other status gets main_app_bg_color.
        mViewBtn.setTextColor(order.getOrderStatus() == 0?itemView.getResources().getColor(R.color.red):
                itemView.getResources().getColor(R.color.main_app_bg_color));
    }

    /**
     * Maps 0 to 3 to their labels and gives an empty string for any other status.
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
            // Without a handler the tap does nothing. Unlike OrderDetailSumViewHolder, there is no
            // status check here.
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = com.cyveren.running.find.marathonline.order.activity.OrderListActivity.VIEW_DETAIL;
                msg.arg1 = getAdapterPosition();
                msg.sendToTarget();
            }
        }
    }
}
