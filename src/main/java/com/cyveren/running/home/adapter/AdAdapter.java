package com.cyveren.running.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.home.entity.AdEntity;

import java.util.List;

/**
 * The ads of the ad dialog, one picture each, side by side; a tap is passed on with its position.
 */
public class AdAdapter extends RecyclerView.Adapter<AdAdapter.AdViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private final Context mContext;
    private final List<AdEntity> mDatas;
    private ItemClickListener mItemClickListener;

    public AdAdapter(Context context, List<AdEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public List<AdEntity> getDatas() {
        return mDatas;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        return new AdViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final AdViewHolder holder, int position) {
        AdEntity entity = mDatas.get(position);
        Glide.with(mContext).load(ImageUrlUtils.getImageUrl(entity.getImage())).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        AdViewHolder(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
