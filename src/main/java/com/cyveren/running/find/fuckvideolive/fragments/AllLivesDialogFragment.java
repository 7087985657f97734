/*
 * Shows a right-side dialog that lists live video events as a paged list, with pull-down refresh
 * and load-more. getInstance stores the event id and user id as arguments, and onCreate reads them
 * back. Every load passes both ids to the presenter, and initView requests page 1 at once. Results
 * arrive in loadSuccess or loadFailed, which stop the spinners and then replace or append the
 * adapter's data according to mPageNo. Tapping an item's profile view opens that account's home
 * page. Tapping its live view hands the stream to the listener registered through setmListener and
 * closes the dialog.
 */
package com.cyveren.running.find.fuckvideolive.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.find.fuckvideolive.adapter.LiveEventAdapter;
import com.cyveren.running.find.fuckvideolive.beans.LiveVideoEvent;
import com.cyveren.running.find.fuckvideolive.mvp.OnLivesListContract;
import com.cyveren.running.find.fuckvideolive.mvp.OnLivesListModel;
import com.cyveren.running.find.fuckvideolive.mvp.OnLivesListPresenter;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.openeyes.base.mvp.BaseDialogFragment;

import java.util.List;

/**
 * 正在直播的列表
 */
public class AllLivesDialogFragment  extends BaseDialogFragment<OnLivesListPresenter, OnLivesListModel> implements
        View.OnClickListener ,BGARefreshLayout.BGARefreshLayoutDelegate,
        OnItemClickListener,OnLivesListContract.View {
    private static final String KEY_USER_ID="user";
    private static final String KEY_EVENTID="event";
    /**
     * These are the view ids the adapter reports through onClick(int, int), which switches on
     * them.
     */
    public static final int VIEW_PROFILE = 1;
    public static final int VIEW_LIVE = 2;
    /**
     * This empty default survives only when there are no arguments; if a key is missing,
     * Bundle.getString returns null and overwrites it.
     */
    private String mUserId="";
    private String mEventId="";
    private LiveEventAdapter mAdapter;
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;
    @Bind(R.id.list_recycleview)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    /**
     * Number of pages loaded so far; every request asks for mPageNo + 1. For example, after two
     * successful loads it is 2 and load-more asks for page 3, while 0 means the next success
     * replaces the list.
     */
    private int mPageNo = 0;
    private OnLiveSelectedListener mListener;


    /**
     * Putting the ids into the arguments keeps them available when the system recreates the
     * fragment.
     */
    public static AllLivesDialogFragment getInstance(String eventId,String userId){
        AllLivesDialogFragment fragment=new AllLivesDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putString(KEY_EVENTID,eventId);
        bundle.putString(KEY_USER_ID,userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            mUserId=bundle.getString(KEY_USER_ID);
            mEventId=bundle.getString(KEY_EVENTID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置Dialog无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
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
        // The adapter starts with no data, and this fragment is its item listener, so taps come
        // back through onClick(int, int).
        mAdapter=new LiveEventAdapter(getActivity(),null,this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setDelegate(this);
        // The first load asks for page 1 while mPageNo is still 0, so a success replaces the data
        // and sets mPageNo to 1.
        mPresenter.loadLives(mEventId,mUserId,1);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.RIGHT; // 显示在右侧
        lp.windowAnimations = R.style.right_WindowAnimation; //设置窗口动画
        dialogWindow.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true); // 外部点击取消
        //设置宽度
        dialogWindow.setLayout(ScreenUtils.getScreenWidth(getActivity()) * 2 / 3, ScreenUtils.getScreenHeight(getActivity()));
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void loadSuccess(List<LiveVideoEvent> events) {
        // Both spinners are ended, whichever one started this load. The null check covers a result
        // that arrives after the bound fields were cleared.
        if (mRefreshLayout != null) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
        // mPageNo is not advanced on an empty or null page, so the next load-more asks for the
        // same page again. The placeholder appears only when nothing has been loaded yet.
        if (events == null || events.size() == 0) {
            if (mPageNo == 0 && mNoDataImg != null) {
                mNoDataImg.setVisibility(View.VISIBLE);
            }
            return;
        }
        // On page 0 the new events replace the adapter's data. On later pages they are appended in
        // place to the list that getData returns.
        if (mPageNo == 0) {
            if (mNoDataImg != null) {
                mNoDataImg.setVisibility(View.GONE);
            }
            mAdapter.setData(events);
        } else {
            mAdapter.getData().addAll(events);
        }
        mAdapter.notifyDataSetChanged();
        // mPageNo advances only after rows were shown; a refresh sets it to 0, and a success then
        // leaves it at 1.
        mPageNo++;
        Log.e("Size",events.size()+"");
    }

    @Override
    public void loadFailed(String msg) {
        // A failure on the first page shows the placeholder. A failed load-more keeps the existing
        // rows and mPageNo, so the next attempt requests the same page.
        if (mPageNo == 0 && mNoDataImg != null) {
            mNoDataImg.setVisibility(View.VISIBLE);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(int position, int viewId) {
        // Ids other than VIEW_PROFILE and VIEW_LIVE are ignored.
        switch (viewId) {
            case VIEW_PROFILE:
                LiveVideoEvent event = (LiveVideoEvent) mAdapter.getItem(position);
                if (event != null) {
                    //打开主页
                    Intent intent = new Intent(getActivity(), OtherHomePageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_userId", event.getAccountId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case VIEW_LIVE:
                event = (LiveVideoEvent) mAdapter.getItem(position);
                if (event != null) {
                    // Without a listener the dialog still closes, but the selection goes nowhere.
                    if(mListener!=null){
                        mListener.onLiveSelected(event.getPullUrl(),event.getId(),mUserId);
                    }
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 0 makes the result replace the list rather than append to it; the request
        // is for page 1.
        mPageNo = 0;
        mPresenter.loadLives(mEventId,mUserId,mPageNo+1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the layout in its loading-more state until loadSuccess or
        // loadFailed calls endLoadingMore. Every attempt asks for the page after the last one
        // loaded.
        mPresenter.loadLives(mEventId,mUserId,mPageNo+1);
        return true;
    }

    /**
     * The event's id is passed as roomId, and the third argument is the user id this dialog was
     * created with.
     */
    public interface OnLiveSelectedListener{

        public void onLiveSelected(String pullUrl,String roomId,String userId);
    }

    public void setmListener(OnLiveSelectedListener mListener) {
        this.mListener = mListener;
    }
}
