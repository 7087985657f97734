/*
 * Renders chat-room messages in three row layouts: left for received, right for sent and centred
 * for notices. getItemViewType picks the layout by parsing the custom message's "data" JSON into a
 * ChatRoomCustomMessage, then reading its position field and the message direction. getView
 * repeats that parse to bind the text. Each layout has its own holder class stored in the row tag,
 * and ListView's view-type contract hands back only recycled rows of the requested type.
 * Non-custom messages get no text and render as empty left rows.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.entities.ChatRoomCustomMessage;
import com.cyveren.running.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomChatAdapter extends BaseAdapter {


    List<Message> list = new ArrayList<>();
    Context context;
    /**
     * These values double as view types, so they must stay within 0 to getViewTypeCount() - 1.
     */
    public static final int VALUE_LAYOUT_LEFT = 0;
    public static final int VALUE_LAYOUT_RIGHT = 1;
    public static final int VALUE_LAYOUT_CENTER = 2;


    public RoomChatAdapter(List<Message> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolderLeft {
        private TextView tvName;
        private TextView tvContent;
    }

    class ViewHolderRight {
        private TextView tvName;
        private TextView tvContent;
    }


    class ViewHolderRightCenter {

        private TextView tvContent;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of layout constants so ListView keeps a separate recycle pool for
        // each layout.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Message message = list.get(position);
        // Non-custom messages keep this default and use the left layout.
        int type = VALUE_LAYOUT_LEFT;

        if (message.getContentType() == ContentType.custom) {//自定义消息
            CustomContent customContent = (CustomContent) message.getContent();
            String messageData = customContent.getStringValue("data");
            ChatRoomCustomMessage customMessage = new Gson().fromJson(messageData, ChatRoomCustomMessage.class);
            // Defaults to 1 so a message whose JSON parses to null is shown centred.
            int value = 1;
            if (customMessage != null) {
                value = customMessage.getPosition();
            }

            // A position of 1 means centred whatever the direction; other values give left for
            // received and right for sent, and any other direction stays left.
            if (value == 1) {
                type = VALUE_LAYOUT_CENTER;
            } else if (message.getDirect() == MessageDirect.receive) {
                type = VALUE_LAYOUT_LEFT;
            } else if (message.getDirect() == MessageDirect.send) {
                type = VALUE_LAYOUT_RIGHT;
            }
        }
        return type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Message message = list.get(i);

        ViewHolderLeft mViewHolderLeft = null;
        ViewHolderRight mViewHolderRight = null;
        ViewHolderRightCenter mViewHolderCenter = null;
        View convertView = view;

        // Recomputed here so the holder cast below matches the layout ListView recycled for this
        // type.
        int type = getItemViewType(i);
        LogUtils.d("mytype:", type + "");

        if (convertView == null) {
            switch (type) {
                case VALUE_LAYOUT_LEFT:
                    mViewHolderLeft = new ViewHolderLeft();
                    // Inflated with a null parent, so the layout root's own layout parameters are
                    // not applied.
                    convertView = LayoutInflater.from(context).inflate(R.layout.room_chat_item_left, null);
                    mViewHolderLeft.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                    mViewHolderLeft.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                    convertView.setTag(mViewHolderLeft);
                    break;
                case VALUE_LAYOUT_RIGHT:
                    mViewHolderRight = new ViewHolderRight();
                    convertView = LayoutInflater.from(context).inflate(R.layout.room_chat_item_right, null);
                    mViewHolderRight.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                    mViewHolderRight.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                    convertView.setTag(mViewHolderRight);
                    break;
                case VALUE_LAYOUT_CENTER:
                    mViewHolderCenter = new ViewHolderRightCenter();
                    convertView = LayoutInflater.from(context).inflate(R.layout.room_chat_item_center, null);
                    mViewHolderCenter.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                    convertView.setTag(mViewHolderCenter);
                    break;
            }
        } else {
            // The recycled view came from the same type's pool, so its tag holds the holder class
            // for this type.
            switch (type) {
                case VALUE_LAYOUT_LEFT:
                    mViewHolderLeft = (ViewHolderLeft) convertView.getTag();
                    break;
                case VALUE_LAYOUT_RIGHT:
                    mViewHolderRight = (ViewHolderRight) convertView.getTag();
                    break;
                case VALUE_LAYOUT_CENTER:
                    mViewHolderCenter = (ViewHolderRightCenter) convertView.getTag();
                    break;
            }
        }

        // Rows are cleared first so a recycled row never shows an earlier message; only custom
        // messages then bind text.
        if (mViewHolderLeft != null) {
            mViewHolderLeft.tvName.setText("");
            mViewHolderLeft.tvContent.setText("");
        }
        if (mViewHolderRight != null) {
            mViewHolderRight.tvName.setText("");
            mViewHolderRight.tvContent.setText("");
        }
        if (mViewHolderCenter != null) {
            mViewHolderCenter.tvContent.setText("");
        }
        // Parses the same "data" field as getItemViewType, this time to read the sender name and
        // the text.
        if (message.getContentType() == ContentType.custom) {//自定义消息
            CustomContent customContent = (CustomContent) message.getContent();
            String messageData = customContent.getStringValue("data");
            //收到的房间自定义消息
            ChatRoomCustomMessage customMessage = new Gson().fromJson(messageData, ChatRoomCustomMessage.class);
            switch (type) {
                case VALUE_LAYOUT_LEFT:

                    if (customMessage != null) {
                        // Received rows show the sender's name and a colon before the text.
                        mViewHolderLeft.tvName.setText(customMessage.getFromUserName() + ": ");
                        mViewHolderLeft.tvContent.setText(customMessage.getText());
                    }
                    break;
                case VALUE_LAYOUT_RIGHT:
                    if (customMessage != null) {
                        // Sent rows show a fixed self label in place of the sender's name.
                        mViewHolderRight.tvName.setText(":我");
                        mViewHolderRight.tvContent.setText(customMessage.getText());
                    }

                    break;
                case VALUE_LAYOUT_CENTER:
                    // When parsing gives null the type is already centre, so the row keeps the
                    // empty text set by the clearing above.
                    if (customMessage != null) {
                        mViewHolderCenter.tvContent.setText(customMessage.getText());
                    }
                    break;
            }

        }
        return convertView;

    }
}
