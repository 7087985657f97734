/*
 * Lets the user pick members from one of three friend lists (followed, fans or nearby), fetched
 * twenty at a time through ContactsController. onCreate reads the list type and builds the request
 * URL. onViewCreated binds the views and loads page one, and load-more from the refresh layout
 * asks for the next page; results come back through onLoadContactsSuccess. The nearby list also
 * needs a position, taken from the last saved one or from a fresh location fix that then reloads.
 * Row taps reach MemberSelectHandler, which toggles the tapped entry and redraws the grid of
 * chosen members.
 */
package com.cyveren.running.group.fragment;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.contactslist.adapter.ContactSelectAdapter;
import com.cyveren.running.find.contactslist.controllers.ContactsCallback;
import com.cyveren.running.find.contactslist.controllers.ContactsController;
import com.cyveren.running.group.adapter.MemberGridAdapter;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AddMemberFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ContactsCallback<OtherUserInfoEntity, GroupInfo> {
    /**
     * Argument keys written by getInstance and read back in onCreate.
     */
    public static final String TYPE_CONTACT = "contact_type";
    public static final String TYPE_ACTIVITY = "activity_type";
    /**
     * List types: initUrl maps each one to an endpoint, and NEAR_TYPE also makes loadData send a
     * position.
     */
    public static final int CONCERN_TYPE = 0;
    public static final int FANS_TYPE = 1;
    public static final int NEAR_TYPE = 2;
    public static final int TO_COMMUNICATE = 1;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.group_member_gridView)
    GridView gridView;
    TextView btn;

    private int mContactType;
    private String mURl;
    /**
     * Next page to request: set to 1 on refresh and advanced only in onLoadContactsSuccess, so
     * after a failed request the next load asks for the same page again.
     */
    private int mPageNo;
    private ContactsController mController;
    /**
     * Starts as the last saved location and may be null; it is replaced and saved when a location
     * fix arrives.
     */
    private LatLng mSelfPosition;

    private ContactSelectAdapter mCAdapter;

    private int mActivityTYPE = 1;

    private PositionHereTool mPositionHereTool;
    private MemberSelectHandler mHandler = new MemberSelectHandler();

    /**
     * Entities the user has selected, in the order they were selected; updateUI shows them in the
     * grid.
     */
    private List<OtherUserInfoEntity> userIds = new ArrayList<>();

    /**
     * The arguments go into a Bundle, so a fragment the system recreates keeps the same list type.
     */
    public static AddMemberFragment getInstance(int type, int activityType) {
        AddMemberFragment fragment = new AddMemberFragment();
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
        // Requires the fragment to have been made through getInstance; otherwise getArguments
        // returns null.
        mContactType = bundle.getInt(TYPE_CONTACT);
        mActivityTYPE = bundle.getInt(TYPE_ACTIVITY);

        mController = new ContactsController(getActivity(), this);
        mSelfPosition = UserManager.getLastLocation();
        // Must run before any loadData, which does nothing while mURl is empty.
        initUrl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @Bind fields are only set here, so initLayout has to come after this call.
        ButterKnife.bind(this, view);
        initLayout();
        loadData(true);
    }

    private void initLayout() {
        // Looked up in the hosting activity's layout, not in this fragment's view.
        btn = (TextView) getActivity().findViewById(R.id.member_add_contact_btn);
        // Starts with no data until the first successful refresh fills it; the adapter reports row
        // taps through mHandler.
        mCAdapter = new ContactSelectAdapter(getActivity(), null, mHandler);

        mRecycleView.setAdapter(mCAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.addItemDecoration(new DividerItemDecoration(1, getActivity()));

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(this);
        // Only load-more is enabled, which is why onBGARefreshLayoutBeginRefreshing can stay
        // empty.
        mRefreshLayout.setPullDownRefreshEnable(false);
    }

    private void initLocation() {
        // A load-more before the first fix comes here again; the earlier client is released first.
        if (mPositionHereTool != null) {
            mPositionHereTool.deactivate();
        }
        mPositionHereTool = new PositionHereTool();
        mPositionHereTool.setmOnLocationRefreshDelegate(new PositionHereTool.OnLocationRefreshDelegate() {
            @Override
            public void onLocationRefresh(int status, AMapLocation location) {
                // A null location is ignored, so no nearby list is loaded until a later fix
                // arrives.
                if (location != null) {
                    mSelfPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    // Saving the position lets later instances start from it without locating
                    // again.
                    UserManager.saveLocation(mSelfPosition);
                    // mSelfPosition is now set, so this reload takes the branch that sends
                    // coordinates.
                    loadData(true);
                }
            }

            @Override
            public void onLocationGpsPower(int xy) {
            }

            @Override
            public void onLocationRereshFailed(String error) {
                ToastUtils.getInstance().show("请打开获取位置权限");
            }
        });

        mPositionHereTool.startLocation(PositionHereTool.getLocationOption(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated locates again if the view is made anew.
        if (mPositionHereTool != null) {
            mPositionHereTool.deactivate();
        }
    }

    /**
     * A type outside these three cases leaves mURl null, and loadData then does nothing.
     */
    private void initUrl() {
        switch (mContactType) {
            case CONCERN_TYPE:
                mURl = URLConstants.BASE_URL + "/friends/list/follow";
                break;
            case FANS_TYPE:
                mURl = URLConstants.BASE_URL + "/friends/list/fans";
                break;
            case NEAR_TYPE:
                mURl = URLConstants.BASE_URL + "/friends/list/near";
                break;
        }
    }

    /**
     * Returns an empty list until initLayout has created the adapter.
     */
    public List<String> getSelectedIds() {
        return mCAdapter != null ? mCAdapter.getSelectedIds() : new ArrayList<String>();
    }

    public List<String> getSelectedNames() {
        return mCAdapter != null ? mCAdapter.getSelectedNames() : new ArrayList<String>();
    }

    /**
     * Example: a refresh requests pageNo 1 with pageSize 20; its success sets mPageNo to 2, so the
     * next load-more requests page 2.
     */
    public void loadData(boolean isRefresh) {
        if (!TextUtils.isEmpty(mURl)) {
            if (isRefresh) {
                mPageNo = 1;
            }
            final RequestParams params = new RequestParams();
            params.put("accountId", UserManager.getCurrentUser().getId());
            params.put("pageNo", mPageNo);
            params.put("pageSize", 20);
            if (mContactType == NEAR_TYPE) {
                if (mSelfPosition == null) {
                    // the nearby list needs a position first; loading resumes once it is located
                    initLocation();
                } else {
                    params.put("longitude", Double.valueOf(mSelfPosition.longitude));
                    params.put("latitude", Double.valueOf(mSelfPosition.latitude));
                    mController.loadNearContacts(mURl, params, isRefresh);
                }
            } else {
                params.put("pageNo", mPageNo);
                params.put("pageSize", 20);
                mController.loadContacts(mURl, params, isRefresh);
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the layout in its loading-more state until onLoadContactsSuccess
        // calls endLoadingMore.
        loadData(false);
        return true;
    }


    @Override
    public void onLoadContactsSuccess(List<OtherUserInfoEntity> users, boolean isRefresh) {
        // The page advances only when data actually arrives, which keeps it in step with the rows
        // already shown.
        mPageNo++;
        mRefreshLayout.endLoadingMore();
        // A refresh replaces the list. A load-more appends to the adapter's existing list, so a
        // refresh must have set that list first.
        if (isRefresh) {
            mCAdapter.setData(users);
        } else {
            mCAdapter.getData().addAll(users);
        }
        mCAdapter.notifyDataSetChanged();

    }


    @Override
    public void onLoadGroupsSuccess(List<GroupInfo> groups, boolean isRefresh) {

    }

    /**
     * Builds a new grid adapter on every call; the handler passes the live userIds list.
     */
    public void updateUI(List<OtherUserInfoEntity> ids) {
        gridView.setVisibility(View.VISIBLE);
        MemberGridAdapter memberGridAdapter = new MemberGridAdapter(ids, getActivity());
        gridView.setAdapter(memberGridAdapter);

    }

    private class MemberSelectHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            OtherUserInfoEntity entity;
            int position;
            // What 1 means a row was tapped, and arg1 holds that row's position in the adapter
            // data.
            switch (msg.what) {
                case 1:
                    position = msg.arg1;
                    entity = mCAdapter.getData().get(position);
                    // The flag is flipped on the adapter's own entity, so the row and userIds stay
                    // in step: an entity is added when it becomes selected and removed on the next
                    // tap.
                    entity.setSelected(!entity.isSelected());
                    mCAdapter.notifyItemChanged(position);
                    if (entity.isSelected()) {
                        userIds.add(entity);
                    } else {
                        // remove matches through equals, and the object passed here is the same
                        // one that was added.
                        userIds.remove(entity);
                    }
                    updateUI(userIds);
                    break;
            }
        }
    }
}
