/*
 * Binds watermark entities to horizontal menu cells and tracks two pieces of state: the selected
 * position and the set of marker-image URLs known to be cached. A click selects the cell and
 * redraws the menu before forwarding the position to the listener. setCachedItems and
 * addCachedItem update the cached set so each cell's download mark can be recomputed on bind.
 */
package com.cyveren.running.watermarker.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.watermarker.entity.WaterMarkerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The horizontal watermark menu. Each cell shows the template's icon and name; the selected cell
 * is activated, and a cell whose marker image is already cached shows no download mark.
 */
public class WaterMarkerAdapter extends RecyclerView.Adapter<WaterMarkerAdapter.MenuHolder> {

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context mContext;
    private final Handler mHandler;
    /**
     * Never null: the constructor and setData substitute an empty list.
     */
    private List<WaterMarkerEntity> mData;
    /**
     * URLs of marker images already stored, matched against each entity's condition.
     */
    private final TreeSet<String> mCachedItems = new TreeSet<>();
    private ItemClickListener mListener;
    /**
     * -1 means no cell is selected.
     */
    private int mSelected = -1;

    public WaterMarkerAdapter(Context context, List<WaterMarkerEntity> data, Handler handler) {
        mContext = context;
        mData = data == null ? new ArrayList<WaterMarkerEntity>() : data;
        mHandler = handler;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public List<WaterMarkerEntity> getData() {
        return mData;
    }

    public void setData(List<WaterMarkerEntity> data) {
        mData = data == null ? new ArrayList<WaterMarkerEntity>() : data;
        // The selection is cleared because old positions do not match the new list.
        mSelected = -1;
    }

    /**
     * Replaces the whole set and redraws every cell.
     */
    public void setCachedItems(TreeSet<String> items) {
        mCachedItems.clear();
        if (items != null) {
            mCachedItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addCachedItem(String url) {
        // The menu is redrawn only when the URL is new to the set, so duplicates and empties cost
        // nothing.
        if (!TextUtils.isEmpty(url) && mCachedItems.add(url)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_water_marker_menu, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(final MenuHolder holder, int position) {
        WaterMarkerEntity entity = mData.get(position);
        holder.name.setText(entity.getName());
        if (!TextUtils.isEmpty(entity.getIcon())) {
            Glide.with(mContext).load(entity.getIcon()).into(holder.icon);
        } else {
            // A recycled cell must drop the icon of its previous entity.
            holder.icon.setImageDrawable(null);
        }
        String url = entity.getCondition();
        // The download mark shows only for an entity with a marker URL that is not yet cached.
        // With no URL, there is nothing to download.
        boolean needDownload = !TextUtils.isEmpty(url) && !mCachedItems.contains(url);
        holder.download.setVisibility(needDownload ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(position == mSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because the bound position may be stale
                // after changes.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The selection is stored before the redraw, so the clicked cell is drawn
                // activated.
                mSelected = pos;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        View download;

        MenuHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.marker_icon);
            name = (TextView) itemView.findViewById(R.id.marker_name);
            download = itemView.findViewById(R.id.marker_download);
        }
    }
}
