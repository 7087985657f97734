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
import com.cyveren.running.group.entity.MemberEntity;

import java.util.List;

/**
 * Grid of a group's members on the group info page: each cell shows the member's round avatar with
 * the name in the group (the group card name, else the nick) below. The add and delete cells are
 * members whose image is the add or delete icon and whose names are empty.
 */
public class MemberGridAdapter2 extends BaseAdapter {
    private final List<MemberEntity> mMembers;
    private final Context mContext;

    public MemberGridAdapter2(List<MemberEntity> members, Context context) {
        this.mMembers = members;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mMembers == null ? 0 : mMembers.size();
    }

    @Override
    public MemberEntity getItem(int position) {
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
        MemberEntity member = getItem(position);
        holder.name.setText(TextUtils.isEmpty(member.getNickname()) ? member.getNick() : member.getNickname());
        Glide.with(mContext).load(member.getImage()).into(holder.avatar);
        return convertView;
    }

    private static class Holder {
        CircleImageView avatar;
        TextView name;
    }
}
