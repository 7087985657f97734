/*
 * Draws message rows, one per MessageEntity, with a ViewHolder kept in each row's tag so recycled
 * rows skip the view lookups. Title and content are shown as given, and the time as the text form
 * of getDateTime.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.entities.MessageEntity;

import java.util.List;

/**
 * The rows of a message list: title, content and time.
 */
public class MessageListAdapter extends RowListAdapter<MessageEntity> {

    public MessageListAdapter(List<MessageEntity> list, Context context) {
        super(list, context);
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
        // String.valueOf turns the value into text as it stands; no date formatting happens here.
        holder.tvTime.setText(String.valueOf(item.getDateTime()));
        return convertView;
    }

    /**
     * The three text views of one row, looked up once when the row is inflated.
     */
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
