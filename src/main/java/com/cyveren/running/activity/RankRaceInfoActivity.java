/*
 * Drives a ranked-race detail screen: it reads a race id from the launching intent, asks the
 * presenter for the race detail, and on success fills two header fragments, the title and a bottom
 * action bar. The race's match status (in progress, registering or ended) decides which paged list
 * is requested (live ranking, participants or final ranking), and the same status picks the loader
 * that pull-up paging uses. All three list callbacks share one page counter that the header
 * fragments reset through raceRunning and raceFinish. The bottom button's current text decides
 * whether a tap joins, invites friends or starts a run. A successful join plays a floating cost
 * animation before the points and list are updated.
 */
package com.cyveren.running.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.RankRaceInfoAdapter;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.GradeListBean;
import com.cyveren.running.bean.GradeListEndBean;
import com.cyveren.running.bean.JoinRankRaceBean;
import com.cyveren.running.bean.RankGradeUser;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.RankUserListBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.RankRaceDetailContact;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.openeyes.base.app.ActivityStack;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.entities.ShareInfo;
import com.cyveren.running.fragment.ComFragmentAdapter;
import com.cyveren.running.fragment.RankRaceInfoHeadFragment;
import com.cyveren.running.fragment.RankRaceInfoHeadFragment2;
import com.cyveren.running.fragment.RunAnimationDialog;
import com.cyveren.running.fragment.ShareFrendsFragment;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.presenter.RankRaceDetailPresenter;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.widget.BannerIndicator;
import com.cyveren.running.widget.CustomViewPager;
import com.cyveren.running.widget.MarqueTextView;
import com.cyveren.running.widget.MyHeader;
import com.cyveren.running.widget.RunDataErrorDialog;
import com.cyveren.running.widget.UnFinishDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the refresh layout's load-more and refresh listener, and the first
 * header fragment's status-change callback.
 */
public class RankRaceInfoActivity extends BaseMvpActivity<RankRaceDetailPresenter> implements RankRaceDetailContact.View, OnLoadMoreListener, OnRefreshListener, RankRaceInfoHeadFragment.updateRaceStatus {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.title)
    MarqueTextView title;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.indicator)
    BannerIndicator indicator;
    @BindView(R.id.tv_cost_coins)
    TextView tvCostCoins;
    @BindView(R.id.cost_jifen)
    TextView cost_jifen;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.rl_join)
    RelativeLayout rlJoin;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_join)
    LinearLayout llJoin;
    @BindView(R.id.iv_anim_icon)
    ImageView ivAnimIcon;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.icon_jifen)
    ImageView iconJifen;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.ll_jifen)
    LinearLayout llJifen;
    /**
     * Created anew in initData each time a race detail arrives, using the match status and account
     * id of that detail.
     */
    RankRaceInfoAdapter adapter;
    /**
     * Rows backing the adapter; page-one responses replace this reference, and a successful join
     * appends the user's own row to it.
     */
    List<RankGradeUser> list = new ArrayList<>();
    /**
     * Null until the first detail response; onLoadMore checks for that case, and most other
     * handlers read it assuming it is already set.
     */
    RankRaceDetailBean bean;
    RankRaceInfoHeadFragment headFragment;
    RankRaceInfoHeadFragment2 headFragment2;
    private int id;
    /**
     * While true, jumpGrade skips the error dialog for self statuses 2 and 3; a tap on the
     * animated icon sets it to false.
     */
    private boolean firstEnter = true;

    /**
     * Next page to request, starting at 1; it rises only after a non-empty page and goes back to 1
     * when a header fragment reports a status change.
     */
    private int mPageNo = 1;//分页加载
    private int mPageSize = 10;//分页大小
    UnFinishDialog unFinishDialog;
    WeakHandler handler;

    /**
     * Restarts the grade icon animation; the listener in startGradeAnim posts it 500 ms after each
     * run ends, so the icon keeps pulsing until onDestroy removes it.
     */
    private Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            startGradeAnim();
        }
    };

    @Override
    public void initView() {
        // Window flags are set before the content is used, so the top bar margin below can assume
        // content is drawn under the status bar.
        setBar();
        handler = new WeakHandler();
        mPresenter = new RankRaceDetailPresenter();
        // The view must be attached before rankDetail is called at the end of this method, because
        // the result comes back through this activity's callbacks.
        mPresenter.attachView(this);
        // A missing extra gives id 0, which is still sent to the presenter as it stands.
        id = getIntent().getIntExtra("id", 0);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 45));
        // Because setBar lays content out full screen, the 45 dp title bar is pushed down by the
        // status bar height so it is not covered.
        layoutParams.topMargin = DensityUtils.getStatusBarHeight(this);
        rlBar.setLayoutParams(layoutParams);

        // getFragments also stores both header fragments in fields, and initData later needs those
        // fields to push the detail into them.
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        indicator.setUpWidthViewPager(viewPager);

        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        refreshLayout.setRefreshHeader(new MyHeader(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more is the only path that fetches pages after the first; onRefresh does not reload
        // anything.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        mPresenter.rankDetail(id);
    }

    /**
     * Registers this activity on the first header fragment so it can call raceRunning or
     * raceFinish; the second fragment only receives updateUi calls.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        headFragment = new RankRaceInfoHeadFragment();
        headFragment.setUpdateRaceStatus(this);
        headFragment2 = new RankRaceInfoHeadFragment2();
        list.add(headFragment);
        list.add(headFragment2);
        return list;
    }

    /**
     * On API 21 and above the status bar becomes fully transparent with the layout drawn beneath
     * it; on API 19 and 20 only the translucent flag is available, and older versions keep the
     * default bar.
     */
    void setBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The detail has not arrived yet, so there is no status to pick a loader from; the footer
        // is closed and nothing is requested.
        if (bean == null) {
            refreshLayout.finishLoadMore(100);
            return;
        }

        // Uses the same three status strings as askListData with the current mPageNo; any other
        // status requests nothing.
        switch (bean.getMatchStatus()) {
            case "进行中":
                mPresenter.getGradeList(id, mPageNo, mPageSize);
                break;
            case "报名中":
                mPresenter.joinUserList(id, mPageNo, mPageSize);
                break;
            case "已结束":
                mPresenter.getGradeEndList(id, mPageNo, mPageSize);
                break;
        }

        // The footer closes after 100 ms whether or not the request has answered; new rows appear
        // later when the success callback fires.
        refreshLayout.finishLoadMore(100);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down only closes the header after 100 ms; no data is reloaded.
        refreshLayout.finishRefresh(100);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadDetailFailed(String msg) {

    }

    @Override
    public void onLoadDetailDelay(String msg) {
        // Shows a dialog saying the ranked race is no longer valid; confirming it dismisses the
        // dialog and closes this screen.
        DialogUtils.showToastDialog(this, "排位赛已失效", "确定", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }, null);
    }

    @Override
    public void onLoadDetailSuccess(RankRaceDetailBean bean) {
        this.bean = bean;
        // Moves the server's current time back five seconds, for example 1,000,000 ms becomes
        // 995,000 ms, before either header fragment sees it.
        this.bean.setCurrentTime(this.bean.getCurrentTime() - 1000 * 5);
        if (this.bean != null) {
            // Posting to the root view defers initData to a later turn of the UI thread instead of
            // running it inside the presenter callback.
            root.post(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }

    }


    private void initData() {
        // Both header pages get the detail first, so they can show the race state before the list
        // request starts.
        headFragment.updateUi(bean);
        headFragment2.updateUi(bean);
        title.setText(bean.getTitle());

        TypefaceUtil.setAvenirTypeface(this, tvCostCoins, false);
        // The join cost is shown as a negative number, for example integral 30 shows as "-30";
        // startAnim later animates this view.
        tvCostCoins.setText("-" + bean.getIntegral());

        // The adapter wraps the current list, which is empty on first load and after raceRunning
        // or raceFinish, and is told the status and account id for row rendering.
        adapter = new RankRaceInfoAdapter(list, this, bean.getMatchStatus(), bean.getAccountId());
        listView.setAdapter(adapter);

        askListData();

        // Runs on every detail load, so a joined user of an ended race sees the result or
        // unfinished flow as soon as the screen opens.
        jumpGrade();
    }

    public void jumpGrade() {
        //判断已加入排位赛后跳转
        if (bean.isJoin() && bean.getSelf() != null && bean.getMatchStatus().equals("已结束"))
            switch (bean.getSelf().getStatus()) {
                // Status 0 with a finished run opens the grade dialog with the user's rank and
                // points; an unfinished run shows a dialog whose button closes MyRaceActivity,
                // RankRaceListActivity and this screen.
                case 0:
                    if (bean.getSelf().isFinish()) {
                        //跳转成绩单
                        ViewJump.toRankGradeDialogActivity(this, bean.getSelf().getRank(), bean.getSelf().getIntegral());
                    } else {
                        // The dialog is built once and reused, so tapping the icon again only
                        // shows the same instance again.
                        if (unFinishDialog == null)
                            unFinishDialog = new UnFinishDialog(this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unFinishDialog.dismiss();
                                    ActivityStack.getInstance().finishActivity(MyRaceActivity.class);
                                    ActivityStack.getInstance().finishActivity(RankRaceListActivity.class);
                                    finish();
                                }
                            });
                        unFinishDialog.show();
                    }
                    break;
                // Status 1 always shows the run-data error dialog, even on first entry; statuses 2
                // and 3 wait for a tap on the icon, and any other status shows nothing.
                case 1:
                    new RunDataErrorDialog(this, bean.getSelf().getStatus(), String.valueOf(bean.getSelf().getRunningId())).show();
                    break;
                case 2:
                case 3:
                    //错误弹窗
                    if (!firstEnter)
                        new RunDataErrorDialog(this, bean.getSelf().getStatus(), String.valueOf(bean.getSelf().getRunningId())).show();
                    break;
            }

    }

    /**
     * Sets up the bottom bar for the race status and requests the first page of the matching list;
     * onLoadMore uses the same mapping for later pages.
     */
    void askListData() {
        switch (bean.getMatchStatus()) {
            case "进行中":

                // In progress: only a joined user gets the bar, labelled "开跑" (start run), which
                // onViewClicked treats as the run-start action.
                if (bean.isJoin()) {
                    tvJoin.setText("开跑");
                    rlJoin.setVisibility(View.VISIBLE);
                } else {
                    rlJoin.setVisibility(View.GONE);
                }
                cost_jifen.setVisibility(View.GONE);
                ivAnimIcon.setVisibility(View.GONE);


                llJifen.setVisibility(View.GONE);
                tvJifen.setVisibility(View.GONE);

                tvListTitle.setText("实时排名(总人数：" + bean.getUserNum() + ")");
                tvJoinNum.setVisibility(View.GONE);
                mPresenter.getGradeList(id, mPageNo, mPageSize);
                break;
            // Registering: the points row is shown; a joined user gets "邀请跑友" (invite friends),
            // and everyone else gets "立即加入" (join now) with the cost next to it.
            case "报名中":
                llJifen.setVisibility(View.VISIBLE);
                ivAnimIcon.setVisibility(View.GONE);


                rlJoin.setVisibility(View.VISIBLE);
                if (bean.isJoin()) {
                    tvJoin.setText("邀请跑友");
                    tvCostCoins.setVisibility(View.GONE);
                    cost_jifen.setVisibility(View.GONE);


                } else {
                    tvJoin.setText("立即加入");
                    cost_jifen.setVisibility(View.VISIBLE);
                    // String concatenation happens before valueOf, so integral 30 gives "-30积分".
                    cost_jifen.setText("-" + String.valueOf(bean.getIntegral() + "积分"));

                }
                tvJifen.setVisibility(View.VISIBLE);
                tvJifen.setText(String.valueOf(bean.getTotalIntegral()));
                tvListTitle.setText("参赛者:");
                tvJoinNum.setVisibility(View.VISIBLE);
                //读取参赛者
                mPresenter.joinUserList(id, mPageNo, mPageSize);
                break;
            // Ended: only a joined user sees the pulsing result icon; tapping it runs jumpGrade
            // with firstEnter cleared.
            case "已结束":
                if (bean.isJoin()) {
                    ivAnimIcon.setVisibility(View.VISIBLE);
                    startGradeAnim();
                } else {
                    ivAnimIcon.setVisibility(View.GONE);
                }

                llJifen.setVisibility(View.GONE);
                tvJifen.setVisibility(View.GONE);

                rlJoin.setVisibility(View.GONE);
                tvListTitle.setText("净成绩排名(总人数：" + bean.getUserNum() + ")");
                tvJoinNum.setVisibility(View.GONE);
                cost_jifen.setVisibility(View.GONE);
                mPresenter.getGradeEndList(id, mPageNo, mPageSize);
                break;
        }
    }

    //报名动画
    public void startAnimAfterJoinSuccess() {

        // The bar and list update only once the cost animation has ended, so the points shown drop
        // after the coins fly away.
        startAnim(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting through the handler runs the view updates in a later message rather than
                // inside the animation-end callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The total from the detail is not refreshed, so the new balance is worked
                        // out locally: total 100 minus cost 30 shows 70.
                        int tempJifen = bean.getTotalIntegral() - bean.getIntegral();
                        tvJifen.setText(String.valueOf(tempJifen));
                        tvJoin.setText("邀请跑友");
                        tvJoinNum.setVisibility(View.GONE);
                        cost_jifen.setVisibility(View.GONE);
                        //列表中添加自己
                        RankGradeUser selfBean = new RankGradeUser();
                        // The row added here only holds the current user's nickname and avatar
                        // from the local user data.
                        selfBean.setNickName(AppData.getInstance().getUserData().getNick());
                        selfBean.setHeadImg(AppData.getInstance().getUserData().getImage());
                        list.add(selfBean);
                        adapter.notifyDataSetChanged();
                        DialogUtils.showToastDialog(RankRaceInfoActivity.this, "", "恭喜您，报名成功!", "知道了",
                                "", null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        // The cost label is hidden last; fillAfter had already left it faded at
                        // the end of the animation.
                        tvCostCoins.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onJoinRaceSuccess(JoinRankRaceBean bean) {
        //加入成功
        startAnimAfterJoinSuccess();
    }

    @Override
    public void onJoinRaceFailed(String msg) {
        // The failure message from the presenter is shown as a toast, and the button is left as it
        // was.
        ToastUtils.show(this, msg);
    }

    @Override
    public void onGradeListSuccess(GradeListBean bean) {
        if (bean != null) {
            // Page 1 replaces the adapter data and the list reference, and later pages are
            // appended. The counter advances only after a non-empty page, so after pages of 10, 10
            // and 0 rows mPageNo stays 3 and the next load-more asks for page 3 again.
            if (mPageNo == 1) {
                adapter.setDatas(bean.getList());
                list = bean.getList();
            } else {
                adapter.addData(bean.getList());
            }
            adapter.notifyDataSetChanged();
            if (bean.getList().size() > 0) {
                mPageNo++;
            }
        }
    }

    @Override
    public void onGradeListFailed(String msg) {

    }

    @Override
    public void onGradeEndListSuccess(GradeListEndBean bean) {
        if (bean != null) {
            // Same paging rule as the live ranking, applied to the final ranking of an ended race.
            if (mPageNo == 1) {
                adapter.setDatas(bean.getList());
                list = bean.getList();
            } else {
                adapter.addData(bean.getList());
            }
            adapter.notifyDataSetChanged();
            if (bean.getList().size() > 0) {
                mPageNo++;
            }
        }
    }

    @Override
    public void onGradeEndListFailed(String msg) {

    }

    @Override
    public void onJoinListSuccess(RankUserListBean bean) {
        if (bean != null) {
            // Only the first participants page updates the headcount label, for example total 42
            // shows "42人".
            if (mPageNo == 1) {
                tvJoinNum.setVisibility(View.VISIBLE);
                tvJoinNum.setText(bean.getTotal() + "人");
                adapter.setDatas(bean.getList());
                list = bean.getList();
            } else {
                adapter.addData(bean.getList());
            }
            adapter.notifyDataSetChanged();
            if (bean.getList().size() > 0) {
                mPageNo++;
            }
        }
    }

    @Override
    public void onJoinListFailed(String msg) {

    }

    /**
     * Handles the back button, the pulsing result icon and the bottom action bar; the last two
     * ignore repeated taps through FastDoubleClickTools.
     */
    @OnClick({R.id.back_icon, R.id.iv_anim_icon, R.id.rl_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.iv_anim_icon:
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // Clearing the flag lets jumpGrade show the error dialog for statuses 2 and 3,
                    // which is skipped on automatic entry.
                    firstEnter = false;
                    jumpGrade();
                }
                break;
            case R.id.rl_join:
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
// 1.立即加入 2.邀请跑友 3.开跑
                    String text = tvJoin.getText().toString().trim();
                    // The action follows the label that askListData or the join animation last
                    // wrote to the button.
                    switch (text) {
                        case "立即加入":
                            // Joining is refused when the cost is higher than the user's total,
                            // for example cost 50 against 30 points; the dialog offers the points
                            // rules page or cancel.
                            if (bean.getIntegral() > bean.getTotalIntegral()) {
                                DialogUtils.showToastDialog(this, "您的积分已用尽啦！", "查看积分规则，get获取积分攻略", "查看积分攻略", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ViewJump.toWebActivity(RankRaceInfoActivity.this, ApiUrl.PAOPAO_POINT_RULE, "积分规则");
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                                return;
                            }
                            mPresenter.joinRankRace(bean.getId());
                            break;
                        case "邀请跑友":
                            // An invite is only built for a positive race id.
                            if (bean.getId() > 0) {
                                inviteFriends(bean.getId());
                            }
                            break;
                        case "开跑":
                            // Run status 1 or 2 in preferences means a run is already going; if it
                            // is also type 2 the user goes back to the running screen, and
                            // otherwise is told to stop that run first.
                            if (SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 1 || SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 2) {
                                //跑步中
                                if (AppData.getInstance().getRunInfo().getRunType() == 2) {
                                    ViewJump.toRunningActivity(this);
                                } else {
                                    ToastUtils.show(this, "请先停止当前跑步后继续!");
                                }
                                return;
                            }
                            // Stores a type-2 run carrying this race's id, distance, start and end
                            // time and title in AppData before the start animation is shown.
                            RunInfo info = new RunInfo(2);
                            info.setQualifyingId(id);//赛事id
                            info.setRank_km(bean.getDistance());
                            info.setRank_end_time(bean.getEndTime());
                            info.setRank_title(bean.getTitle());
                            info.setRank_start_time(bean.getStartTime());
                            AppData.getInstance().setRunInfo(info);
                            onRunStartAnim();
                            break;
                    }
                }

                break;
        }
    }

    public void inviteFriends(int id) {
        // The share link, the fixed image and the Wx path all carry the race id, so every share
        // target opens this race.
        String url = ApiUrl.BASE_WEB_URL + "/shareH5?rankId=" + id;

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareType(4);
        shareInfo.setUrl(url);
        shareInfo.setText("一个人跑步无聊么？我在跑跑app参加排位赛，还不快来!");
        // The title starts with the user's own nickname from the local user data.
        shareInfo.setTitle(AppData.getInstance().getUserData().getNick() + "邀请你参加排位赛");
        shareInfo.setImageUrl("http://images.example/image/marathonSouvenir/2019/11/1572022986687.png");

        shareInfo.setImagePath("http://images.example/image/marathonSouvenir/2019/11/1572022986687.png");

        shareInfo.setWxUserName("gh_xxxxxxxxxxxx");
        shareInfo.setWxPath("pages/rankDetail/rankDetail?rankId=" + id);
        ShareFrendsFragment shareFrendsFragment = ShareFrendsFragment.getInstance(shareInfo);
        shareFrendsFragment.show(getSupportFragmentManager(), "");
    }

    private void onRunStartAnim() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The run-start dialog is shown with the tag "run_anim" through a new fragment
        // transaction.
        RunAnimationDialog runAnimationDialog = RunAnimationDialog.getInstance();
        runAnimationDialog.show(transaction, "run_anim");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_race_info;
    }

    @Override
    public void raceRunning() {
        // Called by the header fragment when the race changes state; resetting the page and list
        // lets the reloaded detail start its list from page 1 under the new status.
        mPageNo = 1;
        list = new ArrayList<>();
        mPresenter.rankDetail(id);
    }

    @Override
    public void raceFinish() {
        // Same reset as raceRunning, used when the race ends, so the final ranking is loaded from
        // page 1.
        mPageNo = 1;
        list = new ArrayList<>();
        mPresenter.rankDetail(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending restart posted by the grade animation listener, so the loop stops
        // when the activity is destroyed.
        handler.removeCallbacks(animRunnable);
    }

    /**
     * 立即加入动画
     */
    public void startAnim(Animation.AnimationListener animationListener) {
        // The label is made visible first, because it may have been hidden when the user had
        // already joined.
        tvCostCoins.setVisibility(View.VISIBLE);
        int[] l = new int[2];
        tvCostCoins.getLocationOnScreen(l);

        // Timeline: from 0 to 500 ms the label shrinks from 1.1 to 0.9. From 500 to 1500 ms it
        // grows to 1.3 while it rises 150 px and fades from fully opaque to invisible.
        Animation scaleAnimation = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);

        Animation scaleAnimation2 = new ScaleAnimation(0.9f, 1.3f, 0.9f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(1000);
        scaleAnimation2.setStartOffset(500);

        Animation translateAnimation = new TranslateAnimation(0, 0, 0, -150);
        translateAnimation.setDuration(1000);
        translateAnimation.setStartOffset(500);


        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        animation.setStartOffset(500);


        // The true flag makes all four parts share the decelerate interpolator set on the set.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator(1.5f));
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(translateAnimation);
        // fillAfter keeps the label invisible and raised after the set ends, until initData or the
        // join callback hides it.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(animationListener);
        tvCostCoins.startAnimation(animationSet);


    }

    /**
     * 生成净成绩动画
     */
    public void startGradeAnim() {
        // Timeline: the icon shrinks from 1.2 to 0.6 by 300 ms and grows back by 600 ms. It then
        // rotates to 20 degrees by 800 ms, swings to -20 by 1000 ms and returns to 0 by 1200 ms.
        Animation scaleAnimation = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);

        Animation scaleAnimation2 = new ScaleAnimation(0.6f, 1.2f, 0.6f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(300);
        scaleAnimation2.setStartOffset(300);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(200);
        rotateAnimation.setStartOffset(600);

        RotateAnimation rotateAnimation1 = new RotateAnimation(20, -20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation1.setInterpolator(new LinearInterpolator());
        rotateAnimation1.setDuration(200);
        rotateAnimation1.setStartOffset(800);

        RotateAnimation rotateAnimation2 = new RotateAnimation(-20, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setDuration(200);
        rotateAnimation2.setStartOffset(1000);


        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator(1.5f));
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(rotateAnimation1);
        animationSet.addAnimation(rotateAnimation2);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);
        ivAnimIcon.startAnimation(animationSet);

        // The listener is attached after the animation starts. Each end posts animRunnable 500 ms
        // later, so one cycle lasts about 1.7 s.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.postDelayed(animRunnable, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
