/*
 * Shows the messages of one group conversation that were sent on a chosen day. `onCreate` binds
 * views and sets the title, then `initLayout` reads the group id, name, image and day from the
 * launching Intent and calls `getChatRecord`. `getChatRecord` anchors on the latest message,
 * fetches history from that message's id, and keeps messages whose send time formats to the
 * requested day. It hands the kept messages to a `ChatRecordListAdapter`. Tapping any row opens
 * the group chat. The list is built once per launch, and the refresh and load-more callbacks do
 * nothing.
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
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.group.adapter.ChatRecordListAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordDateListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Intent extra key for the day to match; it is compared as text with dates formatted
     * "yyyy-MM-dd", so the caller must send that exact form.
     */
    public static final String TIME = "time";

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
    private ChatRecordListAdapter myAdapter;
    private String groupId;
    private String groupName;
    private String groupImage;
    private String time;
    /**
     * Holds the single message returned by `getLatestMessages` with count 1; its id anchors the
     * history query and it is itself checked against the day.
     */
    List<Message> oldestMessage = new ArrayList<Message>();
    private int mConversationType = 3;

    /**
     * `chats` holds the raw history; `records` holds only the messages sent on the requested day
     * and is the list the adapter shows. `records` is appended to and never cleared.
     */
    List<Message> chats = new ArrayList<Message>();
    List<Message> records = new ArrayList<Message>();

    /**
     * 获取聊天记录
     */
    public void getChatRecord() {
        // An empty result means the conversation has no messages, so only the tip view is shown
        // and the list gets no adapter. The same query runs again on the next line to get the
        // message itself.
        if (RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.setValue(mConversationType), groupId, 1).size() == 0) {
            tip.setVisibility(View.VISIBLE);
        } else {
            oldestMessage = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.setValue(mConversationType), groupId, 1);
            // The request size is derived from the anchor's id: a latest message with id 41 gives
            // count 42, so history is asked for from id 41 with up to 42 messages.
            int count = oldestMessage.get(0).getMessageId() + 1;
            chats = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.setValue(mConversationType), groupId, oldestMessage.get(0).getMessageId(), count);

            // With no history, only the latest message is tested against the day.
            if (chats == null) {
                String chatTime = DateUtils.formatDate(oldestMessage.get(0).getSentTime(), "yyyy-MM-dd");
                if (chatTime.equals(time)) {
                    records.add(oldestMessage.get(0));
                }
            } else {
                // The latest message is put first so it is filtered together with the history, and
                // `records` keeps this order.
                chats.add(0, oldestMessage.get(0));
                for (int i = 0; i < chats.size(); i++) {
                    // Each send time is formatted to year-month-day and compared as a string. If
                    // the TIME extra was absent, `time` is null, `equals` returns false and
                    // nothing is kept.
                    String chatTime = DateUtils.formatDate(chats.get(i).getSentTime(), "yyyy-MM-dd");
                    if (chatTime.equals(time)) {
                        records.add(chats.get(i));
                    }
                }
            }
            // The adapter is created only when messages exist and is given the user-action handler
            // from `BaseActivity`.
            myAdapter = new ChatRecordListAdapter(this, records, getUserActionHandler());
            mListView.setAdapter(myAdapter);
            mListView.setTextFilterEnabled(true);
            // The click position is ignored: every row opens the same group chat. The group cache
            // is refreshed first with the name and image URL from the Intent, so the chat screen
            // has that group info.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Group group = new Group(groupId,groupName, Uri.parse(ImageUrlUtils.getImageUrl(groupImage)));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                    RongIM.getInstance().startGroupChat(ChatRecordDateListActivity.this,groupId,groupName);
                }
            });
            // 设置刷新布局
            mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
            // Pull-down refresh is turned off. The delegate is set, but both of its callbacks
            // below do nothing.
            mRefreshLayout.setPullDownRefreshEnable(false);
            mRefreshLayout.setDelegate(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_record_date_list);
        ButterKnife.bind(this);
        mTitleView.setText("按日期查找");
        // `initLayout` must run after `ButterKnife.bind`, because it uses `backAcionView` and,
        // through `getChatRecord`, the list and refresh views.
        initLayout();
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        // Group data arrives under the keys "data", "group_name" and "group_image", the same keys
        // `ChatRecordMemberListActivity` uses when it starts `ChatRecordListActivity`.
        groupId = intent.getStringExtra("data");
        groupName = intent.getStringExtra("group_name");
        groupImage = intent.getStringExtra("group_image");
        time = intent.getStringExtra(TIME);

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

    /**
     * The list uses the anonymous listener set in `getChatRecord`, so this class-level callback is
     * never registered on it.
     */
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
