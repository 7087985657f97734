/*
 * Shows a group's members in a pull-to-refresh list that can be filtered by typed text and
 * switched between list types from a popup menu. onCreate binds the views, creates the controller
 * and runs initLayout, which reads the group id from the "data" extra, before the first load with
 * type 4. The controller answers through onLoadMemberListSuccess, which replaces entities and
 * hands the query-filtered list to the adapter on screen; each keystroke builds a fresh adapter
 * over the filtered list. A VIEW_HOME_PAGE message carrying a member opens either the user's own
 * dynamic list or the other user's home page.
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
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ViewAnimUtils;
import com.cyveren.running.common.widget.ActionPopupWindow;
import com.cyveren.running.group.view.GroupMemberView;
import com.cyveren.running.group.adapter.GroupMemberListAdapter;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.entity.GroupMemberEntity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员界面
 */
public class GroupMemberActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, GroupMemberView {
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.member_list)
    ListView mListView;

    @Bind(R.id.member_refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.member_choose)
    ImageView imageChoose;

    @Bind(R.id.member_search_layout)
    RelativeLayout searchLayout;
    @Bind(R.id.search_et)
    EditText search_et;

    /**
     * Full member list from the last load; onLoadMemberListSuccess swaps in the controller's list
     * object, while the first adapter was built over this initial empty list.
     */
    private List<GroupMemberEntity> entities = new ArrayList();
    private GroupController controller;
    private String groupId;
    private GroupMemberListAdapter myAdapter;
    public static final int VIEW_HOME_PAGE = 1;//查看个人主页
    /**
     * Type code sent with every load; menu positions 0 to 3 map to 4, 2, 1 and 0, and the starting
     * 4 matches position 0.
     */
    private int mDateType = 4;
    /**
     * Output of getNewData, which appends to it, so each caller clears it first; the search
     * adapter is built directly over this list.
     */
    private List<GroupMemberEntity> newEntitys = new ArrayList<>();

    @Override
    public boolean handleMessage(Message message) {
        // Any other what value is ignored yet still reported as handled by returning true.
        switch (message.what) {
            case VIEW_HOME_PAGE:
                // obj must be a GroupMemberEntity, or the cast throws.
                GroupMemberEntity entity = (GroupMemberEntity) message.obj;
                onViewOtherHomePage(entity);
                break;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        mTitleView.setText("群成员");
        controller = new GroupController(GroupMemberActivity.this, GroupMemberActivity.this);
        // initLayout has to run before loadData because it is what sets groupId; swapping them
        // would request members with a null id.
        initLayout();
        loadData(mDateType);
    }

    /**
     * 加载成员列表
     */
    private void loadData(int type) {
        controller.loadMemberList(groupId, type);
    }

    @Override
    protected void initLayout() {
        // If the "data" extra is absent, groupId stays null and is passed to the controller as is.
        groupId = getIntent().getStringExtra("data");
        backAcionView.setOnClickListener(this);
        imageChoose.setOnClickListener(this);
        // This first adapter receives the initial entities object; once entities is reassigned,
        // new data reaches it only through setMembers.
        myAdapter = new GroupMemberListAdapter(this, entities, getUserActionHandler());
        mListView.setAdapter(myAdapter);
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(this);
        //设置刷新样式
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setDelegate(this);
        search_et.addTextChangedListener(this);
    }

    /**
     * 查看跑友个人主页
     *
     * @param runFriendsEntity
     */
    private void onViewOtherHomePage(GroupMemberEntity runFriendsEntity) {
        String currentId = UserManager.getCurrentUser().getId();
        String otherId = runFriendsEntity.getUserId();
        // TextUtils.equals tolerates nulls and treats two nulls as equal.
        boolean isSelf = TextUtils.equals(otherId, currentId);
        Intent intent = null;
        intent = new Intent(GroupMemberActivity.this, isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
        Bundle bundle = new Bundle();
        // When isSelf holds, both ids are equal, so the extra carries the same value either way.
        bundle.putString("key_userId", isSelf ? currentId : otherId);
        intent.putExtras(bundle);
        GroupMemberActivity.this.startActivity(intent);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false declines load-more, so data reloads only on pull-down or a menu choice.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Clearing the box fires onTextChanged with an empty query, which rebuilds the adapter
        // over all currently loaded members before the reload arrives.
        searchLayout.setVisibility(View.VISIBLE);
        search_et.setText("");
        loadData(mDateType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
            case R.id.member_choose:
                onMuneShowAction(imageChoose);
                break;
        }
    }

    public void onMuneShowAction(View anchor) {
        // The arrow turns from 0 to 180 when the menu opens and back from 180 to 0 when an item is
        // picked.
        ViewAnimUtils.rotate(imageChoose, 0, 180);
        ActionPopupWindow window = new ActionPopupWindow(this, getResources().getStringArray(R.array.member_items), null);
        window.setActionItemListener(new ActionPopupWindow.ActionItemListener() {
            @Override
            public void onItemSelected(int position, String text) {
                ViewAnimUtils.rotate(imageChoose, 180, 0);
                // Example: position 2 sets type 1; a position above 3 keeps the previous type but
                // still reloads.
                if (position == 0)
                    mDateType = 4;
                else if (position == 1)
                    mDateType = 2;
                else if (position == 2)
                    mDateType = 1;
                else if (position == 3)
                    mDateType = 0;
                loadData(mDateType);
            }
        });
        // The x offset centers a 150dp span on the anchor: with a 60px anchor and 150dp = 300px,
        // the offset is 30 - 150 = -120px.
        window.showAsDropDown(anchor, (anchor.getWidth() / 2) - ScreenUtils.dp2px(this, 150) / 2, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The change arguments are not used; the query is read back from search_et and trimmed.
        newEntitys.clear();
        String query = search_et.getText().toString().trim();
        // A trimmed string is never null, so every change builds a new adapter; an empty query
        // keeps every member because contains with an empty string is true.
        if (query != null) {
            newEntitys = getNewData(query);
            myAdapter = new GroupMemberListAdapter(this, newEntitys, getUserActionHandler());
            mListView.setAdapter(myAdapter);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Appends to newEntitys, without clearing it, every member whose nickname contains str,
     * falling back to nick when nickname is null, and returns that same list. Matching is a
     * case-sensitive substring test: "an" matches "Dan" but not "ANNA".
     */
    public List<GroupMemberEntity> getNewData(String str) {
        for (int i = 0; i < entities.size(); i++) {
            GroupMemberEntity entity = entities.get(i);
            if (entity.getNickname() != null) {
                if (entity.getNickname().contains(str)) {
                    GroupMemberEntity newEntity = new GroupMemberEntity();
                    newEntitys.add(entity);
                }
            } else {
                if (entity.getNick().contains(str)) {
                    GroupMemberEntity newEntity = new GroupMemberEntity();
                    newEntitys.add(entity);
                }
            }
        }
        return newEntitys;
    }

    @Override
    public void onLoadMemberListSuccess(List<GroupMemberEntity> members) {
        // setMembers goes to whichever adapter is on screen, which may be a search adapter, so the
        // new list is filtered by the query still in the box.
        this.entities = members;
        // Cleared first because getNewData only appends.
        newEntitys.clear();
        myAdapter.setMembers(getNewData(search_et.getText().toString().trim()));
        myAdapter.notifyDataSetChanged();
        // Ends both the pull-down and load-more indicators once data arrives, whatever started the
        // load.
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Empty; search results here come from getNewData instead.
     */
    public void onSearchMember(List<GroupMemberEntity> members) {

    }

    @Override
    public void onDeleteMember() {

    }

    /**
     * Row taps do nothing here; a home page opens only through a VIEW_HOME_PAGE message.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
