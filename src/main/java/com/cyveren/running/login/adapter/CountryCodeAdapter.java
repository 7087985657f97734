/*
 * Feeds a RecyclerView with CountryCodeEntity rows: each row inflates item_country_code, and its
 * holder gets the shared click listener and, on bind, the entity at that position. A null list
 * shows as empty. setData only swaps the reference, so the RecyclerView shows the change only
 * after a notify call.
 */
package com.cyveren.running.login.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.login.entity.CountryCodeEntity;

import java.util.List;

/**
 * The dialling-code list, one row per country, grouped under letter headers.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeViewHolder> {
    private List<CountryCodeEntity> mData;
    private final ItemClickListener mClickListener;

    public CountryCodeAdapter(List<CountryCodeEntity> data, ItemClickListener clickListener) {
        this.mData = data;
        this.mClickListener = clickListener;
    }

    public List<CountryCodeEntity> getData() {
        return mData;
    }

    public void setData(List<CountryCodeEntity> data) {
        this.mData = data;
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false);
        return new CountryCodeViewHolder(view, mClickListener);
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, int position) {
        // position is below getItemCount, so mData is non-null whenever this runs.
        holder.bindEntity(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
