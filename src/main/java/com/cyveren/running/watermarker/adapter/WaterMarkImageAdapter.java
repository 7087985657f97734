/*
 * Binds a list of image URIs to a grid of cells that Glide fills. Each bound cell gets a click
 * listener that captures its own URI string, and a tap forwards it as the message object to the
 * handler given at construction, which is how the album page learns which picture was chosen.
 */
package com.cyveren.running.watermarker.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.watermarker.fragments.AlbumFragment;

import java.util.List;

/**
 * The album grid: one square thumbnail per image URI; a tap posts AlbumFragment.VIEW_PICTURES with
 * the tapped URI string to the album page's handler.
 */
public class WaterMarkImageAdapter extends BaseAdapter {
    private final List<String> mPaths;
    private final Context mContext;
    private final Handler mHandler;

    public WaterMarkImageAdapter(List<String> paths, Context context, Handler handler) {
        mPaths = paths;
        mContext = context;
        mHandler = handler;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return mPaths == null ? 0 : mPaths.size();
    }

    @Override
    public String getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Recycled cells are reused, and only their image and listener are replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_water_mark_image, parent, false);
        }
        imageView = (ImageView) convertView.findViewById(R.id.image);
        final String path = getItem(position);
        // centerCrop fills the square cell without distortion.
        Glide.with(mContext).load(path).centerCrop().into(imageView);
        // The listener is set again on every bind, so a recycled cell never posts a previous URI.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a handler, taps do nothing.
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(AlbumFragment.VIEW_PICTURES, path);
                    message.sendToTarget();
                }
            }
        });
        return convertView;
    }
}
