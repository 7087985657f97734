/*
 * Shows the devices that can be bound, one row per DeviceInfo. Each row has its picture, loaded
 * through GlideUtils, and its name. Rows are reused through a ViewHolder stored in the row's tag.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.DeviceInfo;
import com.cyveren.running.utils.GlideUtils;

import java.util.List;

/**
 * The smart devices that can be bound: picture and name.
 */
public class DeviceAdapter extends RowListAdapter<DeviceInfo> {

    public DeviceAdapter(List<DeviceInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and get a holder; recycled rows reuse theirs.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DeviceInfo item = list.get(position);
        // The image is requested on every bind, so a recycled row switches to this device's
        // picture.
        GlideUtils.loadImage(context, item.getImage(), holder.ivImage);
        holder.tvName.setText(item.getName());
        return convertView;
    }

    static class ViewHolder {
        final ImageView ivImage;
        final TextView tvName;

        ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
