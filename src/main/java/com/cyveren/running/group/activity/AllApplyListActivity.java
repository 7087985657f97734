/*
 * Shows a paged list of GroupApplyEntity applications in which the user can accept or reject an
 * entry, open the applicant's page, or clear them all. Loads and decisions go through a
 * GroupController built with this activity as its listener, and results come back in
 * onLoadGroupApplySuccess and onSetApplySuccess. The list adapter is given mHandler and reaches
 * the activity through messages whose what is AGREE, REFUSE or VIEW_HOME_PAGE and whose obj is a
 * GroupApplyEntity. mPageNo is shared state: loadData sends it, and the success callback reads it
 * to choose between replacing and appending, then advances it.
 */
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

public class AllApplyListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, GroupApplyListener {
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.all_apply_list)
    ListView mListView;
    @Bind(R.id.all_apply_refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.all_apply_list_tip)
    RelativeLayout tip;
    @Bind(R.id.all_apply_report_btn)
    TextView mClean;

    /**
     * Page size sent with every load request.
     */
    private int mPageSize = 10;
    /**
     * Next page to request. A forced load sets it to 1 and each successful load increments it, so
     * after the first page arrives it is 2 and a load-more asks for page 2.
     */
    private int mPageNo;
    private List<GroupApplyEntity> entities = new ArrayList<>();
    private GroupApplyListAdapter myAdapter;
    GroupController controller;

    public static final int AGREE = 1;
    public static final int REFUSE = 2;
    /**
     * Last decision code handled, 1 for AGREE or 2 for REFUSE. It is set just before setApply and
     * passed on as its apply value.
     */
    int apply = 0;
    public static final int VIEW_HOME_PAGE = 3;

    /**
     * Receives the adapter's messages. msg.obj must be a GroupApplyEntity for all three handled
     * codes, and any other what value is ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AGREE:
                    apply = 1;
                    setApply((GroupApplyEntity) msg.obj, apply);
                    break;
                case REFUSE:
                    apply = 2;
                    setApply((GroupApplyEntity) msg.obj, apply);
                    break;
                case VIEW_HOME_PAGE:
                    onViewOtherHomePage((GroupApplyEntity) msg.obj);
                    break;
            }
        }
    };

    /**
     * Opens the user's own dynamic list when the applicant is the logged-in user, and the
     * other-user home page otherwise. Both screens receive the id under "key_userId".
     * TextUtils.equals treats two nulls as equal.
     */
    private void onViewOtherHomePage(GroupApplyEntity entity) {
        String userId = UserManager.getCurrentUser().getId();
        String applyId = entity.getAccountId();
        boolean isSelf = TextUtils.equals(applyId, userId);

        Intent i = new Intent(this, isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("key_userId", isSelf ? userId : applyId);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apply_list);
        ButterKnife.bind(this);

        mTitleView.setText("入群申请");

        // The controller reports back through GroupApplyListener, so it must exist before
        // initLayout starts the first load.
        controller = new GroupController(this, this);

        initLayout();
    }

    @Override
    protected void initLayout() {
        backAcionView.setOnClickListener(this);
        mClean.setOnClickListener(this);

        myAdapter = new GroupApplyListAdapter(this, entities, mHandler);
        mListView.setAdapter(myAdapter);
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(this);

        // Pull-down refresh is turned off, so the user can only trigger load-more. The first page
        // comes from the loadData(true) call at the end of this method.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setDelegate(this);

        loadData(true);
    }

    /**
     * A forced load restarts at page 1, so the success callback replaces the list. Otherwise it
     * requests mPageNo, the page after the last one received.
     */
    public void loadData(boolean force) {
        if (force) {
            mPageNo = 1;
        }
        controller.loadGroupApplyList(mPageNo, mPageSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
            case R.id.all_apply_report_btn:
                // 清空群申请
                PPConfirmDialogFragment dialogFragment = PPConfirmDialogFragment.getInstance(
                        new ConfirmDialogEntity("取消", "确定", "清空群申请", "清空确认"));
                // The clear request is sent only when the user confirms; cancel does nothing.
                dialogFragment.setOnConfirmListener(new PPConfirmDialogFragment.OnConfirmListener() {
                    @Override
                    public void onEnsure() {
                        controller.cleanGroupApply("");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "show clean notice dialog");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData(false);
        return true;
    }

    @Override
    public void onLoadGroupApplySuccess(List<GroupApplyEntity> data) {
        if (data == null) {
            tip.setVisibility(View.VISIBLE);
        }

        if (mPageNo == 1) {
            myAdapter.setEntities(data);
        } else {
            myAdapter.getEntities().addAll(data);
        }

        myAdapter.notifyDataSetChanged();

        // Ends both the refresh state and the load-more state, because the callback cannot tell
        // which one started the request.
        if (mRefreshLayout != null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
        mPageNo++;
    }

    @Override
    public void onSetApplySuccess() {
        loadData(true);
    }

    /**
     * mHandler does not use this method, since it has its own handleMessage. This one reports
     * every message as unhandled.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Passes the entity and its decision code (AGREE or REFUSE) to the controller;
     * onSetApplySuccess follows if the call succeeds.
     */
    public void setApply(GroupApplyEntity entity, int apply) {
        controller.setApply(entity, apply);
    }
}
