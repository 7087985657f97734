package com.cyveren.running.group.adapter;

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
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;

/**
 * Grid of the people picked to add to a group: each cell shows the person's round avatar with the
 * nick below.
 */
public class MemberGridAdapter extends BaseAdapter {
    private final List<OtherUserInfoEntity> mMembers;
    private final Context mContext;

    public MemberGridAdapter(List<OtherUserInfoEntity> members, Context context) {
        this.mMembers = members;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mMembers == null ? 0 : mMembers.size();
    }

    @Override
    public OtherUserInfoEntity getItem(int position) {
        return mMembers.get(position);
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
        OtherUserInfoEntity member = getItem(position);
        holder.name.setText(member.getNick());
        Glide.with(mContext).load(member.getImage()).into(holder.avatar);
        return convertView;
    }

    private static class Holder {
        CircleImageView avatar;
        TextView name;
    }
}
