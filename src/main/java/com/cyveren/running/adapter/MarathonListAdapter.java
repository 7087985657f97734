/*
 * Lists marathon events as rows with a rounded banner, a name, a status badge and a time line.
 * getView recycles rows through a holder stored as the row's tag and maps the numeric status to
 * badge text. The time line is a countdown to the end date while registration is open, and a
 * start–end month/day range otherwise. Dates are parsed by DateConvertUtil; a ParseException
 * clears the time line instead of failing the row. setDatas and addData replace or append the
 * backing list without notifying.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.widget.RatioImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MarathonListAdapter extends BaseAdapter {
    List<MarathonDetail> list = new ArrayList<>();
    Context context;

    public MarathonListAdapter(List<MarathonDetail> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.marathon_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MarathonDetail entity = list.get(position);
        GlideUtils.loadRoundCircleImage(context, entity.getImage(), holder.image, R.mipmap.no_banner_bg);

        holder.title.setText(entity.getName());

        String s = "";
        // The badge is reset to the default style before the switch, so only status 1 gets the
        // highlighted style and a recycled row does not keep it.
        holder.status.setBackgroundResource(R.drawable.status_nomal);
        holder.status.setTextColor(Color.parseColor("#FFFFFFFF"));
        // Statuses -1, 0 and 3 share the not-started text. A status outside -1..5 leaves s empty,
        // so the badge is blank.
        switch (entity.getStatus()) {
            case -1:
                s = "报名未开始";
                break;
            case 0:
                s = "报名未开始";
                break;
            case 1:
                s = "报名进行中";
                holder.status.setBackgroundResource(R.drawable.status_select);
                holder.status.setTextColor(Color.parseColor("#FF000000"));
                break;
            case 2:
                s = "报名已结束";
                break;
            case 3:
                s = "报名未开始";
                break;
            case 4:
                s = "赛事进行中";
                break;
            case 5:
                s = "赛事已结束";
                break;
        }

        holder.status.setText(s);


        String str2 ;
        try {
            // Example: with status 1 and an end date one day away, disFromNow is about 86,400,000
            // ms. getDisplayDateString formats it after the remaining-time label.
            if (entity.getStatus() == 1) {
                long disFromNow = DateConvertUtil.dateToStampLong(entity.getEndDate()) - System.currentTimeMillis();
                str2 = "距离结束还剩:" + DateConvertUtil.getDisplayDateString(disFromNow);
            } else {
                String start = DateConvertUtil.getServerDateToMonthDay(entity.getStartDate());
                String end = DateConvertUtil.getServerDateToMonthDay(entity.getEndDate());

                // A one-day event shows a single date instead of a "start-end" range.
                if (start.equals(end)) {
                    str2 = start;
                } else {
                    str2 = start + "-" + end;
                }
            }

            holder.time_desc.setText(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            // Clearing the text keeps a recycled row from showing another event's time.
            holder.time_desc.setText("");
        }

        return convertView;
    }

    private class ViewHolder {
        TextView title, time_desc, status;
        RatioImageView image;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            time_desc = (TextView) view.findViewById(R.id.time_desc);
            status = (TextView) view.findViewById(R.id.status);
            image = (RatioImageView) view.findViewById(R.id.image);
        }
    }

    public void setDatas(List<MarathonDetail> datas) {
        this.list = datas;
    }

    public void addData(List<MarathonDetail> datas) {
        if (list != null && datas != null) {
            list.addAll(datas);
        }
    }
}
