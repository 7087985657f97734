/*
 * Shows, for one group conversation, only the messages sent by one chosen member.
 * `ChatRecordMemberListActivity` starts it with the group id, name and image plus that member's
 * nick, avatar and user id. `initLayout` stores these values and calls `getChatRecord`. That
 * method anchors on the latest message and fetches history from its id. It keeps each message
 * whose sender id equals the member's id and hands them to a `ChatListAdapter` along with the nick
 * and avatar. Tapping any row opens the group chat. The list is built once per launch, and the
 * refresh and load-more callbacks do nothing.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.group.adapter.ChatListAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录
 */

public class ChatRecordListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    public static final int VIEW_HOME_PAGE = 1;
    public static final int VIEW_CHAT_RECORD = 2;
    /**
     * Intent extra keys under which the member list screen sends the chosen member's nick, avatar
     * and user id.
     */
    public static final String NICK = "nick";
    public static final String IMAGE = "image";
    public static final String ID = "id";

    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.chat_list)
    ListView mListView;
    @Bind(R.id.chat_refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.group_notice_list_tip)
    RelativeLayout tip;
    private ChatListAdapter myAdapter;
    private String groupId;
    private String groupName;
    private String groupImage;
    private String nick;
    private String image;
    private String userId;
    /**
     * Holds the single message returned by `getLatestMessages` with count 1; its id anchors the
     * history query and it is itself checked against the sender filter.
     */
    List<Message> oldestMessage = new ArrayList<Message>();
    private int mConversationType = 3;

    /**
     * `chats` holds the raw history; `records` keeps only the chosen member's messages and backs
     * the adapter.
     */
    List<Message> chats = new ArrayList<Message>();
    List<Message> records = new ArrayList<Message>();


    /**
     * 获取聊天记录
     */
    public void getChatRecord() {
        // An empty result means the conversation has no messages, so only the tip view is shown
        // and no adapter is attached. The query is repeated on the next line to obtain the
        // message.
        if (RongIM.getInstance().getLatestMessages(Conversation.ConversationType.setValue(mConversationType), groupId, 1).size() == 0) {
            tip.setVisibility(View.VISIBLE);
        } else {
            oldestMessage = RongIM.getInstance().getLatestMessages(Conversation.ConversationType.setValue(mConversationType), groupId, 1);
            // The request size follows the anchor id: an id of 41 asks for up to 42 messages
            // starting from id 41.
            int count = oldestMessage.get(0).getMessageId() + 1;
            chats = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.setValue(mConversationType), groupId, oldestMessage.get(0).getMessageId(), count);
            // With no history, only the latest message is checked against the member id.
            if (chats == null) {
                if (oldestMessage.get(0).getSenderUserId().equals(userId)) {
                    records.add(oldestMessage.get(0));
                }
            } else {
                // The latest message is put first so it is filtered with the history, and
                // `records` keeps this order.
                chats.add(0, oldestMessage.get(0));
                for (int i = 0; i < chats.size(); i++) {
                    // A message is kept only when its sender id string exactly equals the ID
                    // extra.
                    if (chats.get(i).getSenderUserId().equals(userId)) {
                        records.add(chats.get(i));
                    }
                }
            }

            // The member's nick and avatar from the Intent are given to the adapter for its rows.
            myAdapter = new ChatListAdapter(this, records, getUserActionHandler());
            myAdapter.setUserName(nick);
            myAdapter.setAvatarUrl(image);
            mListView.setAdapter(myAdapter);
            mListView.setTextFilterEnabled(true);
            // The position is ignored: every row refreshes the cached group info and then opens
            // the same group chat.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Group group = new Group(groupId, groupName, Uri.parse(ImageUrlUtils.getImageUrl(groupImage)));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                    RongIM.getInstance().startGroupChat(ChatRecordListActivity.this, groupId, groupName);
                }
            });
            // 设置刷新布局
            mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
            // Pull-down refresh is turned off. The delegate callbacks below do nothing.
            mRefreshLayout.setPullDownRefreshEnable(false);
            mRefreshLayout.setDelegate(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_record_list);
        ButterKnife.bind(this);
        mTitleView.setText("按群成员查找");
        // `initLayout` runs after `ButterKnife.bind`, because it uses `backAcionView` and, through
        // `getChatRecord`, the list views.
        initLayout();
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("data");
        groupName = intent.getStringExtra("group_name");
        groupImage = intent.getStringExtra("group_image");
        image = intent.getStringExtra(IMAGE);
        nick = intent.getStringExtra(NICK);
        // The user id read here is the sole filter key in `getChatRecord`.
        userId = intent.getStringExtra(ID);

        backAcionView.setOnClickListener(this);
        getChatRecord();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // Returning false leaves every message on the user-action handler unhandled by this
        // screen.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }
}
