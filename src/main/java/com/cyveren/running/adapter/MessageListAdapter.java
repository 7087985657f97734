package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.entities.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a message list: title, content and time.
 */
public class MessageListAdapter extends BaseAdapter {
    private List<MessageEntity> list;
    private final Context context;

    public MessageListAdapter(List<MessageEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /** Shows these rows instead of the current ones. */
    public void setDatas(List<MessageEntity> data) {
        this.list = data != null ? data : new ArrayList<MessageEntity>();
    }

    /** Adds a further page of rows after the current ones. */
    public void addData(List<MessageEntity> data) {
        if (data != null) {
            if (!(list instanceof ArrayList)) {
                list = new ArrayList<>(list);
            }
            list.addAll(data);
        }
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MessageEntity item = list.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(String.valueOf(item.getDateTime()));
        return convertView;
    }

    static class ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvTime;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
