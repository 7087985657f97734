package com.cyveren.running.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.fragment.PPConfirmDialogFragment;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.group.listener.GroupApplyListener;
import com.cyveren.running.group.adapter.GroupApplyListAdapter;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.entity.GroupApplyEntity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows join applications for one group page by page, with agree, refuse and clear-all actions.
 */
public class GroupApplyListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, GroupApplyListener {


    /**
     * AGREE and REFUSE are both handler message codes and the status passed to
     * controller.setApply, so changing them changes what is sent.
     */
    public static final int AGREE = 1;
    public static final int REFUSE = 2;
    public static final int VIEW_HOME_PAGE = 3;

    @Bind(R.id.title)
    TextView mTitleView;

    @Bind(R.id.back_action_image)
    ImageView backAcionView;

    @Bind(R.id.group_apply_list)
    ListView mListView;

    @Bind(R.id.group_apply_refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.group_apply_report_btn)
    TextView mClean;

    @Bind(R.id.group_apply_list_tip)
    RelativeLayout tip;

    GroupController controller;

    private int mPageNo;
    private int mPageSize = 10;
    private GroupApplyListAdapter myAdapter;
    private List<GroupApplyEntity> entities = new ArrayList<>();
    String groupId;
    String groupName;
    int apply = 0;


    /**
     * Given to the adapter; msg.obj must be a GroupApplyEntity for every handled code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            GroupApplyEntity entity;
            switch (msg.what) {
                case REFUSE:
                    apply = REFUSE;
                    entity = (GroupApplyEntity) msg.obj;
                    setApply(entity, apply);
                    break;
                case AGREE:
                    apply = AGREE;
                    entity = (GroupApplyEntity) msg.obj;
                    setApply(entity, apply);
                    break;
                case VIEW_HOME_PAGE:
                    entity = (GroupApplyEntity) msg.obj;
                    onViewOtherHomePage(entity);
                    break;
                default:
                    break;

            }
        }
    };

    private void onViewOtherHomePage(GroupApplyEntity entity) {
        boolean isSelf;
        String accountId = UserManager.getCurrentUser().getId();
        String userId = entity.getAccountId();
        // TextUtils.equals treats two nulls as equal, so a missing applicant id together with a
        // missing own id counts as self.
        isSelf = TextUtils.equals(userId, accountId);
        Intent intent = new Intent(GroupApplyListActivity.this,
                isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_userId", isSelf ? accountId : userId);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public boolean handleMessage(Message message) {
        // Row actions arrive through mHandler, so this callback handles nothing.
        return false;
    }

    public static final String GROUP_NAME = "group_name";

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        // The group id arrives under the "data" extra.
        groupId = intent.getStringExtra("data");
        groupName = intent.getStringExtra(GROUP_NAME);
        backAcionView.setOnClickListener(this);
        mClean.setOnClickListener(this);
        myAdapter = new GroupApplyListAdapter(this, entities, mHandler);
        mListView.setAdapter(myAdapter);
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Pull-down refresh is off; the list reloads after an apply status is set, and load-more
        // stays available.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setDelegate(this);
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            mPageNo = 1;
        }
        controller.loadGroupApplyList(groupId, mPageNo, mPageSize);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // false keeps mPageNo, which the last response has already advanced.
        loadData(false);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_action_image:
                this.finish();
                break;
            case R.id.group_apply_report_btn:
                PPConfirmDialogFragment dialog = PPConfirmDialogFragment.getInstance(
                        new ConfirmDialogEntity("取消", "确定", "清空群申请", "清空确认"));
                dialog.setOnConfirmListener(new PPConfirmDialogFragment.OnConfirmListener() {
                    @Override
                    public void onEnsure() {
                        // Clearing runs only after the user confirms the dialog.
                        controller.cleanGroupApply(groupId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(), "show clean notice dialog");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_apply_list);
        ButterKnife.bind(this);
        mTitleView.setText("群通知");
        // The controller must exist before initLayout, which loads the first page.
        controller = new GroupController(this, this);
        initLayout();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onLoadGroupApplySuccess(List<GroupApplyEntity> entities) {

        // A null result shows the empty-list tip.
        if (entities == null) {
            tip.setVisibility(View.VISIBLE);
        }
        if (mPageNo == 1) {
            myAdapter.setEntities(entities);
        } else {
            myAdapter.getEntities().addAll(entities);
        }
        myAdapter.notifyDataSetChanged();
        if (mRefreshLayout != null) {

            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
        // The page advances after every response, even an empty one: refresh sets 1, the reply
        // makes it 2, so the next load-more asks for page 2.
        mPageNo++;
    }


    public void setApply(GroupApplyEntity entity, int applyStatus) {
        controller.setApply(entity, applyStatus);
    }

    @Override
    public void onSetApplySuccess() {
        // After agree or refuse, the list reloads from page 1 and pages appended by load-more are
        // dropped.
        loadData(true);
    }
}
