/*
 * Shows the members of one group, minus the signed-in user, so one can be picked and given group
 * ownership. onCreate binds the views, initLayout reads the group id from the "data" extra, and
 * GroupController is asked for the member list. The controller answers through
 * onLoadMemberListSuccess, which fills entities and the adapter. Typing in the search box rebuilds
 * the list from entities through getNewData, and pulling down clears the search and reloads. Rows
 * report a picked member through Handler messages; memberEntity holds it until the report button
 * opens a confirm dialog whose ensure action calls transferGroupOwner.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.fragment.PPConfirmDialogFragment;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.group.view.GroupMemberView;
import com.cyveren.running.group.adapter.GroupAssignmentAdapter;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.entity.GroupMemberEntity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupAssignmentActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, GroupMemberView, BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.group_member_assignment_list)
    ListView mListView;
    @Bind(R.id.group_member_assignment_refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.group_member_assignment_report_btn)
    TextView complete;
    @Bind(R.id.group_member_assignment_search_layout)
    RelativeLayout searchLayout;
    @Bind(R.id.search_et)
    EditText search_et;
    private GroupAssignmentAdapter myAdapter;
    /**
     * Full member list from the last load, minus the current user; search results are always drawn
     * from it.
     */
    private List<GroupMemberEntity> entities = new ArrayList<>();
    /**
     * Member picked through a CHECK message; starts as an empty entity so the report button's
     * check can read its user id before any pick.
     */
    GroupMemberEntity memberEntity = new GroupMemberEntity();
    private String groupId;
    private GroupController controller;
    /**
     * Search results; onTextChanged clears this list and getNewData refills it in place.
     */
    private List<GroupMemberEntity> newEntitys = new ArrayList<>();
    /**
     * Message codes handled by mHandler: CHECK stores the selected member, VIEW_HOME_PAGE opens
     * that member's page.
     */
    public static final int CHECK = 0;
    public static final int VIEW_HOME_PAGE = 1;
    /**
     * Passed unchanged to loadMemberList on the first load and on every pull-down refresh.
     */
    private int mDateType = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_assignment);
        ButterKnife.bind(this);
        mTitleView.setText("群成员");
        controller = new GroupController(this, this);
        // initLayout has to come before loadData, because it reads groupId from the intent and the
        // load sends that id.
        initLayout();
        loadData(mDateType);
    }

    public void saveCheckInfo(GroupMemberEntity entity) {
        memberEntity = entity;
    }

    @Override
    protected void initLayout() {
        groupId = getIntent().getStringExtra("data");
        backAcionView.setOnClickListener(this);
        complete.setOnClickListener(this);
        // This first adapter wraps entities and mHandler, so row actions arrive as CHECK or
        // VIEW_HOME_PAGE messages handled below.
        myAdapter = new GroupAssignmentAdapter(this,entities,mHandler);
        mListView.setAdapter(myAdapter);
        mListView.setOnItemClickListener(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setDelegate(this);
        search_et.addTextChangedListener(this);
    }

    private void loadData(int dateType) {
        controller.loadMemberList(groupId, dateType);
    }

    /**
     * Matches str as a case-sensitive substring of each member's nickname, or of nick when
     * nickname is null; for example "an" keeps a member nicknamed "Dan". Matches are appended to
     * newEntitys, so callers clear it first, and an empty str keeps every member because
     * contains("") is true.
     */
    public List<GroupMemberEntity> getNewData(String str) {
        for (int i = 0; i < entities.size(); i++) {
            GroupMemberEntity entity = entities.get(i);
            if (null != entity.getNickname()) {
                if(entity.getNickname().contains(str)) {
                    new GroupMemberEntity();
                    newEntitys.add(entity);
                }
            }else {
                if(entity.getNick().contains(str)) {
                    new GroupMemberEntity();
                    newEntitys.add(entity);
                }
            }
        }
        return newEntitys;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK:
                    saveCheckInfo((GroupMemberEntity) msg.obj);
                    break;
                case VIEW_HOME_PAGE:
                    GroupMemberEntity entity = (GroupMemberEntity) msg.obj;
                    onViewOtherHomePage(entity);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
            case R.id.group_member_assignment_report_btn:
                // TextUtils.isEmpty treats a null user id as empty, so the toast shows until a
                // member with an id has been picked.
                if (TextUtils.isEmpty(memberEntity.getUserId())) {
                    Toast.makeText(GroupAssignmentActivity.this, "请选择群成员", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(memberEntity.getUserId())) {
                    showConfirmDialog();
                    return;
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing before getNewData keeps results from the previous keystroke out of the new
        // list. The query is read from the search box rather than s, and the list gets a fresh
        // adapter over the results that uses getUserActionHandler instead of mHandler.
        newEntitys.clear();
        String name = search_et.getText().toString().trim();
        if (name != null) {
            newEntitys = getNewData(name);
            myAdapter = new GroupAssignmentAdapter(this,newEntitys,getUserActionHandler());
            mListView.setAdapter(myAdapter);

        }
    }

    //查看用户的个人主页
    private void onViewOtherHomePage(GroupMemberEntity entity) {
        // Comparing the two ids picks the user's own dynamic list or another user's home page;
        // both are given the id under "key_userId".
        String myId = UserManager.getCurrentUser().getId();
        String userId = entity.getUserId();
        boolean isSelf = TextUtils.equals(userId, myId);

        Class<?> activity;
        activity = isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class;

        Intent intent = new Intent(this, activity);
        Bundle bundle = new Bundle();
        bundle.putString("key_userId", isSelf ? myId : userId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showConfirmDialog() {
        // The dialog text uses the selected member's nick, and onEnsure reads memberEntity when it
        // is pressed, so the transfer goes to whoever is selected at that moment.
        ConfirmDialogEntity confirmDialogEntity = new ConfirmDialogEntity("取消", "转移", "确定要转移群主给用户"+memberEntity.getNick()+"吗？", "转移确认");
        PPConfirmDialogFragment confirmDialog = PPConfirmDialogFragment.getInstance(confirmDialogEntity);
        confirmDialog.setOnConfirmListener(new PPConfirmDialogFragment.OnConfirmListener() {
            @Override
            public void onEnsure() {
                controller.transferGroupOwner(memberEntity);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show(getSupportFragmentManager(), "show clean notice dialog");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Shows the search bar. Setting empty text fires onTextChanged, which rebuilds the adapter
        // with every loaded member; the reload then hands fresh data to that adapter.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoadMemberListSuccess(List<GroupMemberEntity> memberEntitys) {
        // Drops the signed-in user by comparing user ids, so the current user never appears in the
        // list; for members A, B and self, entities becomes [A, B].
        List<GroupMemberEntity> newEntitys = new ArrayList<>();
        for(int i=0;i<memberEntitys.size();i++) {
            if(!memberEntitys.get(i).getUserId().equals(UserManager.getCurrentUser().getId())) {
                newEntitys.add(memberEntitys.get(i));
            }
        }
        entities = newEntitys;
        // The current adapter takes the new list directly, and the refresh layout is stopped only
        // while the views are still bound.
        myAdapter.setEntities(newEntitys);
        myAdapter.notifyDataSetChanged();
        if (null != mRefreshLayout) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    public void onSearchMember(List<GroupMemberEntity> memberEntitys) {

    }

    @Override
    public void onDeleteMember() {

    }
}
