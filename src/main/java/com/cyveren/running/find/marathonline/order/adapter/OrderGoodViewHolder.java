/*
 * Fills one item row from an order detail's souvenir: its picture loaded with Glide, its name, an
 * optional size line, and its current and original prices.
 */
package com.cyveren.running.find.marathonline.order.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;

public class OrderGoodViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.image)
    ImageView mImageView;

    @Bind(R.id.name)
    TextView mNameView;

    @Bind(R.id.sub_detail)
    TextView mSubDetailView;

    @Bind(R.id.price)
    TextView priceView;

    @Bind(R.id.origin_price)
    TextView originPriceView;

    private Handler handler;

    private Context context;

    public OrderGoodViewHolder(Context context, View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.handler = handler;
        this.context = context;
    }

    public void bindDetail(OrderEntity.DetailsBean detail) {
        OrderEntity.DetailsBean.SouvenirBean good = detail.getSouvenir();
        // With no souvenir nothing is set, so the row keeps whatever an earlier bind put there.
        if (good != null){
            String imgUrl = good.getImage();
            // TextUtils.isEmpty is true for null as well as for an empty string, so both fall back
            // to the default_bg drawable.
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide
                        .with(itemView.getContext())
                        .load(imgUrl)
                        .into(mImageView);
            } else {
                Glide
                        .with(itemView.getContext())
                        .load(R.drawable.default_bg)
                        .into(mImageView);
            }
            mNameView.setText(good.getName());
            // Whether the souvenir has sizes decides the line's visibility, but the text shows the
            // size stored on the detail itself, after the size label.
            if(detail.getSouvenir().getSizes() == null){
                mSubDetailView.setVisibility(View.GONE);
            }else {
                mSubDetailView.setVisibility(View.VISIBLE);
                mSubDetailView.setText(context.getString(R.string.size) + detail.getSize());
            }
            // Prices are in hundredths, as in the other holders: 5000 shows as ￥50.00 with two
            // decimals.
            priceView.setText(String.format("￥%.2f", good.getPrice() / 100f));
            originPriceView.setText(String.format("￥%.2f", good.getOriginal() / 100f));
        }
    }

}
