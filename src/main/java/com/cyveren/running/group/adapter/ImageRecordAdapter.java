package com.cyveren.running.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyveren.running.group.activity.ImageRecordActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

/**
 * The pictures sent in a chat, as a grid of square thumbnails. In view mode a tap sends
 * VIEW_PICTURES with the message to the handler; in check mode (setCheckMode(1)) each cell has a
 * check box and ticking or unticking sends CHECK or UNCHECK with the message.
 */
public class ImageRecordAdapter extends BaseAdapter {
    private final List<Message> mMessages;
    private final Context mContext;
    private final Handler mHandler;
    private final Set<Integer> mChecked = new HashSet<>();
    private int mCheckMode;

    public ImageRecordAdapter(List<Message> messages, Context context, Handler handler) {
        mMessages = messages == null ? new ArrayList<Message>() : messages;
        mContext = context;
        mHandler = handler;
    }

    /**
     * 1 shows the check boxes, 0 hides them and forgets the ticks.
     */
    public void setCheckMode(int checkMode) {
        mCheckMode = checkMode;
        if (checkMode == 0) mChecked.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public Message getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            FrameLayout cell = new FrameLayout(mContext);
            int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : (int) (80 * mContext.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder = new Holder();
            holder.image = new ImageView(mContext);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setBackgroundColor(Color.parseColor("#EEEEEE"));
            cell.addView(holder.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.check = new CheckBox(mContext);
            cell.addView(holder.check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Message message = getItem(position);
        MessageContent content = message.getContent();
        Uri uri = null;
        if (content instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) content;
            uri = image.getThumUri() != null ? image.getThumUri()
                    : image.getLocalUri() != null ? image.getLocalUri() : image.getRemoteUri();
        }
        Glide.with(mContext).load(uri).into(holder.image);
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setVisibility(mCheckMode == 1 ? View.VISIBLE : View.GONE);
        holder.check.setChecked(mChecked.contains(message.getMessageId()));
        holder.check.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                if (isChecked) mChecked.add(message.getMessageId());
                else mChecked.remove(message.getMessageId());
                send(isChecked ? ImageRecordActivity.CHECK : ImageRecordActivity.UNCHECK, message);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckMode == 1) {
                    Holder h = (Holder) v.getTag();
                    h.check.setChecked(!h.check.isChecked());
                } else {
                    send(ImageRecordActivity.VIEW_PICTURES, message);
                }
            }
        });
        return convertView;
    }

    private void send(int what, Message message) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, message).sendToTarget();
        }
    }

    private static class Holder {
        ImageView image;
        CheckBox check;
    }
}
