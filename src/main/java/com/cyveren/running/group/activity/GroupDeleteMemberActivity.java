/*
 * Shows a group's members other than the current user, lets the user tick members, and removes the
 * ticked ones through GroupController. When onLoadMemberListSuccess receives member data, it
 * stores it in entities and shows the subset that matches the search box; typing in the box
 * refilters it through getNewData. Tick and untick messages keep userIds and userNames in step.
 * The complete button sends the joined ids, and onDeleteMember then drops the names from the local
 * cache, clears the selection and reloads. Pull-down refresh clears the search and reloads as
 * well.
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
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.group.view.GroupMemberView;
import com.cyveren.running.group.adapter.GroupMemberDeleteListAdapter;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.utils.GroupCacheUtils;
import com.cyveren.running.group.entity.GroupMemberEntity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 删除成员
 */
public class GroupDeleteMemberActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,TextWatcher, BGARefreshLayout.BGARefreshLayoutDelegate, GroupMemberView {

    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.member_delete_list) ListView mListView;
    @Bind(R.id.member_delete_refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.member_delete_report_btn)
    TextView complete;
    @Bind(R.id.member_delete_search_layout)
    RelativeLayout searchLayout;
    @Bind(R.id.search_et)
    EditText search_et; //搜索框



    private GroupController controller;

    /**
     * Loaded members minus the current user, replaced on each load; every search filters from this
     * list.
     */
    private List<GroupMemberEntity> entities = new ArrayList<>();                    //成员列表
    /**
     * Ids of ticked members, filled in parallel with userNames by the CHECK and UNCHECK messages.
     */
    private List<String> userIds = new ArrayList<String>();
    private List<String>userNames= new ArrayList<>();
    /**
     * Message codes read in handleMessage.
     */
    public static final int VIEW_HOME_PAGE = 0x0001;
    public static final int CHECK = 0x0002;
    public static final int UNCHECK = 0x0003;

    private GroupMemberDeleteListAdapter myAdapter;
    /**
     * Shared buffer that getNewData appends matches into; it must be cleared before each call.
     */
    private List<GroupMemberEntity>newEntitys = new ArrayList<>();
    /**
     * Passed unchanged to every loadMemberList call and never reassigned here.
     */
    private int mDateType = 4;


    private String groupId;
    private String groupName,ownerId;


    public static final String NAME = "name";
    public static final String OWNER_ID = "owner_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_delete_member);
        // Views must be bound before the title is set and initLayout runs, because both
        // dereference the bound fields.
        ButterKnife.bind(this);
        mTitleView.setText("群成员");
        controller = new GroupController(this, this);
        // initLayout reads groupId from the "data" extra, so it must run before loadData sends
        // groupId to the controller.
        initLayout();
        loadData(mDateType);
    }


    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("data");
        groupName = intent.getStringExtra(NAME);
        ownerId = intent.getStringExtra(OWNER_ID);
        backAcionView.setOnClickListener(this);
        complete.setOnClickListener(this);
        // The first adapter wraps entities; later text changes replace it with an adapter over
        // newEntitys.
        myAdapter = new GroupMemberDeleteListAdapter(this, entities, getUserActionHandler());
        mListView.setAdapter(myAdapter);
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setDelegate(this);
        search_et.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_action_image:
                this.finish();
                break;
            case R.id.member_delete_report_btn:
                // Deletion needs at least one ticked member; with none, only a toast is shown.
                if (userIds.size() >0) {
                    deleteMember();
                } else {
                    ToastUtils.getInstance().show("请选择成员");
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        searchLayout.setVisibility(View.VISIBLE);
        // Clearing the text fires onTextChanged, which rebuilds the adapter over all loaded
        // members, since an empty query matches everyone.
        search_et.setText("");
        loadData(mDateType);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load.
        return false;
    }

    private void loadData(int dataType) {
        controller.loadMemberList(groupId,dataType);
    }



    /**
     * 跳转到他人(主题)首页
     */
    private void onViewOtherHomePage(GroupMemberEntity entity) {
        String userId = UserManager.getCurrentUser().getId();
        String hisId = entity.getUserId();
        // TextUtils.equals treats two nulls as equal and does not throw.
        boolean isYourself = TextUtils.equals(hisId, userId);

        Class<?> toClazz = isYourself ? SelfDynamicListActivity.class : OtherHomePageActivity.class;
        Intent intent = new Intent(this, toClazz);
        Bundle bundle = new Bundle();
        bundle.putString("key_userId", isYourself ? userId : hisId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each code carries the affected GroupMemberEntity in msg.obj; unknown codes are ignored
        // but still reported as handled.
        switch (msg.what) {
            case VIEW_HOME_PAGE:
                GroupMemberEntity entity = (GroupMemberEntity) msg.obj;
                onViewOtherHomePage(entity);
                break;
            case CHECK:
                GroupMemberEntity checkedMember = (GroupMemberEntity) msg.obj;
                userIds.add(checkedMember.getUserId());
                userNames.add(checkedMember.getNick());
                break;
            case UNCHECK:
                GroupMemberEntity uncheckedMember = (GroupMemberEntity) msg.obj;
                // remove(Object) drops only the first equal entry, so a member ticked twice keeps
                // one entry in each list.
                userIds.remove(uncheckedMember.getUserId());
                userNames.remove(uncheckedMember.getNick());
                break;
        }
        return true;
    }

    @Override
    public void onDeleteMember() {
        //本地删除
        GroupCacheUtils.removeMembers(userNames,groupId);
        userIds.clear();
        userNames.clear();
        loadData(mDateType);
    }


    public void deleteMember() {
        StringBuilder stringBuilder = new StringBuilder();
        // Ids are joined with a trailing comma, so u1 and u2 give "u1,u2,".
        for (int i = 0; i < userIds.size(); i++) {
            stringBuilder.append(userIds.get(i)).append(",");
        }
        controller.deleteMembers(groupId, stringBuilder);
    }

    public void onSearchMember(List<GroupMemberEntity> entities) {

    }

    @Override
    public void onLoadMemberListSuccess(List<GroupMemberEntity> data) {
        //筛选掉自己
        List<GroupMemberEntity> datas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Members whose id equals the current user's are skipped, so the user never appears in
            // the list and cannot be ticked.
            if (!data.get(i).getUserId().equals(UserManager.getCurrentUser().getId())) {
                datas.add(data.get(i));
            }
        }
        // entities is replaced, and the list shown is filtered by the query still in the box.
        this.entities = datas;
        // Without this clear, getNewData would append to matches from the previous query or load.
        newEntitys.clear();
        // The current adapter is refilled with members that match the text still in the search
        // box.
        myAdapter.setMembers(getNewData(search_et.getText().toString().trim()));
        myAdapter.notifyDataSetChanged();
        // Ends whichever of refresh or load-more is showing.
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // getNewData appends into newEntitys, so the list is emptied first; a fresh adapter over
        // the result then replaces myAdapter.
        newEntitys.clear();
        String stringName = search_et.getText().toString().trim();
        if (stringName != null) {
            newEntitys = getNewData(stringName);
            myAdapter = new GroupMemberDeleteListAdapter(this, newEntitys, getUserActionHandler());
            mListView.setAdapter(myAdapter);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 搜索
     */
    public List<GroupMemberEntity> getNewData(String str) {
        // Matching is a case-sensitive substring test on nickname, or on nick when nickname is
        // null. For example, query "an" against "Anna" and "Dan" keeps only "Dan".
        List<GroupMemberEntity> allList = entities;
        for (int i = 0; i < allList.size(); i++) {
            GroupMemberEntity bean = allList.get(i);
            if (bean.getNickname() != null) {
                if (bean.getNickname().contains(str)) {
                    GroupMemberEntity bean1 = new GroupMemberEntity();
                    // The element added is the same instance held in entities, so both lists share
                    // member objects.
                    bean1 = bean;
                    newEntitys.add(bean1);

                }
            } else {
                if (bean.getNick().contains(str)) {
                    GroupMemberEntity bean1 = new GroupMemberEntity();
                    bean1 = bean;
                    newEntitys.add(bean1);

                }
            }


        }

        // Returns the newEntitys field itself, not a copy.
        return newEntitys;
    }
}
