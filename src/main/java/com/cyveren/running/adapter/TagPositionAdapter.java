/*
 * Lists location suggestions as tags and highlights the one at the stored selection. setSeclection
 * only records the index, so the caller must call notifyDataSetChanged before the highlight moves.
 * getView reuses rows without a holder and finds the tag view on each call.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.LocationInfo;

import java.util.List;

/**
 * The suggested places a dynamic can be tagged with, in one row; the chosen one (setSeclection,
 * -1 for none) is highlighted.
 */
public class TagPositionAdapter extends BaseAdapter {
    private final List<LocationInfo> list;
    private final Context context;
    /**
     * -1 matches no position, so no tag is highlighted until one is chosen.
     */
    private int selection = -1;

    public TagPositionAdapter(List<LocationInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setSeclection(int position) {
        selection = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag_position, parent, false);
        }
        TextView tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
        tvTag.setText(list.get(position).getTitle());
        // Sets the view's selected state, which its background or colours can react to. It is
        // reset on every bind, so a recycled row loses an old highlight.
        tvTag.setSelected(position == selection);
        return convertView;
    }
}
