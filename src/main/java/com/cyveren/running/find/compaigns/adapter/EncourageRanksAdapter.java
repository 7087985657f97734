/*
 * Renders the ranking as one header row followed by one row per rank item. Position 0 is view type
 * 1 and shows the caller's own total and rank from myRank; every later position is type 2 and
 * shows items[position - 1]. The activity fills the list through getItems and sets myRank
 * separately, calling notifyDataSetChanged after each.
 */
package com.cyveren.running.find.compaigns.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.find.compaigns.entity.EncourageMyRank;
import com.cyveren.running.find.compaigns.entity.EnrourageRankItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EncourageRanksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EnrourageRankItem> items = new ArrayList<>();

    private EncourageMyRank myRank;

    public EncourageRanksAdapter() {

    }

    public List<EnrourageRankItem> getItems() {
        return items;
    }

    public void setMyRank(EncourageMyRank rank) {
        myRank = rank;
    }

    // One header row precedes the rank items
    @Override
    public int getItemCount() {
        // Example: 20 items give 21 rows; an empty or null list still gives 1 row, the header.
        return items == null ? 1 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 2 an item; onCreateViewHolder and onBindViewHolder both
        // branch on these values, so all three methods must stay in step.
        return position == 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ((HeaderViewHolder) holder).bindRank(myRank);
        } else {
            ((ItemViewHolder) holder).bindItem(items.get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_camgpaign_rank_header_item, parent, false))
                : new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_camgpaign_rank_item, parent, false));
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.header_image)
        ImageView mHeaderImage;

        @Bind(R.id.buy_num)
        TextView mBuyNumView;

        @Bind(R.id.name_tv)
        TextView mNameView;

        @Bind(R.id.city_tv)
        TextView mCityView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(EnrourageRankItem item) {
            if (item != null) {
                // The URL is rewritten in place on the item, so the stored item keeps the http
                // form afterwards; replace changes every occurrence of "https" in the string, not
                // only the prefix.
                if (item.getImage().startsWith("https")) {
                    item.setImage(item.getImage().replace("https", "http"));
                }

                Glide.with(itemView.getContext()).load(item.getImage()).into(mHeaderImage);
                mBuyNumView.setText(String.format(Locale.CHINA, "%d份", item.getBuyNums()));
                mNameView.setText(item.getUserNick());
                if(!TextUtils.isEmpty(item.getAddress()))
                {
                    // Example: "A B C" splits into three parts and shows "A·B"; any other number
                    // of space-separated parts, such as "A B", shows the address unchanged.
                    String[] addressArray = item.getAddress().split(" ");
                    if(addressArray != null && addressArray.length == 3)
                    {
                        mCityView.setText(String.format(Locale.CHINA, "%s·%s", addressArray[0], addressArray[1]));
                    }
                    else
                    {
                        mCityView.setText(item.getAddress());
                    }
                }
                else
                {
                    // Clearing the text matters because holders are recycled; without it a
                    // previous row's city would remain.
                    mCityView.setText("");
                }
            }
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.totoal_encourage_value)
        TextView mTotalFeeValue;

        @Bind(R.id.myrank_value)
        TextView mRankValue;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindRank(EncourageMyRank rank) {
            // A null rank leaves both texts showing whatever they already held, as happens before
            // onLoadMyRankSucc arrives.
            if (rank != null) {
                // The total fee is scaled by 0.01 and shown with two decimals; for example, 12345
                // becomes "123.45".
                mTotalFeeValue.setText(String.format(Locale.CHINA, "%.02f", rank.getTotalFee() * 0.01f));
                mRankValue.setText(String.valueOf(rank.getMyScore()));
            }
        }
    }
}
