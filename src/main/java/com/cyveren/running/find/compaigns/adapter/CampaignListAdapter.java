/*
 * Feeds campaign cards to a RecyclerView, where each row's ViewHolder loads the campaign image
 * with Glide. A tap on a card posts an OnDispatchEvent on the default EventBus, carrying the row
 * position and the CampaignsListActivity class name, rather than calling back into the adapter.
 * The adapter owns the item list, but the list can be replaced by setItems or mutated through
 * getItems.
 */
package com.cyveren.running.find.compaigns.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.entity.OnDispatchEvent;
import com.cyveren.running.find.compaigns.activity.CampaignsListActivity;
import com.cyveren.running.find.compaigns.entity.CampaignBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CampaignListAdapter extends RecyclerView.Adapter {

    private List<CampaignBean> items = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new ViewHolder(inflater.inflate(R.layout.layout_campaign_item, parent, false));
    }

    public List<CampaignBean> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bindCampaign(items.get(position));
    }

    /**
     * A null argument is ignored and the current list is kept; a non-null list is stored by
     * reference, so the caller's later changes appear here once the adapter is notified.
     */
    public void setItems(List<CampaignBean> items) {
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.root_layout)
        CardView mCardView;

        @Bind(R.id.image_view)
        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindCampaign(CampaignBean bean) {
            // The view is cleared first, so a null bean or an empty image string leaves it empty.
            Glide.clear(mImageView);
            mImageView.setImageDrawable(null);
            if (bean != null) {
                String image = bean.getImage();
                if (!TextUtils.isEmpty(image)) {
                    Glide.with(itemView.getContext()).load(image).into(mImageView);
                }
            }
        }

        @OnClick(R.id.root_layout)
        public void onClickCard()
        {
            // The event carries type 1 and getAdapterPosition, which is NO_POSITION (-1) when the
            // row is being removed or has not yet been laid out.
            EventBus.getDefault().post(new OnDispatchEvent(1
                , getAdapterPosition(), CampaignsListActivity.class.getName()));
        }
    }
}
