package com.cyveren.running.setting.offlinemap.downloading.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of the offline map download list, one DownloadOfflineCityViewHolder row each (layout
 * item_download_offline_city: city_name, size_label, down_load_btn, and the swipe layout with
 * delete). Row buttons report to the OnItemClickListener.
 */
public class DownloadOfflineCityAdapter extends RecyclerView.Adapter<DownloadOfflineCityViewHolder> {
    private final Context mContext;
    private final List<OfflineMapCity> mCities;
    private final OnItemClickListener mListener;

    public DownloadOfflineCityAdapter(Context context, List<OfflineMapCity> cities, OnItemClickListener listener) {
        this.mContext = context;
        this.mCities = cities == null ? new ArrayList<OfflineMapCity>() : cities;
        this.mListener = listener;
    }

    @Override
    public DownloadOfflineCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_download_offline_city, parent, false);
        return new DownloadOfflineCityViewHolder(mContext, view, mListener);
    }

    @Override
    public void onBindViewHolder(DownloadOfflineCityViewHolder holder, int position) {
        holder.bindData(mCities.get(position));
    }

    @Override
    public int getItemCount() {
        return mCities.size();
    }

    /** The city at position, or null when there is none. */
    public OfflineMapCity getItem(int position) {
        return position >= 0 && position < mCities.size() ? mCities.get(position) : null;
    }

    /** Drops the row from the data; the caller then tells the list (notifyItemRemoved). */
    public void removeItem(int position) {
        if (position >= 0 && position < mCities.size()) {
            mCities.remove(position);
        }
    }
}
