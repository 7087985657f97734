/*
 * Fills an order detail header row with the trade number, logistics company, logistics number and
 * delivery address, each shown after a label string from resources.
 */
package com.cyveren.running.find.marathonline.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;

public class OrderDetailNumViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.order_num)
    TextView mOrderTradeNoView;

    @Bind(R.id.order_company)
    TextView mLogisticsCompany;

    @Bind(R.id.courier_number)
    TextView mLogisticsNo;

    @Bind(R.id.address)
    TextView mAddress;

    /**
     * Used only to load the label strings in bindOrder.
     */
    private Context context;


    public OrderDetailNumViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindOrder(OrderEntity order) {
        mOrderTradeNoView.setText(context.getString(R.string.tradeNum)+ order.getOutTradeNo());//订单号
        // When the company or logistics number is null, only the label is shown, so that text
        // never reads null.
        if(order.getLogisticsCompany() == null){
            mLogisticsCompany.setText(context.getString(R.string.company));//快递公司
        }else {
            mLogisticsCompany.setText(context.getString(R.string.company)+ order.getLogisticsCompany());//快递公司
        }
        if(order.getLogisticsNo() == null){
            mLogisticsNo.setText(context.getString(R.string.trade_number));//快递单号
        }else {
            mLogisticsNo.setText(context.getString(R.string.trade_number)+ order.getLogisticsNo());//快递单号
        }
        // The address parts are joined with no separator and are not null-checked, so a null part
        // appears as the text null.
        mAddress.setText(context.getString(R.string.trade_address)+ order.getProvince()+order.getCity()+order.getArea()+order.getLocation());//地址
    }
}
