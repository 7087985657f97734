/*
 * Adapts a list of messages, each expected to carry ImageMessage content, into centre-cropped
 * cells 100 dp tall for a grid. Glide loads each picture, and a tap is forwarded to the given
 * Handler with what 3 and the message as obj. The adapter keeps the caller's list itself, so later
 * changes to it show once the grid is refreshed.
 */
package com.cyveren.running.communicate.chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Grid cells of a conversation's image messages: each shows its picture (the local copy when there
 * is one). A tap hands the message to the screen's handler as message 3.
 */
public class ChatImageAdapter extends BaseAdapter {
    private final List<Message> messages;
    private final Context context;
    private final Handler handler;

    public ChatImageAdapter(List<Message> messages, Context context, Handler handler) {
        this.messages = messages;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled ImageView, but layout, picture and listener are set again each time so
        // a reused cell shows and reports its current message.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 100 dp in px, e.g. density 3.0 gives 300.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Message message = messages.get(position);
        // Throws ClassCastException if a message in the list does not hold an ImageMessage.
        ImageMessage content = (ImageMessage) message.getContent();
        // Prefers the copy on the device and loads the remote URI only when no local URI is set.
        Glide.with(context).load(content.getLocalUri() != null ? content.getLocalUri() : content.getRemoteUri()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(3, message).sendToTarget();
            }
        });
        return image;
    }
}
