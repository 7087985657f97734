/*
 * A RecyclerView row that shows one GoodBean and reports taps to a Handler supplied by its creator
 * instead of acting on them itself. The constructor binds the views through ButterKnife, and
 * bindData refills them each time the row is reused. onClick turns a tap on the brief text, the
 * detail text or the checkbox into a Message whose what is 3, 2 or 1 and whose arg1 is the row's
 * adapter position, so the receiver decides what each action means.
 */
package com.cyveren.running.find.marathonline.buysomething.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.buysomething.model.GoodBean;
import com.cyveren.running.find.marathonline.mymatchdetail.view.TextViewWithAboveLine;

public class SelectMedalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.img)
    ImageView mImageView;
    @Bind(R.id.brief_txt)
    TextView mViewBriefText;
    @Bind(R.id.good_name)
    TextView mNameView;
    @Bind(R.id.detail_txt)
    TextView mViewDetail;
    @Bind(R.id.price)
    TextView mPriceView;
    @Bind(R.id.select_box)
    CheckBox mCheckedBox;

    @Bind(R.id.origin_price)
    TextViewWithAboveLine mOriginPriceView;

    private Handler handler;
    private Context context;

    public SelectMedalViewHolder(Context context, View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.handler = handler;
        this.context = context;
    }

    /**
     * The position is read when the tap is sent, so it reflects the row's current place in the
     * adapter and can be RecyclerView.NO_POSITION (-1) while the row is being removed. With a null
     * handler, taps are silently dropped.
     */
    private void sendActionMessage(int what) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.arg1 = getAdapterPosition();
            message.sendToTarget();
        }
    }

    public void bindData(final GoodBean good) {
        if (good == null) {
            return;
        }

        String url = good.getImage();
        // A good without an image URL shows the default_bg drawable, so a reused row never keeps
        // the previous good's picture.
        if (url != null) {
            Glide.with(itemView.getContext()).load(url).into(mImageView);
        } else {
            Glide.with(itemView.getContext()).load(R.drawable.default_bg).into(mImageView);
        }

        mNameView.setText(good.getName());
        // Prices are stored in hundredths, so a price of 1999 is divided to 19.99 and shown as
        // ￥19.99; the original price uses the same rule.
        mPriceView.setText(String.format("￥%.2f", good.getPrice() / 100f));
        mOriginPriceView.setText(String.format("￥%.2f", good.getOriginal() / 100f));
        // Bought goods are shown checked and locked. The else branch re-enables the box because a
        // reused row may have been disabled by an earlier bought good.
        if(good.isbuy()){
            mCheckedBox.setChecked(true);
            mCheckedBox.setEnabled(false);
        }else{
            mCheckedBox.setChecked(good.isSelected());
            mCheckedBox.setEnabled(true);
            mCheckedBox.setOnClickListener(this);
        }
        mViewBriefText.setOnClickListener(this);
        mViewDetail.setOnClickListener(this);

        // When the good has sizes, getSelectedSize must be a valid index into that list or get
        // throws; without sizes the plain content is shown instead.
        if (good.getSize() != null) {
            mViewBriefText.setText(context.getString(R.string.size) + good.getSize().get(
                    good.getSelectedSize()));
        } else {
            mViewBriefText.setText(good.getContent());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.brief_txt:
            sendActionMessage(3);
            break;
        case R.id.detail_txt:
            sendActionMessage(2);
            break;
        case R.id.select_box:
            sendActionMessage(1);
            break;
        }
    }
}
