/*
 * Lists the members of a group and lets the user filter them by name, open a member's profile, or
 * open that member's messages in the group. `onCreate` binds views, creates a `GroupController`
 * that reports back to this activity as its `GroupMemberView`, and sets up the list, refresh
 * layout and search box. It then asks the controller for members. The controller answers through
 * `onLoadMemberListSuccess`, which stores the full list and redraws. Each keystroke in the search
 * box rebuilds an adapter over a filtered copy. The adapter gets `getUserActionHandler()`, and
 * `handleMessage` turns messages carrying a member into profile or chat-record screens.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.group.view.GroupMemberView;
import com.cyveren.running.group.adapter.GroupChatMemberListAdapter;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.entity.GroupMemberEntity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录按群成员查找
 */
public class ChatRecordMemberListActivity extends BaseActivity implements TextWatcher,View.OnClickListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, GroupMemberView {
    /**
     * `what` codes handled in `handleMessage`: 1 opens a profile, 2 opens the member's chat
     * records.
     */
    public static final int VIEW_HOME_PAGE = 1;
    public static final int VIEW_CHAT_RECORD = 2;

    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.chat_list)
    ListView mListView;
    @Bind(R.id.chat_refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.chat_search_layout)
    RelativeLayout searchLayout;
    @Bind(R.id.search_et)
    EditText search_et;
    private GroupChatMemberListAdapter myAdapter;
    private String groupId;
    String groupName;
    String groupImage;
    GroupController controller;
    /**
     * The full member list from the last successful load; every search filters from this list.
     */
    private List<GroupMemberEntity> entities = new ArrayList<>();
    /**
     * Passed unchanged as the list type to `loadMemberList` on the first load and on every
     * pull-down refresh.
     */
    private int mDateType = 4;
    /**
     * Filtered search results. The same list object is cleared and refilled on each text change.
     */
    private List<GroupMemberEntity> newEntitys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_record_member_list);
        ButterKnife.bind(this);
        mTitleView.setText("按群成员查找");
        // The controller must exist before `loadData`, and `initLayout` must create `myAdapter`
        // first, because the success callback updates that adapter.
        controller = new GroupController(this, this);
        initLayout();
        loadData(mDateType);
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("data");
        groupName = intent.getStringExtra("group_name");
        groupImage = intent.getStringExtra("group_image");

        backAcionView.setOnClickListener(this);
        // The adapter starts on the empty `entities` list; `onLoadMemberListSuccess` later swaps
        // in the loaded list.
        myAdapter = new GroupChatMemberListAdapter(this, entities, getUserActionHandler());
        mListView.setAdapter(myAdapter);
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(this);

        // 设置刷新布局
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setDelegate(this);

        // Registering this activity makes every edit call `onTextChanged`, which refilters.
        search_et.addTextChangedListener(this);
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

    private void loadData(int dataType) {
        controller.loadMemberList(groupId, dataType);
    }

    @Override
    public void onLoadMemberListSuccess(List<GroupMemberEntity> entities) {
        // The list is stored as well as given to the adapter, so later searches filter the newest
        // data.
        this.entities = entities;
        myAdapter.setEntities(entities);
        myAdapter.notifyDataSetChanged();
        // The views may already be unbound, with their fields nulled, when the controller answers,
        // so this guards before stopping the refresh animations.
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Clearing the text fires `onTextChanged` with "". Because `contains("")` is true for
        // every name, the list first shows all members, and the reload then replaces the data.
        searchLayout.setVisibility(View.VISIBLE);
        search_et.setText("");
        loadData(mDateType);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false declines load-more, so only pull-down refresh fetches data.
        return false;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case VIEW_HOME_PAGE:
                // `msg.obj` must be a `GroupMemberEntity` for both codes, or the cast throws.
                onViewOtherHomePage((GroupMemberEntity) msg.obj);
                break;
            case VIEW_CHAT_RECORD:
                GroupMemberEntity entity = (GroupMemberEntity) msg.obj;
                // Sends the group extras under the same keys this screen read, plus the member's
                // nick, image and user id under the keys `ChatRecordListActivity` reads.
                Intent intent = new Intent(this, ChatRecordListActivity.class);
                intent.putExtra("data", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("group_image", groupImage);
                intent.putExtra(ChatRecordListActivity.NICK, entity.getNick());
                intent.putExtra(ChatRecordListActivity.IMAGE, entity.getImage());
                intent.putExtra(ChatRecordListActivity.ID, entity.getUserId());
                startActivity(intent);
                break;
            default:
                break;
        }
        // Returns true for every code, including unknown ones.
        return true;
    }

    private void onViewOtherHomePage(GroupMemberEntity entity) {
        String userId = UserManager.getCurrentUser().getId();
        String otherUserId = entity.getUserId();
        // `TextUtils.equals` treats two nulls as equal. When the ids match, the current user's own
        // page opens instead of another user's home page; both get the id under "key_userId".
        boolean isSelf = TextUtils.equals(otherUserId, userId);
        Intent intent = new Intent(this, isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_userId", isSelf ? userId : otherUserId);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Must clear first because `getNewData` appends into `newEntitys` rather than making a new
        // list.
        newEntitys.clear();
        String newText = search_et.getText().toString().trim();
        if (newText != null) {
            newEntitys = getNewData(newText);
            // A new adapter is built on each keystroke over the filtered list, and `myAdapter` now
            // points to it, so a later `setEntities` call updates this adapter.
            myAdapter = new GroupChatMemberListAdapter(this, newEntitys, getUserActionHandler());
            mListView.setAdapter(myAdapter);
        }

    }

    /**
     * Appends to `newEntitys` each member whose name contains `text`, matching case-sensitively. A
     * non-null `getNickname` is the only name checked; `getNick` is used only when the nickname is
     * null. For example, a member with nickname "Ann" and nick "Bob" is not matched by "Bo".
     * Members keep their order from `entities`.
     */
    public List<GroupMemberEntity> getNewData(String text) {
        for (int index = 0; index < entities.size(); index++) {
            GroupMemberEntity entity = entities.get(index);
            if(entity.getNickname()!=null){
                if (entity.getNickname().contains(text)) {
                    GroupMemberEntity tmp = new GroupMemberEntity();
                    newEntitys.add(entity);
                }
            }else if(entity.getNick().contains(text)){
                GroupMemberEntity tmp = new GroupMemberEntity();
                newEntitys.add(entity);
            }

        }
        return newEntitys;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    @Override
    public void onDeleteMember() {

    }

    public void onSearchMember(List<GroupMemberEntity> entities) {

    }
}
