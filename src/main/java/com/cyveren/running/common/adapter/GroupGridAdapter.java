package com.cyveren.running.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.view.CircleImageView;

import java.util.List;

/**
 * Grid of chosen groups: each cell shows the group's round avatar with its name below.
 */
public class GroupGridAdapter extends BaseAdapter {
    private final List<GroupInfo> mGroups;
    private final Context mContext;

    public GroupGridAdapter(List<GroupInfo> groups, Context context) {
        this.mGroups = groups;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public GroupInfo getItem(int position) {
        return mGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int size = (int) (44 * mContext.getResources().getDisplayMetrics().density);
            holder = new Holder();
            holder.avatar = new CircleImageView(mContext);
            holder.name = new TextView(mContext);
            holder.name.setSingleLine(true);
            holder.name.setEllipsize(TextUtils.TruncateAt.END);
            holder.name.setTextColor(Color.parseColor("#666666"));
            holder.name.setTextSize(12);
            cell.addView(holder.avatar, new LinearLayout.LayoutParams(size, size));
            cell.addView(holder.name);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        GroupInfo group = getItem(position);
        holder.name.setText(group.getName());
        Glide.with(mContext).load(group.getImg()).into(holder.avatar);
        return convertView;
    }

    private static class Holder {
        CircleImageView avatar;
        TextView name;
    }
}
