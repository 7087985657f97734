/*
 * Lists, page by page, the users who praised one dynamic whose id comes in the launching intent.
 * Pull-down reloads page one and pull-up appends the next page, both through loadData, which asks
 * the data model for ten users at a time and stops the refresh layout's spinners when the reply
 * arrives. Tapping a row opens either the signed-in user's own dynamics or another user's home
 * page.
 */
package com.cyveren.running.dynamicdetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamicdetail.adapter.DynamicPraiseListAdapter;
import com.cyveren.running.dynamicdetail.entity.CommentBaseUserBean;
import com.cyveren.running.dynamicdetail.entity.CommentPraiseUserBean;
import com.cyveren.running.dynamiclist.model.DynamicDataModel;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 点赞列表
 */
public class DynamicPraiseListActivity extends WithCommonBarActivity implements AdapterView.OnItemClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    public static final String DYNAMIC_ID = "dynamic_id";

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_view)
    ListView mListView;

    private DynamicPraiseListAdapter mAdapter;

    private DynamicDataModel mDynamicModel;
    private String mDynamicId;

    /**
     * Next page to request; reset to 1 on refresh and incremented only after a successful load.
     */
    private int mPageNo;

    /**
     * Returns false for every message; this screen acts on none.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initLayout() {
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(this);

        mAdapter = new DynamicPraiseListAdapter(this);
        mListView.setAdapter(mAdapter);
        // Row clicks come back to onItemClick with the row position as id.
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_praise_list);
        // Binding must come before initLayout, which uses the bound views.
        ButterKnife.bind(this);

        setToolbarTitle("点赞列表");

        mDynamicModel = new DynamicDataModel(this);

        mDynamicId = getIntent().getStringExtra(DYNAMIC_ID);

        initLayout();
        loadData(true);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData(false);
        // Returning true tells the layout a load has started, so it keeps its loading-more state
        // until endRefresh calls endLoadingMore.
        return true;
    }

    /**
     * Fetches one page: refresh asks for page 1 and replaces the list, otherwise it asks for
     * mPageNo and appends. Example: the first load sends page 1 and leaves mPageNo at 2, a pull-up
     * sends 2 and leaves 3; a failure leaves it unchanged, so the next pull-up asks for the same
     * page again.
     */
    private void loadData(final boolean refresh){
        if (refresh)
            mPageNo = 1;

        final RequestParams params = new RequestParams();
        params.put("dynamicId", mDynamicId);
        params.put("pageNo", mPageNo);
        params.put("pageSize", 10);

        mDynamicModel.loadPraiseList(URLConstants.BASE_URL + "/dynamic/praiseList", params, new ResultCallback<List<CommentPraiseUserBean>>() {
            @Override
            public void onSuccess(List<CommentPraiseUserBean> data) {
                if (refresh)
                    mAdapter.setUsers(data);
                else
                    mAdapter.getUsers().addAll(data);
                mAdapter.notifyDataSetChanged();
                mPageNo++;
                // Spinners are stopped on both success and failure, so the layout does not stay in
                // its loading state.
                endRefresh();
            }

            @Override
            public void onFailed(String error) {
                endRefresh();
            }
        });
    }

    private void endRefresh(){
        if (mRefreshLayout.isLoadingMore())
            mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id equals the row position, because the adapter's getItemId returns position, so it
        // indexes the user list directly.
        CommentBaseUserBean baseUserBean = mAdapter.getPraiseUser((int) id).getUser();
        if (baseUserBean != null) {
            Class<?> cls;
            String userId = baseUserBean.getId();
            String selfID = UserManager.getCurrentUser().getId();
            if (TextUtils.equals(userId, selfID))
                cls = SelfDynamicListActivity.class;
            else
                cls = OtherHomePageActivity.class;
            Intent intent = new Intent(this, cls);
            Bundle data = new Bundle();
            data.putString("key_userId", TextUtils.equals(userId, selfID) ? selfID : userId);
            intent.putExtras(data);
            startActivity(intent);
        }
    }
}
