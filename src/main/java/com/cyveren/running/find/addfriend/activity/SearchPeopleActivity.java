/*
 * Lets the user type a name, search the server for matching users and act on each result. Pressing
 * the keyboard's search action sends the trimmed text and the current account id to the search
 * endpoint. The callback fills the adapter and shows or hides the no-data label. handleMessage
 * takes messages whose arg1 is a result position. One kind sends a follow request and then updates
 * that row's friend state locally; the other opens a profile or, when the caller asked for a pick,
 * returns the chosen user as the result. showDialog and hideDialog bracket each request.
 */
package com.cyveren.running.find.addfriend.activity;

import android.app.Activity;
import android.content.Intent;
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.addfriend.ContactManagerService;
import com.cyveren.running.find.addfriend.adapter.SearchResultAdapter;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 查找好友页面
 */
public class SearchPeopleActivity extends WithCommonBarActivity implements TextWatcher, TextView.OnEditorActionListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @Bind(R.id.input_edit)                  EditText mSearchEditView;
    @Bind(R.id.refresh_layout)              BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_recycleview)            RecyclerView mRecyclerView;
    @Bind(R.id.no_data_tv)                  TextView mNoDataView;

    /**
     * Created in onCreate with this activity; the search and follow requests share it.
     */
    private ContactManagerService mContactManagerService;
    /**
     * Holds the current search results; its positions are the arg1 indexes used by handleMessage
     * and updateInfo.
     */
    private SearchResultAdapter mAdapter;
    /**
     * Message codes read from msg.what in handleMessage.
     */
    public static final int TO_CONCERN = 1;
    public static final int TO_HOME_PAGE = 2;
    /**
     * Read from the launching intent's isNeedBack extra. When true, a tapped result is returned to
     * the caller instead of opening a profile.
     */
    public boolean isNeedBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_people);
        setToolbarTitle("");
        // Binding must come before initLayout, which configures the bound views.
        ButterKnife.bind(this);
        mContactManagerService = new ContactManagerService(this);
        initLayout();
    }

    @Override
    protected void onClickBack() {
        finish();
        // Zero animation ids close the screen with no transition; onBackPressed does the same, so
        // both exits look alike.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initLayout() {
        // A missing extra defaults to false, so a plain launch opens profiles.
        isNeedBack = getIntent().getBooleanExtra("isNeedBack", false);
        // Starts with no data; the list fills only after a search succeeds.
        mAdapter = new SearchResultAdapter(this, null, mUserActionHandler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(1, this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Pull-down refresh is switched off, and both delegate callbacks below do nothing.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setDelegate(this);
        // The watcher's three callbacks are empty, so typing alone never starts a search.
        mSearchEditView.addTextChangedListener(this);
        mSearchEditView.setOnEditorActionListener(this);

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
        // Only the search key triggers a query. Returning false leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchAction();
        }

        return false;
    }

    /**
     * 搜索好友
     */
    private void searchAction() {
        // Trimming makes input made only of spaces count as empty. For example, "  " shows the
        // prompt toast and sends nothing.
        String key = mSearchEditView.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.getInstance().show("请输入要查询的内容");
        } else {
            // The dialog stays up until the callback's success or failure path hides it.
            showDialog();
            RequestParams params = new RequestParams();
            params.put("accountId", UserManager.getCurrentUser().getId());
            params.put("searchName", key);
            // The callback runs later; onSuccess casts the result object to a list of users.
            mContactManagerService.searchUsers(URLConstants.BASE_URL + "/friends/search", params,
                    new ResultCallback() {
                        public void handleSearchResult(List<OtherUserInfoEntity> entities) {
                            // The no-data check below treats a null list the same as an empty one.
                            mAdapter.setData(entities);
                            mAdapter.notifyDataSetChanged();
                            hideDialog();
                            //未搜索到相关用户，显示无数据 TextView
                            if(entities == null || entities.size() == 0)
                                mNoDataView.setVisibility(View.VISIBLE);
                            else
                                mNoDataView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            // A failure only hides the dialog; the previous results and the
                            // no-data state stay as they were.
                            hideDialog();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            handleSearchResult((List<OtherUserInfoEntity>) o);
                        }
                    });
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means no further page is loaded.
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any other what code falls through and is still reported as handled by the final return
        // true.
        switch (msg.what) {
            case TO_CONCERN: //关注 请求

                int concernPos = msg.arg1;
                concernRequest(concernPos);
                break;
            case TO_HOME_PAGE:
                int pos = msg.arg1;
                // arg1 is the row position and indexes the adapter's current data list.
                OtherUserInfoEntity userEntity = mAdapter.getData().get(pos);
                if(!isNeedBack)                                //如果不是选择，跳转到个人主页
                {

                    String userId = userEntity.getCId();
                    //判断如果是自己的主页，就跳转到 自己信息页面
                    String currentUserId = UserManager.getCurrentUser().getId();
                    // TextUtils.equals treats two nulls as equal.
                    boolean isSelf = TextUtils.equals(userId, currentUserId);
                    Intent intent = new Intent(this, isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
                    Bundle bundle = new Bundle();
                    // For the current user the account id is sent; otherwise the result's CId is
                    // sent, both under key_userId.
                    bundle.putString("key_userId", isSelf ? currentUserId : userId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // The chosen user goes back under the data extra with RESULT_OK, and then this
                    // screen closes.
                    intent.putExtra("data", userEntity);
                    this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }

        return true;
    }

    /**
     * 关注请求
     */
    private void concernRequest(final int position) {
        // getItem's result is checked for null, and no request is sent when it yields nothing for
        // this position.
        OtherUserInfoEntity entity = mAdapter.getItem(position);
        if (entity != null) {
            RequestParams params = new RequestParams();
            params.put("accountId", UserManager.getCurrentUser().getId());
            params.put("cuid", entity.getId());
            params.put("follow", 0);
            showDialog();
            mContactManagerService.concernAction(URLConstants.BASE_URL + "/friends/follow", params,
                    new ResultCallback() {
                        public void handleConcernSuccess(KVEntry entries) {
                            // The local row update happens only after the server reports success,
                            // and before the dialog is hidden.
                            updateInfo(position);
                            hideDialog();
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            hideDialog();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            handleConcernSuccess((KVEntry) o);
                        }
                    });
        }
    }

    private void updateInfo(int position) {
        // The position is the one captured when the follow request was sent, not re-read at
        // response time.
        OtherUserInfoEntity entity = mAdapter.getData().get(position);
        if (entity != null) {
            //本地更新关注状态
            if (entity.getFriend() == 0) {
                entity.setFriend(1);
            } else if (entity.getFriend() == 2) {
                entity.setFriend(3);
            }
            mAdapter.notifyItemChanged(position);
        }

    }
}
