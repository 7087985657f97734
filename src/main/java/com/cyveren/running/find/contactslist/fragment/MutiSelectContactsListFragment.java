/*
 * Lists followed users, fans or groups page by page and lets the user tick several of them. The
 * arguments give the type; onViewCreated builds the matching select adapter and asks
 * ContactSelectController for page 1, and the success callbacks fill the adapter. Each tap flips
 * the row's selected flag and adds the entry to, or removes it from, userIds or groups, and the
 * grid then shows that list. Callers read the final choice through getSelectedIds, getGroups or
 * getUsers, which ask the adapter rather than these lists.
 */
package com.cyveren.running.find.contactslist.fragment;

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
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.GroupGridAdapter;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.contactslist.adapter.ContactSelectAdapter;
import com.cyveren.running.find.contactslist.adapter.GroupSelectAdapter;
import com.cyveren.running.find.contactslist.controllers.ContactSelectController;
import com.cyveren.running.find.contactslist.controllers.ContactSelectLoadListener;
import com.cyveren.running.group.adapter.MemberGridAdapter;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MutiSelectContactsListFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ContactSelectLoadListener<OtherUserInfoEntity, GroupInfo> {


    public static final String TYPE_ACTIVITY = "activity_type";
    public static final String TYPE_CONTACT = "contact_type";
    // 关注对应的type
    public static final int CONCERN_TYPE = 0;
    // 粉丝对应的type
    public static final int FANS_TYPE = 1;
    // 群对应的type
    public static final int GROUPS_TYPE = 2;
    // 跳转到聊天
    public static final int TO_COMMUNICATE = 1;


    /**
     * Chooses both the endpoint and which of the two adapters exists, and so which getters return
     * anything.
     */
    private int mContactType;
    private MultiSelectHandler mHandler = new MultiSelectHandler();

    private ContactSelectAdapter mCAdapter;
    private GroupSelectAdapter mGAdapter;



    private int mActivityTYPE = TO_COMMUNICATE;
    private ContactSelectController mController;
    /**
     * Counts from 1: a refresh sets it to 1 and each successful load adds 1, so the second
     * load-more after a refresh asks for page 3.
     */
    private int mPageNo;
    /**
     * Stays null for a type other than 0, 1 or 2, and then loadData sends nothing and the list
     * stays empty.
     */
    private String mURl;

    public static MutiSelectContactsListFragment getInstance(int type, int activity_type) {
        MutiSelectContactsListFragment instance = new MutiSelectContactsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_CONTACT, type);
        bundle.putInt(TYPE_ACTIVITY, activity_type);
        instance.setArguments(bundle);
        return instance;

    }

    @Bind(R.id.list_recycleview)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mContactType = bundle.getInt(TYPE_CONTACT);
        mActivityTYPE = bundle.getInt(TYPE_ACTIVITY);

        mController = new ContactSelectController(getActivity(), this);
        initUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initLayout();

        loadData(true);
    }

    private void initLayout() {
        // Only one adapter is built; the other field stays null, which the getters below depend
        // on.
        if (mContactType == GROUPS_TYPE) {
            mGAdapter = new GroupSelectAdapter(getActivity(), null, mHandler);
            mRecycleView.setAdapter(mGAdapter);
        } else {
            mCAdapter = new ContactSelectAdapter(getActivity(), null, mHandler);
            mRecycleView.setAdapter(mCAdapter);
        }

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.addItemDecoration(new DividerItemDecoration(1, getActivity()));

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(this);
        // With pull-down refresh off, the empty refresh callback has no work to do, and only
        // load-more fetches further pages.
        mRefreshLayout.setPullDownRefreshEnable(false);
    }

    private void initUrl() {
        switch (mContactType) {
            case CONCERN_TYPE:
                mURl = URLConstants.BASE_URL + "/friends/list/follow";//关注
                break;
            case FANS_TYPE:
                mURl = URLConstants.BASE_URL + "/friends/list/fans";//粉丝
                break;
            case GROUPS_TYPE:
                mURl = URLConstants.BASE_URL + "/group/list";//我的群
                break;
        }
    }

    public void loadData(boolean isRefresh) {
        if (!TextUtils.isEmpty(mURl)) {
            if (isRefresh) {
                mPageNo = 1;
            }
            RequestParams params = new RequestParams();
            // Twenty entries per page for the current account. The group branch uses mURl only as
            // a gate, since loadGroups does not receive it.
            params.put("accountId", UserManager.getCurrentUser().getId());
            params.put("pageNo", mPageNo);
            params.put("pageSize", 20);
            if (mContactType == GROUPS_TYPE)
                mController.loadGroups(params, isRefresh);
            else
                mController.loadContacts(mURl, params, isRefresh);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData(false);
        return true;
    }

    @Override
    public void onLoadContactsSuccess(List<OtherUserInfoEntity> infos, boolean isRefresh) {
        mPageNo++;
        mRefreshLayout.endLoadingMore();
        // A refresh swaps in the new list, which drops the selected flags on the old entries. A
        // later page is appended to the existing list.
        if (isRefresh) {
            mCAdapter.setData(infos);
        } else {
            mCAdapter.getData().addAll(infos);
        }
        mCAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadGroupsSuccess(List<GroupInfo> infos, boolean isRefresh) {
        mPageNo++;
        mRefreshLayout.endLoadingMore();
        if (isRefresh) {
            mGAdapter.setData(infos);
        } else {
            mGAdapter.getData().addAll(infos);
        }
        mGAdapter.notifyDataSetChanged();
    }


    private class MultiSelectHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Treats what 1 as a tap on the row at index arg1 of the current adapter's data; an
            // index outside that list throws.
            switch (msg.what) {
                case 1:
                    int position = msg.arg1;
                    if (mContactType == GROUPS_TYPE) {
                        GroupInfo groupInfo = mGAdapter.getData().get(position);
                        // The flag is kept on the entry itself, and notifyItemChanged redraws only
                        // that row.
                        groupInfo.setSelected(!groupInfo.isSelected());
                        mGAdapter.notifyItemChanged(position);
                        if (groupInfo.isSelected()) {
                            groups.add(groupInfo);
                        }else {
                            // List.remove matches by equals, so an entry that is unticked leaves
                            // the chosen list, and the grid is then rebuilt from what remains.
                            groups.remove(groupInfo);
                        }
                        updateGroupUI(groups);
                    } else {
                        OtherUserInfoEntity userInfo = mCAdapter.getData().get(position);
                        userInfo.setSelected(!userInfo.isSelected());
                        mCAdapter.notifyItemChanged(position);
                        if (userInfo.isSelected()) {
                            userIds.add(userInfo);
                        }else {
                            userIds.remove(userInfo);
                        }
                        updateUI(userIds);
                    }

                    break;
            }
        }
    }

    public List<String> getSelectedIds() {
        // For GROUPS_TYPE with no adapter yet, this falls through to mCAdapter, which is also null
        // then, so an empty list is returned.
        if (mContactType == GROUPS_TYPE && mGAdapter != null) {
            return mGAdapter.getSelectedIds();
        }
        if (mCAdapter != null) {
            return mCAdapter.getSelectedIds();
        }
        return new ArrayList<>();
    }

    @Bind(R.id.group_member_gridView)
    GridView gridView;
    /**
     * Entries in the order they were ticked, used only to fill the grid.
     */
    private List<OtherUserInfoEntity> userIds = new ArrayList<>();
    private List<GroupInfo> groups = new ArrayList<>();

    public void updateUI(List<OtherUserInfoEntity> newData) {
        // A new grid adapter is built on every change, and an empty selection hides the grid.
        if (newData.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            MemberGridAdapter memberGridAdapter = new MemberGridAdapter(newData, getActivity());
            gridView.setAdapter(memberGridAdapter);
        }else {
            gridView.setVisibility(View.GONE);
        }
    }

    public void updateGroupUI(List<GroupInfo> newData) {
        if (newData.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            GroupGridAdapter memberGridAdapter = new GroupGridAdapter(newData, getActivity());
            gridView.setAdapter(memberGridAdapter);
        }else {
            gridView.setVisibility(View.GONE);
        }
    }



    public List<GroupInfo> getGroups() {
        // Any non-group type, or a call before initLayout has run, gets an empty list.
        if (mContactType == GROUPS_TYPE) {
            if (mGAdapter != null) {
                return mGAdapter.getSelectedGroups();
            }
        }
        return new ArrayList<>();
    }

    public List<OtherUserInfoEntity> getUsers() {
        // mCAdapter exists only for non-group types, so for GROUPS_TYPE this always returns an
        // empty list.
        if (mCAdapter != null) {
            return mCAdapter.getSelectedUsers();
        }
        return new ArrayList<>();
    }
}
