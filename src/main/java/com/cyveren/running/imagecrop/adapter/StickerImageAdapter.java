package com.cyveren.running.imagecrop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyveren.running.R;
import com.cyveren.running.imagecrop.util.BitmapUtils;

import java.util.List;

/**
 * The stickers to choose from, each shown from its picture in the app's assets.
 */
public class StickerImageAdapter extends BaseAdapter {
    private final List<String> images;
    private final Context context;

    public StickerImageAdapter(List<String> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sticker_image, parent, false);
        }
        ImageView ivSticker = (ImageView) convertView.findViewById(R.id.iv_sticker);
        ivSticker.setImageBitmap(BitmapUtils.getImageFromAssetsFile(context, images.get(position)));
        return convertView;
    }
}
