/*
 * Searches for groups by name or code and lets the user ask to join one from the results. Pressing
 * the keyboard's search key starts a new search that resets paging and remembers the key. Each
 * load-more from the refresh layout reuses that key with the next page number, so the shared
 * mPageNo ties the two kinds of request together. Results either replace or extend the adapter's
 * list, and the empty-state text follows the list size. Join requests come back from the rows as
 * messages handled in handleMessage, which marks the row's group as joined once the server
 * answers.
 */
package com.cyveren.running.find.addgroup;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.addgroup.adapter.SearchGroupAdapter;
import com.cyveren.running.find.creategroup.GroupInfoClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 添加群界面
 *
 */
public class SearchGroupsActivity extends WithCommonBarActivity implements TextWatcher, TextView.OnEditorActionListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.input_edit)
    EditText mSearchEditView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_tv)
    TextView mNoDataView;

    /**
     * Message codes read from msg.what; only 1 has a case in handleMessage, which passes arg1 on
     * as the row position, so 2 ends in the default branch.
     */
    public static final int REQUEST_ADD_GROUP = 1;
    public static final int REQUEST_VIEW_GROUP = 2;
    private SearchGroupAdapter mAdapter;
    /**
     * Next page to request: a new search sets it to 1 and every successful response adds one, so
     * the first load-more after a search asks for page 2.
     */
    private int mPageNo;
    /**
     * Key of the last new search; load-more keeps using it.
     */
    private String mSearchKey;
    private GroupInfoClient mManagerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_people);
        setToolbarTitle("");
        ButterKnife.bind(this);
        mManagerService = new GroupInfoClient(this);
        initLayout();
    }

    @Override
    protected void onClickBack() {
        // Closing with 0, 0 transitions leaves the screen without an exit animation; onBackPressed
        // does the same.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initLayout() {
        // The adapter starts with no data; the first successful search fills it through setData.
        mAdapter = new SearchGroupAdapter(this, null, mUserActionHandler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(1, this));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Only load-more is enabled, which is why onBGARefreshLayoutBeginRefreshing can stay
        // empty.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setDelegate(this);

        mSearchEditView.addTextChangedListener(this);
        mSearchEditView.setOnEditorActionListener(this);
        mSearchEditView.setHint("群名称/群跑跑号");
        mNoDataView.setText("未搜索到相关群");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action runs a query; returning false leaves the event to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchAction(true);
        }
        return false;
    }

    private void searchAction(final boolean isRefresh) {
        // A new search reads the trimmed input, so "  abc " becomes "abc"; load-more uses the
        // stored key instead, which is still null before any search, so it then shows the prompt
        // and sends nothing.
        String key = isRefresh ? mSearchEditView.getText().toString().trim() : mSearchKey;
        if (TextUtils.isEmpty(key)) {
            ToastUtils.getInstance().show("请输入要查询的内容");
            return;
        }

        // Only a new search resets paging and shows the progress dialog; load-more runs without
        // one.
        if (isRefresh) {
            mPageNo = 1;
            mSearchKey = key;
            showDialog();
        }

        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        params.put("search", key);
        params.put("pageNo", mPageNo);
        params.put("pageSize", 30);

        mManagerService.searchGroups(params, new ResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object obj) {
                onSearched((List<GroupInfo>)obj);
            }

            @Override
            public void onFailed(String errMsg) {
                // On failure mPageNo is not advanced, so the next load-more asks for the same page
                // again.
                hideDialog();
            }

            public void onSearched(List<GroupInfo> list) {
                // A new search replaces the list, while load-more appends page N to what pages 1
                // to N-1 already put there.
                if (isRefresh) {
                    mAdapter.setData(list);
                } else {
                    mAdapter.getData().addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                hideDialog();

                // Advances even when the page came back empty.
                mPageNo += 1;

                if (mAdapter.getData().size() == 0) {
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    mNoDataView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        searchAction(false);
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case REQUEST_ADD_GROUP :
                joinGroup(msg.arg1);
                break;
            default :
                break;
        }
        return true;
    }

    public void joinGroup(final int position) {
        final GroupInfo groupInfo = mAdapter.getItem(position);
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        params.put("groupId", groupInfo.getId());
        params.put("joinway", groupInfo.getJoinway());
        params.put("groupName", groupInfo.getName());

        mManagerService.requestJoin(params, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                onJoined((KVEntry)obj);
            }

            @Override
            public void onFailed(String errMsg) {

            }

            public void onJoined(KVEntry result) {
                // The group object is the one shown at position, so changing it and refreshing
                // that row lets the holder redraw its button as joined or applied; a failed
                // request leaves the row unchanged.
                groupInfo.setIsJoin(true);
                mAdapter.notifyItemChanged(position);
            }
        });

    }

}
