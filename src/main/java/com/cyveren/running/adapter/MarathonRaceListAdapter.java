/*
 * Lists the user's marathon entries with a small image, a title, the end date, the entry name and
 * a status badge. getView recycles rows through a holder stored as the row's tag and maps the
 * numeric status to short text. A finished entry overrides that text with a completed badge in
 * dark text on the highlighted background. Any other entry shows the mapped text in light grey on
 * the grey background. setDatas and addData replace or append the backing list without notifying.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MarathonRaceListAdapter extends BaseAdapter {
    List<MarathonDetail> list = new ArrayList<>();
    Context context;

    public MarathonRaceListAdapter(List<MarathonDetail> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.my_marathon_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MarathonDetail entity = list.get(position);

        GlideUtils.loadImage(context, entity.getSmallImage(), holder.image, R.mipmap.default_icon_bg);

        holder.title.setText(entity.getTitle());

        String s = "";
        // -1, 0 and 3 read as not started, 1 and 4 as in progress, and 2 and 5 as ended. Any other
        // value gives empty text.
        switch (entity.getStatus()) {
            case -1:
                s = "未开始";
                break;
            case 0:
                s = "未开始";
                break;
            case 1:
                s = "进行中";
                break;
            case 2:
                s = "已结束";
                break;
            case 3:
                s = "未开始";
                break;
            case 4:
                s = "进行中";
                break;
            case 5:
                s = "已结束";
                break;
        }

        // isFinish takes priority over status. For example, status 4 with isFinish true shows
        // "已完赛" rather than "进行中".
        if (entity.isFinish()) {
            holder.status.setText("已完赛");
            holder.status.setBackgroundResource(R.mipmap.btn_per);
            holder.status.setTextColor(Color.parseColor("#121417"));
        } else {
            holder.status.setText(s);
            holder.status.setBackgroundResource(R.mipmap.btn_per_gray);
            holder.status.setTextColor(Color.parseColor("#E5E5EA"));
        }

        // The end date string is shown exactly as the entity holds it, with no parsing.
        holder.time.setText(entity.getEndDate());
        holder.dis.setText(entity.getEntryName());

        return convertView;
    }

    private class ViewHolder {
        TextView title, time, status, dis;
        ImageView image;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            time = (TextView) view.findViewById(R.id.tv_time);
            status = (TextView) view.findViewById(R.id.tv_status);
            dis = (TextView) view.findViewById(R.id.tv_dis);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }

    public void setDatas(List<MarathonDetail> datas) {
        this.list = datas;
    }

    /**
     * Appends in place; it does nothing if either list is null.
     */
    public void addData(List<MarathonDetail> datas) {
        if (list != null && datas != null) {
            list.addAll(datas);
        }
    }
}
