/*
 * Feeds a RecyclerView whose first two rows are fixed header rows and whose remaining rows each
 * show one AddressEntity. getItemViewType picks the row kind from the position alone,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only address rows,
 * shifting the position back by two to index the list. No row handles its own selection: every tap
 * posts an OnRecyclerViewEvent on the default EventBus carrying a per-row-kind code, the adapter
 * position and the LocationChooseActivity class name, and whoever subscribes reacts to it.
 */
package com.cyveren.running.pushdynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.OnRecyclerViewEvent;
import com.cyveren.running.pushdynamic.activity.LocationChooseActivity;
import com.cyveren.running.pushdynamic.entity.AddressEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressChooseAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the only values getItemViewType returns; the event codes the holders post are
     * separate numbers and do not match these constants one for one.
     */
    private static final int TYPE_SINGLE_TOP_ITEM = 1;
    private static final int TYPE_SEARCH_AND_CANCEL_ITEM = 2;
    private static final int TYPE_TOP_SEARCH_ITEM = 3;

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The list starts out empty, so the two header rows still appear when the constructor gets
     * null. A non-null list is kept as the same object, so later changes to it, or to the list
     * from getAddresses, show once the adapter is notified.
     */
    private List<AddressEntity> mAddresses = new ArrayList<>();

    public List<AddressEntity> getAddresses() {
        return mAddresses;
    }

    public AddressChooseAdater(Context context, List<AddressEntity> addresses) {
        mContext = context;
        if (addresses != null) {
            this.mAddresses = addresses;
        }

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only ever returns these three values, so holder is never left null.
        if (viewType == TYPE_SINGLE_TOP_ITEM) {
            View view = mInflater.inflate(R.layout.view_address_top_item_layout, null);
            holder = new SingleTopViewHolder(view);
        } else if (viewType == TYPE_SEARCH_AND_CANCEL_ITEM) {
            View view = mInflater.inflate(R.layout.view_address_item_layout, null);
            holder = new SearchAddressViewHolder(view);
        } else if (viewType == TYPE_TOP_SEARCH_ITEM) {
            View view = mInflater.inflate(R.layout.view_address_top_search_layout, null);
            holder = new TopSearchAddressViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_SINGLE_TOP_ITEM:
                SingleTopViewHolder topViewHolder = (SingleTopViewHolder) holder;

                break;
            case TYPE_SEARCH_AND_CANCEL_ITEM:
                // Address rows begin at position 2 because positions 0 and 1 are headers; position
                // 5, for example, shows mAddresses.get(3).
                AddressEntity addressEntity = mAddresses.get(position - 2);
                SearchAddressViewHolder searchAddressViewHolder = (SearchAddressViewHolder) holder;
                searchAddressViewHolder.mAddress.setText(addressEntity.getAddress());
                searchAddressViewHolder.mAddressName.setText(addressEntity.getAddressName());

                break;
            case TYPE_TOP_SEARCH_ITEM:
                TopSearchAddressViewHolder topSearchAddressViewHolder = (TopSearchAddressViewHolder) holder;
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        int type;
        // Position 0 is the search header, position 1 is the single top row, and every later
        // position is an address row. This is why getItemCount adds 2 and onBindViewHolder
        // subtracts 2.
        if (position == 0) {
            type = TYPE_TOP_SEARCH_ITEM;
        } else if (position == 1) {
            type = TYPE_SINGLE_TOP_ITEM;
        } else {
            type = TYPE_SEARCH_AND_CANCEL_ITEM;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // Two header rows plus one row per address: three addresses give 5 rows, and an empty list
        // still gives 2.
        return mAddresses == null ? 2 : mAddresses.size() + 2;
    }

    static class SingleTopViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.address_name)
        TextView mAddressName;
        @Bind(R.id.root_layout)
        RelativeLayout mRootView;

        public SingleTopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the tap happens, not when the holder is
                    // created, so a recycled holder reports the row it shows now.
                    EventBus.getDefault().post(new OnRecyclerViewEvent(1, getAdapterPosition(), LocationChooseActivity.class.getName()));
                }
            });
        }
    }

    static class SearchAddressViewHolder extends RecyclerView.ViewHolder  {

        @Bind(R.id.address_name)
        TextView mAddressName;
        @Bind(R.id.address)
        TextView mAddress;

        @Bind(R.id.root_layout)
        RelativeLayout mRootView;


        public SearchAddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For an address-row tap, the position sent is two more than the item's index
                    // in getAddresses().
                    EventBus.getDefault().post(new OnRecyclerViewEvent(3, getAdapterPosition(), LocationChooseActivity.class.getName()));
                }
            });
        }

    }

    static class TopSearchAddressViewHolder extends RecyclerView.ViewHolder {

        public TopSearchAddressViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_layout)
        public void onClickView() {
            EventBus.getDefault().post(new OnRecyclerViewEvent(2, getAdapterPosition(), LocationChooseActivity.class.getName()));
        }
    }
}
