/*
 * Shows one list to forward images to (followed users, fans or the user's groups), loaded page by
 * page through ContactsController. The adapter for the shown type sends check, uncheck and send
 * messages to ForwardSelectHandler, which collects user ids and group ids. A send message makes
 * sendToWho post every image URI from ForwardListActivity as a Rong IM image message to the
 * selected targets. The first successful send clears its id list and closes the activity.
 */
package com.cyveren.running.group.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.contactslist.controllers.ContactsCallback;
import com.cyveren.running.find.contactslist.controllers.ContactsController;
import com.cyveren.running.group.activity.ForwardListActivity;
import com.cyveren.running.group.adapter.ForwardContactsAdapter;
import com.cyveren.running.group.adapter.ForwardGroupsAdapter;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.loopj.android.http.RequestParams;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class ForwardListFragment extends Fragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, ContactsCallback<OtherUserInfoEntity, GroupInfo> {
    public static final String TYPE_CONTACT = "contact_type";
    public static final String TYPE_ACTIVITY = "activity_type";
    public static final int CONCERN_TYPE = 0;
    public static final int FANS_TYPE = 1;
    public static final int GROUPS_TYPE = 2;
    /**
     * Codes that the adapters send to ForwardSelectHandler; each check or uncheck message carries
     * the id as a String in obj.
     */
    public static final int TO_PEOPLE_CHECK = 1;
    public static final int TO_PEOPLE_UNCHECK = 2;
    public static final int TO_GROUP_CHECK = 3;
    public static final int TO_GROUP_UNCHECK = 4;
    public static final int TO_COMMUNICATE = 5;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    private int mContactType;
    private String mURl;
    private int mPageNo;
    private ContactsController mController;

    /**
     * initLayout creates only one of these two adapters, chosen by mContactType; the other stays
     * null.
     */
    private ForwardContactsAdapter mCAdapter;
    private ForwardGroupsAdapter mGAdapter;

    private int mActivityTYPE = 1;

    private ForwardSelectHandler mHandler = new ForwardSelectHandler();
    /**
     * Ids in the order they were checked; an uncheck removes the first matching String.
     */
    List<String> userIds = new ArrayList<>();
    List<String> groupIds = new ArrayList<>();
    /**
     * Image URIs as strings, read from ForwardListActivity in onAttach.
     */
    private List<String> uris = new ArrayList<>();

    public static ForwardListFragment getInstance(int type, int activityType) {
        ForwardListFragment fragment = new ForwardListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_CONTACT, type);
        args.putInt(TYPE_ACTIVITY, activityType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires the fragment to have been made through getInstance; otherwise the bundle is
        // null.
        mContactType = bundle.getInt(TYPE_CONTACT);
        mActivityTYPE = bundle.getInt(TYPE_ACTIVITY);
        mController = new ContactsController(getActivity(), this);
        initUrl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forward_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initLayout();
        loadData(true);
    }

    private void initLayout() {
        // re-reads the image uris from the hosting activity
        onAttach(getActivity());
        // Groups get the group adapter and every other type gets the contacts adapter, so each
        // load callback depends on its matching adapter.
        if (mContactType == GROUPS_TYPE) {
            mGAdapter = new ForwardGroupsAdapter(getActivity(), null, mHandler);
            mRecycleView.setAdapter(mGAdapter);
        } else {
            mCAdapter = new ForwardContactsAdapter(getActivity(), null, mHandler);
            mRecycleView.setAdapter(mCAdapter);
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.addItemDecoration(new DividerItemDecoration(1, getActivity()));

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setPullDownRefreshEnable(false);
    }

    /**
     * A type outside these three leaves mURl null, and loadData then sends nothing.
     */
    private void initUrl() {
        switch (mContactType) {
            case CONCERN_TYPE:
                mURl = URLConstants.BASE_URL + "/friends/list/follow";
                break;
            case FANS_TYPE:
                mURl = URLConstants.BASE_URL + "/friends/list/fans";
                break;
            case GROUPS_TYPE:
                mURl = URLConstants.BASE_URL + "/group/list";
                break;
        }
    }

    /**
     * For groups, mURl only decides whether to load, because loadGroups receives just the params.
     * Paging works as in AddMemberFragment: refresh asks for page 1 and each success advances the
     * page.
     */
    public void loadData(boolean isRefresh) {
        if (!TextUtils.isEmpty(mURl)) {
            if (isRefresh) {
                mPageNo = 1;
            }
            RequestParams params = new RequestParams();
            params.put("accountId", UserManager.getCurrentUser().getId());
            params.put("pageNo", mPageNo);
            params.put("pageSize", 20);
            if (mContactType == GROUPS_TYPE) {
                mController.loadGroups(params, isRefresh);
            } else {
                mController.loadContacts(mURl, params, isRefresh);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires the host to be a ForwardListActivity; any other activity makes this cast throw
        // ClassCastException.
        uris = ((ForwardListActivity) activity).getUris();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the layout loading until a success callback calls endLoadingMore.
        loadData(false);
        return true;
    }

    @Override
    public void onLoadContactsSuccess(List<OtherUserInfoEntity> users, boolean isRefresh) {
        // As with contacts, the page moves on only when a response arrives, so a failed load-more
        // is retried with the same page.
        mPageNo++;
        mRefreshLayout.endLoadingMore();
        if (isRefresh) {
            mCAdapter.setData(users);
        } else {
            mCAdapter.getData().addAll(users);
        }
        mCAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadGroupsSuccess(List<GroupInfo> groups, boolean isRefresh) {
        mPageNo++;
        mRefreshLayout.endLoadingMore();
        if (isRefresh) {
            mGAdapter.setData(groups);
        } else {
            mGAdapter.getData().addAll(groups);
        }
        mGAdapter.notifyDataSetChanged();
    }

    private void sendToWho() {
        for (int i = 0; i < uris.size(); i++) {
            // Each URI becomes one ImageMessage and is passed as both of its URI arguments.
            ImageMessage imageMessage = ImageMessage.obtain(Uri.parse(uris.get(i)), Uri.parse(uris.get(i)));

            // If any user is selected, only users receive the images, and groups are sent to only
            // when no user is selected. Example: 2 images and 3 users give 6 sends and none to
            // groups.
            if (userIds.size() > 0) {
                for (int j = 0; j < userIds.size(); j++) {
                    RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, userIds.get(j), imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            // getActivity is null once the fragment is detached, and then the
                            // toast is skipped.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onSuccess(Message message) {
                            // The first success clears the user selection and asks the activity to
                            // close.
                            userIds.clear();
                            if (getActivity() != null) {
                                ((ForwardListActivity)getActivity()).closeActivity();
                            }
                        }

                        @Override
                        public void onProgress(Message message, int i) {
                        }
                    });
                }
            } else {
                for (int k = 0; k < groupIds.size(); k++) {
                    RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.GROUP, groupIds.get(k), imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onSuccess(Message message) {
                            // Same as for users: the first group send that succeeds clears
                            // groupIds and closes the activity.
                            groupIds.clear();
                            if (getActivity() != null) {
                                ((ForwardListActivity)getActivity()).closeActivity();
                            }
                        }

                        @Override
                        public void onProgress(Message message, int i) {
                        }
                    });
                }
            }
        }
    }

    private class ForwardSelectHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            String id;
            switch (msg.what) {
                case TO_PEOPLE_CHECK:
                    // obj must hold the id as a String; any other type fails this cast.
                    id = (String) msg.obj;
                    userIds.add(id);
                    saveUserIds(userIds);
                    break;
                case TO_PEOPLE_UNCHECK:
                    id = (String) msg.obj;
                    userIds.remove(id);
                    saveUserIds(userIds);
                    break;
                case TO_GROUP_CHECK:
                    id = (String) msg.obj;
                    groupIds.add(id);
                    saveGroupIds(groupIds);
                    break;
                case TO_GROUP_UNCHECK:
                    id = (String) msg.obj;
                    groupIds.remove(id);
                    saveGroupIds(groupIds);
                    break;
                // Sends to whatever is selected when this message is handled.
                case TO_COMMUNICATE:
                    sendToWho();
                    break;
            }
        }
    }

    public void saveUserIds(List<String> ids) {
        userIds = ids;
    }

    public void saveGroupIds(List<String> ids) {
        groupIds = ids;
    }
}
