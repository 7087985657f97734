/*
 * Shows the image messages of a private conversation with one user in a grid, and opens a tapped
 * image in the full-screen picture viewer. onCreate binds the views and calls initLayout.
 * initLayout reads the peer user id from the "data" extra and loads the records through the RongIM
 * client. The resulting list goes into a ChatImageAdapter that gets the activity's user-action
 * handler, and handleMessage receives what that handler delivers. When no message of the image
 * type is found, the tip view is shown instead of a filled grid.
 */
package com.cyveren.running.communicate.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.PicturesViewerActivity;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.communicate.chat.adapter.ChatImageAdapter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatImageRecordActivity extends WithCommonBarActivity {

    @Bind(R.id.chat_set_image_list)
    GridView gridView;
    @Bind(R.id.chat_set_tip)
    RelativeLayout tip;
    String userId;
    ChatImageAdapter adapter;
    /**
     * Holds at most one message, the newest in the conversation, because getLatestMessages is
     * asked for a count of 1.
     */
    List<Message> lastMessage = new ArrayList<>();
    List<Message> allMessage = new ArrayList<>();
    /**
     * Message type name used as the filter for getHistoryMessages, and compared with the newest
     * message's object name to decide whether that message is added.
     */
    String objectName = "RC:ImgMsg";

    @Override
    public boolean handleMessage(android.os.Message message) {
        switch (message.what) {
            // For what 3, obj is cast to a RongIM Message and its image content is opened; every
            // other what value is ignored.
            case 3:
                MessageContent content = ((io.rong.imlib.model.Message) message.obj).getContent();
                ImageMessage imageMessage = null;
                if (content instanceof ImageMessage) {
                    imageMessage = (ImageMessage) content;
                }
                // The local file URI is preferred over the remote one, so an image already on the
                // device opens from disk; String.valueOf turns the chosen Uri into the string the
                // viewer takes.
                viewPictures(String.valueOf(imageMessage.getLocalUri() != null ?
                        imageMessage.getLocalUri() :
                        imageMessage.getRemoteUri()));
                break;
        }
        return true;
    }

    @Override
    protected void initLayout() {
        userId = getIntent().getStringExtra("data");
        getImageRecord();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_image_record);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.communicate_pics));
        initLayout();
    }

    public void getImageRecord() {

        // The newest message's id is the anchor for the history query below; an empty list means
        // the conversation has no messages, so only the tip is shown.
        lastMessage = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, userId, 1);
        if (lastMessage.size() == 0) {
            tip.setVisibility(View.VISIBLE);
        } else {
            // endId is the newest id plus one, so id 40 gives 41; it goes to getHistoryMessages as
            // the last argument, after the newest id.
            int endId = lastMessage.get(0).getMessageId() + 1;
            allMessage = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, objectName, lastMessage.get(0)
                    .getMessageId(), endId);
            if (allMessage != null) {
                // The newest message is put in front by hand, and only when its object name
                // matches the filter, so the newest image comes first.
                if (lastMessage.get(0).getObjectName().equals(objectName)) {
                    allMessage.add(0, lastMessage.get(0));
                }
                adapter = new ChatImageAdapter(allMessage, this, getUserActionHandler());
                gridView.setAdapter(adapter);
            } else {
                // A null history result becomes an empty list. The grid is then filled only if the
                // newest message is itself an image; otherwise the tip is shown.
                allMessage = new ArrayList<>();
                if (lastMessage.get(0).getObjectName().equals(objectName)) {
                    allMessage.add(0, lastMessage.get(0));
                    adapter = new ChatImageAdapter(allMessage, this, getUserActionHandler());
                    gridView.setAdapter(adapter);
                } else {
                    tip.setVisibility(View.VISIBLE);
                }

            }

        }
    }

    /**
     * 浏览大图
     */
    public void viewPictures(String image) {
        // Passes a single image string under IMAGES, with start position 0 and the is_communicate
        // flag set to true, to PicturesViewerActivity.
        Intent intent = new Intent(this, PicturesViewerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("initPosition", 0);
        bundle.putString("IMAGES", image);
        bundle.putBoolean("is_communicate", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
