/*
 * Shows levels as a vertical timeline. Each row has a title, a description, a circle marking
 * whether the level is current, and connector lines above and below. getView recycles rows through
 * a holder stored as the row's tag, so the view lookups run only once per row. It then sets line
 * visibility from the row's position, so the first row has no line above it and the last row has
 * none below. setDatas replaces the backing list and addData appends to it; neither notifies the
 * adapter.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.LevelBean;

import java.util.ArrayList;
import java.util.List;

public class LevelListAdapter extends BaseAdapter {
    List<LevelBean> list = new ArrayList<>();
    Context context;

    public LevelListAdapter(List<LevelBean> list, Context context) {
        this.list = list;
        this.context = context;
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

        final ViewHolder holder;

        if (convertView == null) {
            // The view is inflated with the parent for layout params but not attached, because the
            // adapter view adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_level_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LevelBean entity = list.get(position);

        // Position 0 is checked first, so a one-item list hides the top line and keeps the bottom
        // line visible.
        if (position == 0) {
            holder.line_top.setVisibility(View.GONE);
            holder.line_bot.setVisibility(View.VISIBLE);
        } else if (position == list.size() - 1) {
            holder.line_top.setVisibility(View.VISIBLE);
            holder.line_bot.setVisibility(View.GONE);
        } else {
            holder.line_top.setVisibility(View.VISIBLE);
            holder.line_bot.setVisibility(View.VISIBLE);
        }

        // Both branches set the image, so a recycled row never keeps the previous row's circle.
        if (entity.isCurrent()) {
            holder.iv_circle.setImageResource(R.mipmap.circle_yellow);
        } else {
            holder.iv_circle.setImageResource(R.mipmap.circle_black);
        }

        holder.level_title.setText(entity.getTitle());
        holder.level_desc.setText(entity.getDescription());

        return convertView;
    }

    private class ViewHolder {
        TextView level_desc, level_title;
        ImageView iv_circle, line_top, line_bot;

        ViewHolder(View view) {
            level_desc = (TextView) view.findViewById(R.id.level_desc);
            level_title = (TextView) view.findViewById(R.id.level_title);
            iv_circle = (ImageView) view.findViewById(R.id.iv_circle);
            line_top = (ImageView) view.findViewById(R.id.line_top);
            line_bot = (ImageView) view.findViewById(R.id.line_bot);

        }
    }

    public void setDatas(List<LevelBean> datas) {
        this.list = datas;
    }

    /**
     * Appends in place; it does nothing if either list is null.
     */
    public void addData(List<LevelBean> datas) {
        if (list != null && datas != null) {
            list.addAll(datas);
        }
    }
}
