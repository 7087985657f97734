/*
 * Shows a group's run list in pages of 10 inside a GroupInfoActivity host, plus totals that the
 * adapter redraws at row 0. The fragment builds a GroupRunController with itself as the
 * GroupRunCallback. It asks for page 1 and the totals when the view is created, and for the next
 * page whenever the layout starts loading more. Messages reaching mHandler, which the adapter is
 * given, choose a screen to open by what and carry a row position in arg1. The group id and
 * membership come from the host activity, and refreshInGroup pushes a fresh membership flag into
 * the adapter.
 */
package com.cyveren.running.group.grouprun.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.group.activity.GroupMemberActivity;
import com.cyveren.running.group.grouprun.adapter.GroupRunAdapter;
import com.cyveren.running.group.grouprun.controller.GroupRunCallback;
import com.cyveren.running.group.grouprun.controller.GroupRunController;
import com.cyveren.running.group.grouprun.entity.TodayRunEntity;
import com.cyveren.running.group.grouprun.entity.TodayRunTotalEntity;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class TodayRunFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate,GroupRunCallback {
    /**
     * Values of Message.what handled by TodayRunHandler; for the first three, arg1 holds the
     * adapter position, and REQUEST_TO_RUN ignores it.
     */
    public static final int REQUEST_RECORD = 1;
    public static final int REQUEST_HOME_PAGE = 2;
    public static final int REQUEST_RANK = 3;
    public static final int REQUEST_TO_RUN = 4;

    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that creates the fragment, and handleMessage runs there.
     */
    private TodayRunHandler mHandler = new TodayRunHandler();
    private GroupRunAdapter mAdapter;

    /**
     * Copied from the host in onAttach and sent as groupId with every list request and with
     * loadTotal.
     */
    public String mGroupId;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;
    /**
     * Next page to request: a refresh resets it to 1, and each successful load raises it by one.
     */
    private int mPageNo;
    private GroupRunController mController;
    private boolean mIsInGroup;
    public static final int TODAY_RUN = 0;

    /**
     * Stores data under the key data in the arguments; mGroupId and mIsInGroup are read from the
     * host activity instead.
     */
    public static TodayRunFragment getInstance(String data) {
        TodayRunFragment fragment = new TodayRunFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }


    //重新读取是否在群内，并刷新列表
    public void refreshInGroup() {
        // getActivity() is null once detached, and then nothing changes; the cast requires a
        // GroupInfoActivity host.
        GroupInfoActivity activity = (GroupInfoActivity) getActivity();
        if (activity != null) {
            mIsInGroup = activity.isInGroup();
            mAdapter.setInGroup(mIsInGroup);
            mAdapter.notifyDataSetChanged();
        }
    }

    private class TodayRunHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value falls through and is ignored.
            switch (msg.what) {
                case REQUEST_RECORD:
                    toRunRecord(msg.arg1);
                    break;
                case REQUEST_HOME_PAGE:
                    toHomePage(msg.arg1);
                    break;
                case REQUEST_RANK:
                    toViewRank(msg.arg1);
                    break;
                case REQUEST_TO_RUN:
                    toRun();
                    break;
            }
        }

    }

    /**
     * 跳转到首页的跑步页
     */
    public void toRun() {
        Intent intent = new Intent(getActivity(), MainHomeActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
    }

    /**
     * 进入记录页面
     */
    private void toRunRecord(int position) {
        // Positions are one ahead of the item list, e.g. position 3 reads getItems().get(2), and
        // position 0 would ask for index -1 and throw.
        TodayRunEntity item = mAdapter.getItems().get(position - 1);
        RecordListItem record = item.getRun();
        Intent intent = new Intent(getActivity(), RunRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", record);
        bundle.putString("key_userId", item.getUserId());
        bundle.putString("key_imgpath", item.getImage());
        bundle.putString("data", item.getRunningId());
        // 传入参数
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * 进入主页
     */
    private void toHomePage(int position) {
        // Uses the same one-off shift as toRunRecord; a row whose user id is empty or null opens
        // nothing.
        String otherUserId = mAdapter.getItems().get(position - 1).getUserId();
        if (TextUtils.isEmpty(otherUserId)) {
            return;
        }
        // Comparing with the signed-in user's id chooses the own-dynamics screen over another
        // user's home page; when isMine holds, the two ids are equal, so key_userId gets the same
        // string either way.
        String userId = UserManager.getCurrentUser().getId();
        boolean isMine = TextUtils.equals(otherUserId, userId);
        Intent intent = new Intent(getActivity(), isMine ? SelfDynamicListActivity.class
                :OtherHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_userId", isMine ? userId : otherUserId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 进入排行榜界面，查看所有人
     */
    public void toViewRank(int position) {
        // position is unused, so the screen shown depends only on mGroupId.
        Intent intent = new Intent(getActivity(), GroupMemberActivity.class);
        intent.putExtra("data", mGroupId);
        startActivity(intent);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts need a GroupInfoActivity host; any other activity makes attaching throw
        // ClassCastException.
        mGroupId = ((GroupInfoActivity) activity).getGroupId();
        mIsInGroup = ((GroupInfoActivity) activity).isInGroup();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeats the host reads from onAttach so that mIsInGroup is current just before it is
        // given to the adapter.
        onAttach(getActivity());
        mController = new GroupRunController(getActivity(), this);
        // The adapter starts with a null item list and only gets rows from loadDataSuccess.
        mAdapter = new GroupRunAdapter(getActivity(), null, mHandler);
        mAdapter.setInGroup(mIsInGroup);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_group_run,container,false);
        // Views must be bound before initLayout, which uses both mRefreshLayout and mRecyclerView.
        ButterKnife.bind(this,view);
        initLayout();
        //加载数据
        loadData(true);
        // Totals come back through loadTotalSuccess or loadTotalFailed, separately from the list
        // callbacks.
        mController.loadTotal(mGroupId);
        return view;
    }

    public void initLayout()
    {
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(),true));
        // Pull-down refresh is off, which is why onBGARefreshLayoutBeginRefreshing is empty; the
        // list only grows through load-more.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setDelegate(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(1,
                 getActivity(), true));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the layout in its loading-more state until loadDataSuccess or
        // loadFailed calls endLoadingMore.
        loadData(false);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    private void loadData(boolean isRefresh) {
        // A load-more keeps the page number left by the last successful load.
        if (isRefresh) {
            mPageNo = 1;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNo", mPageNo);
        // A fixed page size of 10 rows per request.
        requestParams.put("pageSize", 10);
        requestParams.put("groupId", mGroupId);
        mController.loadList(requestParams, isRefresh);
    }

    @Override
    public void loadDataSuccess(List<TodayRunEntity> list, boolean isRefresh) {
        if (isRefresh) {
            // A refresh replaces the list; a load-more appends to the list the adapter holds, so
            // that list must be mutable.
            mAdapter.setItems(list);
        } else {
            mAdapter.getItems().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // ButterKnife.unbind in onDestroyView sets this field to null, so a callback that arrives
        // late skips the layout.
        if (mRefreshLayout!=null) {
            mRefreshLayout.endLoadingMore();
        }
        // Only successes advance the page, e.g. a refresh loads page 1 and leaves mPageNo at 2, so
        // the next load-more asks for page 2.
        mPageNo++;
    }

    @Override
    public void loadFailed() {
        // mPageNo stays unchanged, so the next load-more asks for the same page again.
        if (mRefreshLayout!=null) {
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void loadTotalFailed() {
    }

    @Override
    public void loadTotalSuccess(TodayRunTotalEntity entity) {
        mAdapter.setTotal(entity);
        // Only row 0 is redrawn, so the list rows keep their state.
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the controller built in onCreate, then clears the bound views.
        mController.release();
        ButterKnife.unbind(this);
    }
}
