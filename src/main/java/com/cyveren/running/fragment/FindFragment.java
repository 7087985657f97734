/*
 * Builds a discovery screen with a banner of recommended marathons, a list of ranking races,
 * shortcut buttons to other screens, and a live card showing today's step count. initView creates
 * and attaches a FindPresenter, lays out the views, requests both lists, and binds the step
 * service. The presenter answers through onListSuccess and onGetrecommendSuccess, which refill the
 * adapter and rebuild the banner. Once the service connects, a Handler polls the step count every
 * 3 seconds and uploads it every 3 minutes; onDestroyView cancels those loops and unbinds. Most
 * clicks are throttled by FastDoubleClickTools, and most also require a login.
 */
package com.cyveren.running.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.activity.TeamListRoomActivity;
import com.cyveren.running.adapter.RankRaceRecylerAdapter;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.bean.RankRaceBean;
import com.cyveren.running.bean.RankRaceListBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.FindContact;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.core.UploadManager;
import com.cyveren.running.inteface.YindaoListener;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.presenter.FindPresenter;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideImageLoader;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own banner, list-item, refresh and load-more listener, so initLayout and
 * initBanner register it by passing this.
 */
public class FindFragment extends BaseMvpFragment<FindPresenter> implements FindContact.View,
        OnBannerListener, RankRaceRecylerAdapter.OnItemClickListener
        ,OnLoadMoreListener, OnRefreshListener{
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_more_marathon)
    LinearLayout llMoreMarathon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_more_list)
    LinearLayout llMoreList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.bg_run_together)
    ImageView bgRunTogether;
    @BindView(R.id.iv_msg_circle)
    ImageView ivMsgCircle;
    @BindView(R.id.iv_my_race)
    LinearLayout ivMyRace;
    @BindView(R.id.iv_creat_race)
    LinearLayout ivCreatRace;
    @BindView(R.id.iv_jiantou)
    ImageView ivJiantou;
    @BindView(R.id.icon_guize)
    ImageView iconGuize;
    @BindView(R.id.rl_today_step)
    RelativeLayout rlTodayStep;
    @BindView(R.id.tv_today_step_title)
    TextView tvTodayStepTitle;
    @BindView(R.id.tv_today_step_content)
    TextView tvTodayStepContent;
    @BindView(R.id.ll_run_together)
    FrameLayout llRunTogether;
    /**
     * Stays null until onServiceConnected runs and is reset to null in onDestroyView; the refresh
     * loop skips reading steps while it is null.
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * A non-null value marks a live binding that onDestroyView must unbind exactly once; the field
     * is cleared afterwards so a second teardown skips the unbind.
     */
    private ServiceConnection mStepConnection;
    /**
     * Must be set before onCreateView whenever the guide count is above 5, because the layout
     * listener calls it directly.
     */
    YindaoListener yindaoListener;

    public void setYindaoListener(YindaoListener yindaoListener) {
        this.yindaoListener = yindaoListener;
    }

    RankRaceRecylerAdapter recycleAdapter;
    /**
     * Banner slides are built from this list in order, so a banner click position indexes straight
     * into it.
     */
    List<MarathonDetail> marathonDetails = new ArrayList<>();
    /**
     * images and titles are cleared and refilled together in initBanner, so both always have the
     * same length.
     */
    List<String> images = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * onItemClick reads races from this list by position, and onListSuccess replaces the reference
     * so it matches the data just given to the adapter.
     */
    List<RankRaceBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter is attached before the first request so its callbacks have a view to
        // report to.
        mPresenter = new FindPresenter();
        mPresenter.attachView(this);
        initLayout();
        initData();
        AppData.getInstance().getUserData();
        // The same two requests, with the same arguments, run again when the tab becomes visible
        // and on pull-to-refresh.
        mPresenter.rankRaceList(1, 10);
        mPresenter.getRecommend();
        // Runs last because the service callback calls updateStepCount, which writes to views that
        // initLayout has already set up.
        initTodayStep();
    }

    private void initLayout() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.FixedBehind));    //在内容之下的固定样式
        refreshLayout.setRefreshHeader(new MyHeader(getContext()));//下拉样式
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off, so only the rows from the single rankRaceList request are ever
        // shown; onLoadMore just closes the footer.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with the same empty list instance that the field holds.
        recycleAdapter = new RankRaceRecylerAdapter(list, getContext());
        recycleAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recycleAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Shows a single blank slide until the recommendations arrive.
        initBanner(true);
        GlideUtils.loadGif(getContext(),"file:///android_asset/gif/bg_run_team.gif",bgRunTogether);
        GlideUtils.loadGif(getContext(),"file:///android_asset/gif/jiantou.gif",ivJiantou);
    }

    public void initData() {
        // ivHead is checked because setUserVisibleHint can call this before the views are bound.
        if (AppData.getInstance().getUserData() != null && ivHead != null) {
            GlideUtils.loadCircleImage(getContext(), AppData.getInstance().getUserData().getImage(), ivHead);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
            if (mPresenter != null) {
                mPresenter.rankRaceList(1, 10);
                mPresenter.getRecommend();
            }
            // Unlike the handler loop, this uploads without comparing to mStepSumBefore, even when
            // the sum is 0.
            UploadManager.getInstance().uploadToadyStep(mStepSum,null);
        }
    }

    private void initBanner(boolean isEmptyData) {
        // The banner's parent must be a LinearLayout for this cast to succeed.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width=DensityUtils.getScreenW(getContext());
        // Height is the screen width divided by 2.35, truncated to an int; for example, a width of
        // 1080 px gives 459 px.
        layoutParams.height=(int)((DensityUtils.getScreenW(getContext())/2.35f));
       banner.setLayoutParams(layoutParams);
        if (banner != null) {
            // Autoplay is stopped before the image list is cleared and rebuilt, then start() below
            // begins a new run.
            banner.stopAutoPlay();
        }
        images.clear();
        titles.clear();
        if (marathonDetails.size() > 0) {
            for (int i = 0; i < marathonDetails.size(); i++) {
                images.add(marathonDetails.get(i).getImage());
                // Each slide gets an empty title to keep titles the same length as images.
                titles.add("");
            }
        }
        // The blank entry is appended after any existing details. If true is passed after earlier
        // data, the old slides stay and the blank one comes last.
        if (isEmptyData) {
            images.add("");
            titles.add("");
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);// 设置banner样式(显示圆形指示器)
        banner.setImageLoader(new GlideImageLoader());// 设置图片加载器
        banner.setImages(images);// 设置图片集合
        banner.setBannerAnimation(Transformer.Default);// 设置banner动画效果
        banner.setBannerTitles(titles);// 设置标题集合
        banner.isAutoPlay(true);// 设置自动轮播
        // Slides advance every 5000 ms.
        banner.setDelayTime(5000);// 设置轮播时间
        banner.setIndicatorGravity(BannerConfig.CENTER);// 设置指示器位置
        //  图片点击事件需要配合 setOnBannerListener才能生效
        banner.setOnBannerListener(this);
        // banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is tied to onStart and onStop, so the banner only turns while the fragment is
        // started.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        // Removing every message ends both self-reposting step loops, so no handler callback
        // writes to views after they are destroyed.
        mDelayHandler.removeCallbacksAndMessages(null);
        if (mStepConnection != null) {
            getContext().unbindService(mStepConnection);
            mStepConnection = null;
            iSportStepInterface = null;
        }
        super.onDestroyView();
    }


    @OnClick({R.id.rl_today_step,R.id.ll_more_marathon, R.id.ll_more_list, R.id.icon_guize, R.id.iv_head, R.id.iv_creat_race, R.id.iv_my_race, R.id.ll_run_together,R.id.iv_msg})
    public void onViewClicked(View view) {
        // All clicks pass through the throttle first, so a rapid second tap does nothing.
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            switch (view.getId()) {

                case R.id.ll_more_marathon:
                    ViewJump.toMarathonList(getActivity());
                    break;
                case R.id.ll_more_list:
                    ViewJump.toRankRaceList(getActivity());
                    break;
                case R.id.icon_guize:
                    ViewJump.toWebActivity(getContext(), ApiUrl.PAOPAO_GAME_RULE, "比赛规则");
                    break;
                case R.id.iv_head:
                    // The screens here, except the lists, rules and notices, open only when
                    // isLogin returns true.
                    if (AppData.getInstance().isLogin(getContext())) {
                        ViewJump.toMyRankGrade(getActivity());
                    }
                    break;
                case R.id.iv_creat_race:
                    if (AppData.getInstance().isLogin(getActivity())) {
                        ViewJump.toCreateRankRace(getActivity());
                    }
                    break;
                case R.id.iv_my_race:
                    if (AppData.getInstance().isLogin(getActivity())) {
                        ViewJump.toMyRaceActivity(getActivity());
                    }
                    break;
                case R.id.ll_run_together:
                    if (AppData.getInstance().isLogin(getActivity())) {
                        startActivity(new Intent(getContext(), TeamListRoomActivity.class));
                    }
                    break;
                case R.id.rl_today_step:
                    if (AppData.getInstance().isLogin(getContext())) {
                        ViewJump.toTodayStepActivity(getActivity(),mStepSum);
                    }
                    break;
                case R.id.iv_msg:
                    ViewJump.toSystemNoticeActivity(getActivity());
                    break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that super inflated from getLayoutId.
        ButterKnife.bind(this, view);
        // The guide is shown only when the stored count is above 5. Afterwards the count is set to
        // 5, so later view creations skip it.
        int ydNum = SharedPreferenceUtils.getYinDaoNum(getActivity());
        LogUtils.d("ydNum:", ydNum + " ：剩下：" + 5);
        if (ydNum > 5) {
            llRunTogether.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect frame = new Rect();
                    Point p = new Point();
                    // Captures the visible on-screen bounds and offset of the run-together tile so
                    // the guide overlay can be placed over it.
                    llRunTogether.getGlobalVisibleRect(frame, p);
                    yindaoListener.creatMyRaceView(llRunTogether, frame, p);
                    // Removed on the first pass so the guide is created only once per view.
                    llRunTogether.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    SharedPreferenceUtils.setYinDaoNum(getActivity(), 5);
                }
            });
        }
        return view;
    }

    @Override
    public void onListSuccess(RankRaceListBean rankRaceListBean) {
        // The adapter and the field are given the same new list, so click positions map to the
        // rows on screen.
        recycleAdapter.setDatas(rankRaceListBean.getList());
        list = rankRaceListBean.getList();
        recycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListFailed(String msg) {

    }

    @Override
    public void onGetrecommendSuccess(List<MarathonDetail> marathonDetails) {

        // A non-empty result replaces the stored details and builds the banner without the blank
        // slide. A null or empty result keeps the old details and adds the blank slide.
        if (marathonDetails != null && marathonDetails.size() > 0) {
            this.marathonDetails.clear();
            this.marathonDetails.addAll(marathonDetails);
            initBanner(false);
        } else {
            initBanner(true);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * 跳转排位赛详情
     *
     * @param pkId
     */
    public void jumpRankRace(int pkId) {
        ViewJump.toRankRaceInfoActivity(getActivity(), pkId);
    }

    @Override
    public void OnBannerClick(int position) {
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            // The size check rejects the trailing blank slide, whose position equals
            // marathonDetails.size().
            if (AppData.getInstance().isLogin(getActivity()) &&
                    position < marathonDetails.size()) {
                MarathonDetail marathonDetail = marathonDetails.get(position);
                // The access token is read only after the login check has passed.
                ViewJump.toMarathonDetailWebActivity(getActivity(), 0,
                        marathonDetail.getId(), marathonDetail.isIsEnroll(), AppData.getInstance().getTokenData().getAccess_token());
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            if (AppData.getInstance().isLogin(getContext())) {
                // The position indexes the list last set by onListSuccess, which is the adapter's
                // data.
                jumpRankRace(list.get(position).getId());
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public void setLogoutStatus() {
        // Posting to the UI thread lets callers on any thread reset the avatar, but getActivity()
        // must be non-null when this runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivHead.setImageResource(R.drawable.default_photo);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Nothing is loaded here; the footer just closes after 300 ms.
        refreshLayout.finishLoadMore(300);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (mPresenter != null) {
            mPresenter.rankRaceList(1, 10);
            mPresenter.getRecommend();
        }
        // The header closes after 300 ms whether or not the two requests have answered.
        refreshlayout.finishRefresh(300);
    }

    /**
     * The step count is polled every 3000 ms.
     */
    private long TIME_INTERVAL_REFRESH = 3000;
    /**
     * The upload interval is 3 × 60 × 1000 = 180000 ms, which is 3 minutes.
     */
    private long TIME_INTERVAL_UPLOAD = 3 * 60 * 1000;
    /**
     * Handler(Callback) uses the looper of the thread that constructs the fragment, so step
     * messages are handled on that thread.
     */
    private Handler mDelayHandler = new Handler(new FindFragment.TodayStepCounterCall());
    /**
     * This is the latest step count. It is uploaded, shown in the card and passed to the
     * today-step screen.
     */
    public int mStepSum=0;
    /**
     * This is the count at the last upload, and the upload loop only sends values above it.
     */
    private int mStepSumBefore=0;
    private static final int REFRESH_STEP_WHAT = 0;
    private static final int UPLOAD_STEP_WHAT=1;

    /**
     * Each case posts its own message again, so once started each loop keeps running at its
     * interval until onDestroyView removes them.
     */
    class TodayStepCounterCall implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_STEP_WHAT: {
                    //定时获取步数并刷新
                    int tempStep = 0;

                    if (iSportStepInterface != null) {
                        try {
                            // If the remote call throws, tempStep stays 0, so a non-zero mStepSum
                            // is reset to 0 and shown.
                            tempStep = iSportStepInterface.getCurrentTimeSportStep();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        if (mStepSum != tempStep) {
                            mStepSum = tempStep;
                            updateStepCount();
                        }
                    }
                    mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                }
                break;
                case UPLOAD_STEP_WHAT: {
                    // An upload happens only when the count has grown since the last one. For
                    // example, with mStepSumBefore at 1200 and mStepSum at 1500, it uploads and
                    // stores 1500; if the count stays at 1500, later ticks skip the upload.
                    if (mStepSum > 0 && mStepSum > mStepSumBefore) {
                        UploadManager.getInstance().uploadToadyStep(mStepSum,null);
                        mStepSumBefore = mStepSum;
                    }
                    mDelayHandler.sendEmptyMessageDelayed(UPLOAD_STEP_WHAT, TIME_INTERVAL_UPLOAD);
                }
                break;
            }

            return false;
        }
    }

    private void initTodayStep() {
        // The service is started through TodayStepManager with the application context, then
        // started and bound directly below.
        TodayStepManager.startTodayStepService(RunningApplication.getInstance());
        //绑定服务，获取接口对象
        Intent intent = new Intent(getContext(), TodayStepService.class);
        getContext().startService(intent);
        mStepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // Converts the binder into the remote step interface used by both loops.
                    iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    updateStepCount();
                    // The baseline is set to the current count, so the first upload happens only
                    // after steps increase past it.
                    mStepSumBefore = mStepSum;
                    // Both loops start only here, once the interface exists; before the connection
                    // no step messages are queued.
                    mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                    mDelayHandler.sendEmptyMessageDelayed(UPLOAD_STEP_WHAT, TIME_INTERVAL_UPLOAD);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running.
        getContext().bindService(intent, mStepConnection, Context.BIND_AUTO_CREATE);
    }

    public void updateStepCount() {
        // The card is hidden until the first count arrives, then stays visible.
        rlTodayStep.setVisibility(View.VISIBLE);
        tvTodayStepTitle.setText("您已经完成了" + mStepSum + "步");
        // The daily goal is fixed at 5000 steps. For example, 3200 steps leaves 1800 to go, and
        // 5000 or more shows the goal-reached message.
        int subtraction=5000-mStepSum;
        // A logged-out user sees a login prompt instead of progress toward the goal.
        if (AppData.getInstance().getUserData() != null) {
            if (subtraction > 0) {
                tvTodayStepContent.setText("距离今日目标还有" +subtraction
                        + "步,继续加油哦!");
            } else {
                tvTodayStepContent.setText("已经达成今日目标，真棒!");
            }
        } else {
            tvTodayStepContent.setText("登录后分享给好友吧!");
        }
    }
}
