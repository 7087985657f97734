/*
 * Lists chat records where each row takes the sender's name and avatar from the user info attached
 * to the message, plus the send time and a text preview. Unlike ChatListAdapter, which uses one
 * name and avatar for all rows, every field here comes from the message itself, with defaults
 * where the user info is missing. Rows are recycled through ViewHolder objects stored in each
 * view's tag.
 */
package com.cyveren.running.group.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

public class ChatRecordListAdapter extends BaseAdapter {

    private Context context;
    private List<Message> messages;
    private LayoutInflater inflater;
    private Handler handler;

    public ChatRecordListAdapter(Context context, List<Message> messages, Handler handler) {
        this.context =context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null message list counts as zero rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions come from the list view within the range given by getCount.
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Message message = (Message) getItem(position);
        ViewHolder holder = null;
        // A recycled row keeps its holder in the tag; every field is rewritten below, so nothing
        // from the row's previous message remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_chat_list_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getContent() is expected to be non-null here; a message without user info shows a fixed
        // default name.
        if (message.getContent().getUserInfo()!= null) {
            holder.name.setText(message.getContent().getUserInfo().getName());
        } else {
            holder.name.setText("用户");
        }


        holder.date.setText(DateUtils.formatDate(message.getSentTime(), "yyyy/MM/dd HH:mm:ss"));

        TextMessage text = null;
        MessageContent messageContent = message.getContent();
        // Only TextMessage content gives a preview; every other content type shows the placeholder
        // label.
        if(messageContent instanceof TextMessage){
            text = (TextMessage)messageContent;
        }

        if(text != null){
            // Over 50 characters, the first 49 plus "..." are shown; a 120-character message
            // becomes 49 characters and the ellipsis.
            if(text.getContent() != null && text.getContent().length() > 50){
                holder.content.setText(text.getContent().substring(0, 49) + "...");
            }else{
                holder.content.setText(text.getContent());
            }
        } else {
            holder.content.setText("[图片]");
        }

        // The avatar is taken from the user info when it exists. Missing user info, or a null or
        // empty portrait URI, falls back to the default photo.
        if (message.getContent().getUserInfo()!= null) {
            Uri portraitUri = message.getContent().getUserInfo().getPortraitUri();
            // String.valueOf on a null Uri would give the text "null", which is not empty and
            // would be loaded as a URL; the null check keeps it null, so the default photo
            // applies.
            String avarta = portraitUri == null ? null : String.valueOf(portraitUri);
            if (!TextUtils.isEmpty(avarta)){
                Glide.with(context).load(avarta).into(holder.image);
            }else{
                Glide.with(context).load("http://static.example/default_photo.png").into(holder.image);
            }
        } else {
            Glide.with(context).load("http://static.example/default_photo.png").into(holder.image);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.member_user_name_view)
        TextView name;
        @Bind(R.id.chat_date)
        TextView date;
        @Bind(R.id.chat_content)
        TextView content;
        @Bind(R.id.member_avarta_img)
        CircleImageView image;
        @Bind(R.id.chat_item_layout)
        RelativeLayout itemLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
