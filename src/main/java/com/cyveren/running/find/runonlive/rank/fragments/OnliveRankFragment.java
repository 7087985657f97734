/*
 * Shows the live-run ranking in a RecyclerView inside a BGARefreshLayout, with pull-down refresh
 * turned off and load-more declined. Rank data is pushed in from outside through onUpdateUserInfo
 * or refreshRank, which replace the adapter's self user and list and redraw everything. Row taps
 * come back through onClickItem: adapter position 0 means the self user, and position n means list
 * item n-1. PRAISE updates local state, redraws the row and sends a request through
 * RankController. VIEW_OTHER_HOME opens the viewer's own or another user's page. Both need
 * mDataProvider, which only getInstance sets, for the event id and the logged-in user id.
 */
package com.cyveren.running.find.runonlive.rank.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.DividerDecoration;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.find.runonlive.main.view.RunOnliveView;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.rank.adapter.RankAdapter;
import com.cyveren.running.find.runonlive.rank.controllers.RankController;
import com.cyveren.running.find.runonlive.rank.controllers.RankView;
import com.cyveren.running.find.runonlive.rank.data.RankDataManager;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import java.util.List;

/**
 * 陪跑排行榜
 */
public class OnliveRankFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ItemClickListener, RankView {
    private static final String KEY_IS_REALCHANGE_DATA = "key_real_change";
    /**
     * Matches the whatItem value 1 that TopRankingViewHolder sends after its praise animation.
     */
    public static final int PRAISE = 1;
    public static final int VIEW_OTHER_HOME = 2;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;
    /**
     * Set only by getInstance. A fragment built any other way has null here, which makes
     * praiseRequest return early and viewUserHome do nothing.
     */
    protected RunOnliveView mDataProvider;
    private RankController mController;
    private RankAdapter mAdapter;


    public static OnliveRankFragment getInstance(RunOnliveView view) {
        OnliveRankFragment fragment = new OnliveRankFragment();
        fragment.mDataProvider = view;
        return fragment;
    }

    private void initLayout() {
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), false));
        mRefreshLayout.setDelegate(this);
        // The refresh callback below is empty, so keeping pull-down off means the user never
        // starts a refresh that nothing ends.
        mRefreshLayout.setPullDownRefreshEnable(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mAdapter already exists because onCreate runs before onViewCreated.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the layout no more data will load.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public void onClickItem(int position, int whatitem) {
        switch (whatitem) {
            case PRAISE:
                if (position == 0) {
                    praiseRequest(mAdapter.getSelfUserInfo(), position);
                } else {
                    praiseRequest(mAdapter.getUserList().get(position - 1), position);
                }
                break;
            case VIEW_OTHER_HOME:
                if (position == 0) {
                    viewUserHome(mAdapter.getSelfUserInfo());
                } else {
                    viewUserHome(mAdapter.getUserList().get(position - 1));
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mController = new RankController(this, getActivity());
        // The adapter starts with a null list and is filled later by onUpdateUserInfo or
        // refreshRank.
        mAdapter = new RankAdapter(getActivity(), null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onlive_rank, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so the layout and list must not be touched between here and the
        // next onViewCreated.
        ButterKnife.unbind(this);
    }

    /**
     * Same effect as refreshRank: both replace the self user and the list and redraw all rows.
     * Only the order of the two setters differs.
     */
    public void onUpdateUserInfo(List<RunUserInfo> list, RunUserInfo selfUserInfo) {
        mAdapter.setSelfUserInfo(selfUserInfo);
        mAdapter.setUserList(list);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initLayout, which reads the bound fields.
        ButterKnife.bind(this, view);
        initLayout();
    }

    /**
     * 点赞
     *
     * @param userInfo user info
     * @param position position
     */
    private void praiseRequest(RunUserInfo userInfo, int position) {
        if (mDataProvider == null) {
            return;
        }
        //数据是否是伪造的点赞 ，这里的点赞数和是否点赞，都当成本地的{实际的要发给服务器}
        if (RankDataManager.getInstance().isMockData()) {
            RankDataManager.getInstance().praise(userInfo.getAccountId());
        } else {
            userInfo.setPraise(true);
            userInfo.setPraiseNum(userInfo.getPraiseNum() + 1);
        }

        // Redraws the row before the request, so the new count shows without waiting for the
        // server. The request goes out in both modes.
        mAdapter.notifyItemChanged(position);
        mController.requestPraise(mDataProvider.getEventId(), userInfo.getAccountId(), mDataProvider.getCurrentUserId());
    }


    public void refreshRank(List<RunUserInfo> list, RunUserInfo selfUserInfo) {
        mAdapter.setUserList(list);
        mAdapter.setSelfUserInfo(selfUserInfo);
        mAdapter.notifyDataSetChanged();
    }

    public void praiseSuccess() {

    }

    /**
     * 浏览用户主页
     *
     * @param userInfo 用户信息
     */
    private void viewUserHome(RunUserInfo userInfo) {
        if (userInfo == null) {
            Log.e("OnliveRankFragment", "用户信息不存在！");
            return;
        }
        if (mDataProvider != null) {
            String userId = userInfo.getAccountId();
            String loginId = mDataProvider.getCurrentUserId();

            // TextUtils.equals treats two nulls as equal, so a missing account id and a missing
            // login id count as self.
            boolean isSelf = TextUtils.equals(userId, loginId);

            // The viewer's own entry opens SelfDynamicListActivity, and anyone else's opens
            // OtherHomePageActivity. Both receive the id under "key_userId".
            Intent intent = new Intent(getActivity(), isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_userId", isSelf ? loginId : userId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
