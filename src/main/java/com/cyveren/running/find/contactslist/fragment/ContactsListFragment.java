/*
 * Shows one paged list of followed users, fans or groups, and acts on a tapped row. onCreate reads
 * the list type and the tap action from the arguments and picks the endpoint. onViewCreated binds
 * the views, builds the adapter that matches the type and asks ContactsController for page 1. The
 * controller's success callbacks replace or extend the adapter data and advance mPageNo. Taps
 * reach ContactHandler, which either opens a chat or hands the chosen entry back to the calling
 * activity and finishes it.
 */
package com.cyveren.running.find.contactslist.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.CUserInfo;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.contactslist.adapter.ContactsAdapter;
import com.cyveren.running.find.contactslist.adapter.GroupsAdapter;
import com.cyveren.running.find.contactslist.controllers.ContactsCallback;
import com.cyveren.running.find.contactslist.controllers.ContactsController;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ContactsListFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ContactsCallback<OtherUserInfoEntity, GroupInfo> {


    /**
     * Argument keys under which getInstance stores the tap action and the list type.
     */
    public static final String TYPE_ACTIVITY = "activity_type";
    public static final String TYPE_CONTACT = "contact_type";
    // 关注对应的type
    public static final int CONCERN_TYPE = 0;
    // 粉丝对应的type
    public static final int FANS_TYPE = 1;
    // 群对应的type
    public static final int GROUPS_TYPE = 2;
    public static final String GROUP = "group";
    // 跳转到聊天
    public static final int TO_COMMUNICATE = 1;


    /**
     * One of CONCERN_TYPE, FANS_TYPE or GROUPS_TYPE. It decides the endpoint, the adapter class
     * and which success callback finds a live adapter.
     */
    private int mContactType;
    private ContactHandler mHandler = new ContactHandler();

    private ContactsAdapter mCAdapter;
    private GroupsAdapter mGAdapter;


    /**
     * Tap action: TO_COMMUNICATE opens a chat, 2 returns the selected id and 3 returns the whole
     * entry. onCreate overwrites this default with the argument, which reads as 0 when absent, and
     * 0 matches none of these actions.
     */
    private int mActivityTYPE = TO_COMMUNICATE;
    private ContactsController mController;
    /**
     * Next page to request, counting from 1. A refresh resets it to 1 and each successful load
     * adds 1, so once the first page arrives, a load-more asks for page 2.
     */
    private int mPageNo;
    /**
     * Stays null for an unknown list type, and then loadData sends nothing.
     */
    private String mURl;

    /**
     * Sets the arguments that onCreate reads without a null check, so the fragment should be
     * created here.
     */
    public static ContactsListFragment getInstance(int type, int activity_type) {
        ContactsListFragment instance = new ContactsListFragment();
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

        mController = new ContactsController(getActivity(), this);
        initUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initLayout, which uses both bound views.
        ButterKnife.bind(this, view);
        initLayout();

        loadData(true);
    }

    private void initLayout() {
        // Only one of the two adapters is ever created, so the other field stays null.
        if (mContactType == GROUPS_TYPE) {
            mGAdapter = new GroupsAdapter(getActivity(), null, mHandler);
            mRecycleView.setAdapter(mGAdapter);
        } else {
            mCAdapter = new ContactsAdapter(getActivity(), null, mHandler);
            mRecycleView.setAdapter(mCAdapter);
        }

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.addItemDecoration(new DividerItemDecoration(1, getActivity()));

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(this);
        // Pull-down refresh is off, so the empty refresh callback has no work to do; new pages
        // come only from load-more.
        mRefreshLayout.setPullDownRefreshEnable(false);
    }

    private void initUrl() {
        switch (mContactType) {
            case ContactsListFragment.CONCERN_TYPE:
                mURl = URLConstants.BASE_URL + "/friends/list/follow";//关注
                break;
            case ContactsListFragment.FANS_TYPE:
                mURl = URLConstants.BASE_URL + "/friends/list/fans";//粉丝
                break;
            case ContactsListFragment.GROUPS_TYPE:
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
            // Every request asks for 20 entries of the current user's account. For groups, mURl
            // only gates the request, because loadGroups is not given it.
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

    /**
     * Returning true lets the layout show its loading footer until a success callback calls
     * endLoadingMore.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData(false);
        return true;
    }

    @Override
    public void onLoadContactsSuccess(List<OtherUserInfoEntity> infos, boolean isRefresh) {
        // The counter moves only here, on success, so if no page arrives, the next load-more asks
        // for the same page again.
        mPageNo++;
        mRefreshLayout.endLoadingMore();
        if (isRefresh) {
            // A refresh replaces the data. A later page is appended in place to the adapter's
            // existing list, and then the whole list is redrawn.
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


    private class ContactHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Treats what 1 as a row tap, reading arg1 as an index into the current adapter's
            // data; an index outside that list throws.
            switch (msg.what) {
                case 1:
                    int position = msg.arg1;
                    CUserInfo info;
                    if (mContactType == GROUPS_TYPE) {
                        info = mGAdapter.getData().get(position);
                    } else {
                        info = mCAdapter.getData().get(position);
                    }

                    if (info != null) {
                        if (mActivityTYPE == TO_COMMUNICATE) {//去聊天
                            toCommunicateAction(info);
                        } else if (mActivityTYPE == 2) {//返回选中的id
                            sendToWho(info);
                        } else if (mActivityTYPE == 3) {//返回选中的信息
                            sendWhose(info);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 返回选中的联系人id
     */
    private void sendToWho(CUserInfo info) {
        // Hands back only the id under "data", plus the list type, then finishes the activity so
        // that the caller receives RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("data", info.getCId());
        intent.putExtra("contact_type", mContactType);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 返回选中的联系人信息
     */
    private void sendWhose(CUserInfo info) {
        Intent intent = new Intent();
        intent.putExtra("contact_type", mContactType);
        // Unlike sendToWho, "data" holds the whole entry rather than its id.
        intent.putExtra("data", info);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 去聊天
     */
    private void toCommunicateAction(CUserInfo info) {
        String imgUrl = info.getCImg();
        String id = info.getCId();
        String name = info.getCNick();
        // An entry with no image falls back to a fixed default portrait.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "http://www.images.example/default/default_photo.png";
        }
        // The chat service's cache is filled before the chat starts, so that the conversation can
        // show this name and portrait. Groups and single users use separate caches and separate
        // chat kinds.
        if (mContactType == ContactsListFragment.GROUPS_TYPE) {
            // 通过id, name, portraitUri 构造群信息
            Group group = new Group(id, name, Uri.parse(ImageUrlUtils.getImageUrl(imgUrl)));
            //群组提供群组名称群组头像url，加入群组聊天时，调用
            RongIM.getInstance().refreshGroupInfoCache(group);

            RongIM.getInstance().startGroupChat(getActivity(), id, name);
        } else {
            UserInfo userinfo = new UserInfo(id, name, Uri.parse(ImageUrlUtils.getImageUrl(imgUrl)));
            RongIM.getInstance().refreshUserInfoCache(userinfo);
            RongIM.getInstance().startPrivateChat(getActivity(), id, name);
        }
    }

    /**
     * 查看个人首页
     */
    private void viewPersonalHome(CUserInfo info) {
        // Opens the user's own dynamic list when the id matches the current account, and otherwise
        // the other user's home page; either way the id goes under key_userId.
        if (info != null) {
            String accountId = info.getCId();
            String currentId = UserManager.getCurrentUser().getId();

            boolean isMe = TextUtils.equals(accountId, currentId);
            Intent intent = new Intent(getActivity(), isMe ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_userId", isMe ? currentId : accountId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
