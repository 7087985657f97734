/*
 * Right-side dialog that lists live events for one event and user, loading them page by page
 * through the presenter with pull-to-refresh and load-more. initView sends the first request, and
 * the presenter answers through loadSuccess or loadFailed. Both stop the refresh indicators, and
 * loadSuccess replaces or extends the adapter's list depending on mPageNo. A row tap either hands
 * the pull URL to a LiveSelectListener and closes the dialog, or opens the event owner's home
 * page. The ids come from arguments read in onCreate, so instances need getInstance to carry them.
 */
package com.cyveren.running.find.videolive.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.find.videolive.adapter.LiveEventAdapter;
import com.cyveren.running.find.videolive.beans.LiveVideoEvent;
import com.cyveren.running.find.videolive.mvp.OnLivesListContract;
import com.cyveren.running.find.videolive.mvp.OnLivesListModel;
import com.cyveren.running.find.videolive.mvp.OnLivesListPresenter;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.openeyes.base.mvp.BaseDialogFragment;

import java.util.List;

public class AllLivesDialogFragment extends BaseDialogFragment<OnLivesListPresenter, OnLivesListModel>
        implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, OnItemClickListener, OnLivesListContract.View {

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecycleView;


    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;


    /**
     * Click types passed to onClick by the adapter: VIEW_PROFILE opens a home page and VIEW_LIVE
     * selects a stream.
     */
    public final static int VIEW_PROFILE = 0x01;
    public final static int VIEW_LIVE = 0x02;

    private LiveEventAdapter mAdapter;

    private LiveSelectListener mListener;


    /**
     * Pages loaded successfully since the last refresh. Requests always ask for page mPageNo + 1,
     * so the first request asks for page 1, and 0 here means nothing has been shown yet.
     */
    private int mPageNo = 0;

    private static final String KEY_USER_ID = "user";
    private static final String KEY_EVENTID = "event";


    /**
     * Replaced in onCreate by the argument values, which are null when the arguments bundle lacks
     * these keys.
     */
    private String mUserId = "";
    private String mEventId = "";

    /**
     * Stores both ids as fragment arguments, which the system keeps when it recreates the
     * fragment.
     */
    public static AllLivesDialogFragment getInstance(String eventId,String userId) {
        AllLivesDialogFragment fragment = new AllLivesDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EVENTID,eventId);
        args.putString(KEY_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_lives;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        // Starts without data; rows arrive through setData in loadSuccess.
        mAdapter = new LiveEventAdapter(getActivity(), null, this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mAdapter);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(viewHolder);
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setDelegate(this);
        // First request is for page 1 while mPageNo is still 0, so its result replaces the list.
        mPresenter.loadLives(mEventId, mUserId, 1);
    }

    public void showLoading(String content) {
    }

    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void loadFailed(String msg) {
        // Shows the empty image only when no page has loaded yet; a failed load-more keeps the
        // rows already shown.
        if (mPageNo == 0 && mNoDataImg != null) {
            mNoDataImg.setVisibility(View.VISIBLE);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void loadSuccess(List<LiveVideoEvent> events) {
        if (mRefreshLayout != null) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
        // An empty first page clears old rows and shows the empty image. An empty later page
        // leaves the list and mPageNo unchanged, so the next load-more asks for the same page
        // again.
        if (events == null || events.size() == 0) {
            if (mPageNo == 0) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                if (mNoDataImg != null) {
                    mNoDataImg.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        if (mNoDataImg != null) {
            mNoDataImg.setVisibility(View.GONE);
        }

        // Example: after a refresh mPageNo is 0, so page 1 replaces the list and mPageNo becomes
        // 1. The next load-more asks for page 2, appends it, and mPageNo becomes 2.
        if (mPageNo == 0) {
            mAdapter.setData(events);
        }else {
            mAdapter.getData().addAll(events);
        }

        mAdapter.notifyDataSetChanged();

        mPageNo = mPageNo + 1;
        Log.e("Size", events.size() + "");

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getString(KEY_USER_ID);
            mEventId = bundle.getString(KEY_EVENTID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This removes title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Places the dialog at the right edge with its own animation style, lets a touch outside
        // close it, and gives it an opaque black background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        params.windowAnimations = R.style.right_WindowAnimation;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(true);
        // Two thirds of the screen wide and full height. For example, a 1080 px wide screen gives
        // 1080 * 2 / 3 = 720 px, and integer division drops any remainder.
        window.setLayout(ScreenUtils.getScreenWidth(getActivity()) * 2 / 3, ScreenUtils.getScreenHeight(getActivity()));
        window.setBackgroundDrawable(new ColorDrawable(0xFF000000));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the layout in its loading-more state until loadSuccess or
        // loadFailed calls endLoadingMore.
        mPresenter.loadLives(mEventId, mUserId, mPageNo + 1);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before the request, so the answer counts as page 1 and replaces the list instead
        // of being appended.
        mPageNo = 0;
        mPresenter.loadLives(mEventId, mUserId, mPageNo + 1);
    }

    @Override
    public void onClick(int pos, int type) {
        // Any type other than the two constants is ignored.
        switch (type) {
            case VIEW_LIVE:

                LiveVideoEvent info = mAdapter.getItem(pos);
                // A null item makes the click do nothing and leaves the dialog open.
                if (info != null) {
                    //使用pull地址观看
                    if (mListener != null) {
                        mListener.onLiveSelected(info.getPullUrl(), info.getId(), mUserId);
                    }
                    // Closes the dialog after a valid selection even when no listener is set.
                    dismiss();
                }
                break;
            case VIEW_PROFILE:
                LiveVideoEvent user = mAdapter.getItem(pos);
                if (user != null) {
                    Intent intent = new Intent(getActivity(), OtherHomePageActivity.class);
                    Bundle bundle = new Bundle();
                    // The event's accountId, not mUserId, decides whose home page opens.
                    bundle.putString("key_userId", user.getAccountId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }

    }


    /**
     * Without this call a VIEW_LIVE click only dismisses the dialog, because no listener receives
     * the selection.
     */
    public void setmListener(LiveSelectListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the chosen event's pull URL and id, together with the user id the dialog was opened
     * with.
     */
    public interface LiveSelectListener {
        void onLiveSelected(String pullUrl, String liveId, String userId);
    }
}
