/*
 * Abstract BaseAdapter that builds each cell in code: a vertical LinearLayout with a 44dp
 * CircleImageView above a one-line name. Subclasses supply each item's name and image address
 * through nameOf and imageOf, and getView binds them, loading the avatar with Glide. Recycled
 * cells keep their views in a Holder stored as the view's tag.
 */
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
import com.cyveren.running.common.view.CircleImageView;

import java.util.List;

/**
 * Grid of people or groups: each cell shows the item's round avatar with its name below.
 */
public abstract class AvatarGridAdapter<T> extends BaseAdapter {
    /**
     * Kept as the reference given, so changes to the caller's list appear after
     * notifyDataSetChanged; a null list counts as no cells.
     */
    private final List<T> mItems;
    private final Context mContext;

    protected AvatarGridAdapter(List<T> items, Context context) {
        this.mItems = items;
        this.mContext = context;
    }

    /** The name shown under the item's avatar. */
    protected abstract String nameOf(T item);

    /** The address of the item's avatar. */
    protected abstract String imageOf(T item);

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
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
            // Converts dp to pixels and truncates: 44 × 2.75 = 121 px at density 2.75, and 88 px
            // at density 2.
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
            // Storing the holder as the tag lets a recycled cell skip building its views again.
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        T item = getItem(position);
        holder.name.setText(nameOf(item));
        // Runs on every bind, recycled cells included, so Glide replaces any earlier request still
        // pending on that avatar view.
        Glide.with(mContext).load(imageOf(item)).into(holder.avatar);
        return convertView;
    }

    private static class Holder {
        CircleImageView avatar;
        TextView name;
    }
}
