/*
 * Shows run records as a paged, section-pinned list fetched through RunRecordListPresenter, with a
 * month-title row placed first on page 1. initView wires everything: it requests storage
 * permissions, registers a REFRESH_UI receiver once, and reads an optional AccountBean extra. If
 * that extra carries a RunSumBean, page 1 is listed at once; otherwise the sum is fetched first
 * and both of its callbacks then list page 1. Each list success advances mPageNo, and pull-up
 * load-more asks for the next page, guarded by mLoadingMore. Tapping a row opens its detail, a
 * long press offers deletion, and a successful delete or a REFRESH_UI broadcast reruns initView
 * from page 1.
 */
package com.cyveren.running.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.RunReccordAdapter;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.bean.RunDeleteBean;
import com.cyveren.running.bean.RunSumBean;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.RunRecordListContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.MonthTitleEntity;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.greendao.gen.RunDataRecordSqUtils;
import com.cyveren.running.presenter.RunRecordListPresenter;
import com.cyveren.running.run.RunDataParse;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.ViewToImage;
import com.cyveren.running.widget.sectionpin.SectionPinListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步记录列表
 */

public class RunRecordListActivity extends BaseMvpActivity<RunRecordListPresenter> implements RunRecordListContact.View
        , AbsListView.OnScrollListener, OnLoadMoreListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.listView)
    SectionPinListView listView;
    /**
     * Optional account from the "accountBean" intent extra; when present it supplies the run
     * summary and the level image, and it is passed to the adapter.
     */
    AccountBean accountBean;
    RunReccordAdapter runReccordAdapter;
    /**
     * Rows read by position in onItemClick and in the delete dialog; after page 1 loads, it refers
     * to the page list itself, whose index 0 is the inserted month-title row.
     */
    List<RunRecordItemBean> list = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request. initView resets it to 1, and it is incremented only after a page
     * arrives, so a failed request retries the same page number.
     */
    private int mPageNo = 1;    //页码
    private int mPageSize = 10; //每页数目

    /**
     * Run summary given to the adapter; it comes from the account extra or else from
     * onLoadRunSumDataSuccess, and it keeps its previous value if the sum request fails.
     */
    RunSumBean bean = null;

    //读写sd卡权限
    protected String[] needPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
    };

    /**
     * Broadcast action the receiver listens for; receiving it reruns initView, which reloads from
     * page 1.
     */
    public static String REFRESH_UI = "refresh_ui";
    String image;

    /**
     * initView runs again on each refresh and after each delete, so this flag keeps the receiver
     * from being registered more than once.
     */
    private boolean receiverRegistered = false;
    /**
     * True while a load-more request is pending; a list success, a list failure or onError clears
     * it so the next pull-up can fire.
     */
    private boolean mLoadingMore = false;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in initView admits only REFRESH_UI; a full initView rebuilds
            // the presenter and adapter and requests page 1 again.
            if (intent.getAction().equals(REFRESH_UI)) {
                initView();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_record_list;
    }

    @Override
    public void initView() {

        // Runs on every initView call; the results are only observed, and nothing below waits for
        // them.
        checkPermission();

        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(REFRESH_UI);
            registerReceiver(broadcastReceiver, intentFilter);
            receiverRegistered = true;
        }

        // A fresh presenter is created and attached on each initView call, so a reload goes
        // through a new presenter instance.
        mPresenter = new RunRecordListPresenter();
        mPresenter.attachView(this);
        tvTitle.setText("跑步记录");
        mPageNo = 1;
        // 运动数据Bean
        if (getIntent().hasExtra("accountBean")) {
            accountBean = (AccountBean) getIntent().getSerializableExtra("accountBean");
        }
        if (accountBean != null) {
            bean = accountBean.getRunning();
            image = accountBean.getCurrentLevel().getImage();
        }

        // With a summary already known, page 1 is listed directly; otherwise the summary is
        // fetched first, and onLoadRunSumDataSuccess or onLoadRunSumDataFailed then requests page
        // 1.
        if (bean != null) {
            mPresenter.runList(0, mPageNo, mPageSize);
        } else {
            mPresenter.runSum();
        }

        // Only pull-up loading is enabled, with the classic footer fixed behind the content;
        // reloading from the top is done by rerunning initView.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        //禁用刷新
        refreshLayout.setEnableRefresh(false);
        //启用加载
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);

        // A new adapter starts from the current list and summary; onLoadRunListSuccess later
        // replaces or appends its data.
        runReccordAdapter = new RunReccordAdapter(this, list, bean, accountBean);
        listView.setAdapter(runReccordAdapter);

        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // When the local run table holds any rows, the right-hand label is shown, and tapping it
        // opens the upload-run-record screen.
        if (RunDataRecordSqUtils.getInstance().selectAll().size() > 0) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("待同步");
            // When the getYinDao3 flag is true, the guide overlay is drawn once layout has given
            // the label a position. The listener removes itself and sets the flag to false, so the
            // guide appears only once.
            if (SharedPreferenceUtils.getYinDao3(this)) {
                tvRight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        Point point = new Point();
                        tvRight.getGlobalVisibleRect(rect, point);
                        showGuideView(getWindow().getDecorView().findViewById(R.id.rl_root), tvRight, rect, point, R.mipmap.dianjidaitongbu);
                        tvRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        SharedPreferenceUtils.setYinDao3(RunRecordListActivity.this, false);
                    }
                });
            }

        } else {
            // INVISIBLE rather than GONE keeps the label's space in the title bar.
            tvRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests every entry in needPermissions through RxPermissions, which delivers one Permission
     * result per entry. All three branches are empty, so a denial does not stop the screen from
     * loading.
     */
    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions.requestEach(needPermissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the single registration made in initView, which receiverRegistered guards.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Throwable e) {
        // Only the load-more guard is reset here; no message is shown on this path.
        mLoadingMore = false;
    }

    @OnClick({R.id.back_icon, R.id.tv_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.tv_right:
                ViewJump.toUploadRunRecord(this);
                break;
        }
    }

    /**
     * 获取跑步总里程成功
     */
    @Override
    public void onLoadRunSumDataSuccess(RunSumBean model) {
        // Keeps the summary for the adapter, then lists page 1, since mPageNo was set to 1 in the
        // initView call that requested the sum.
        bean = model;
        mPresenter.runList(0, mPageNo, mPageSize);
    }

    /**
     * 获取跑步总里程失败
     */
    @Override
    public void onLoadRunSumDataFailed(String msg) {
        ToastUtils.show(this, msg);
        // The list is still requested when the summary fails, and bean keeps whatever value it
        // had.
        mPresenter.runList(0, mPageNo, mPageSize);
    }

    /**
     * 获取跑步记录接口成功
     */
    @Override
    public void onLoadRunListSuccess(List<RunRecordItemBean> pageData) {
        mLoadingMore = false;
        // Page 1 replaces all rows. The adapter gets the new page and summary, list is pointed at
        // that same page list, and a month-title row is inserted at index 0. For example, 10
        // records leave list with 11 rows, title first.
        if (mPageNo == 1) {
            list.clear();
            runReccordAdapter.setDatas(pageData, bean);
            list = pageData;
            RunRecordItemBean runRecordItemBean = new RunRecordItemBean();
            runRecordItemBean.setTitle(new MonthTitleEntity(true));
            pageData.add(0, runRecordItemBean);
        } else {
            // Later pages are handed to the adapter to append after the existing rows.
            runReccordAdapter.addData(pageData);
        }
        runReccordAdapter.notifyDataSetChanged();
        // Advances only on success. For example, after pages 1 and 2 load, the next runList call
        // asks for page 3.
        mPageNo++;

    }

    /**
     * 获取跑步记录接口失败
     */
    @Override
    public void onLoadRunListFailed(String msg) {
        mLoadingMore = false;
        ToastUtils.show(this, msg);
    }

    /**
     * 获取单次跑步数据成功
     */
    @Override
    public void onGetRunSuccess(RunRecordItemBean pageData) {
        // Reached for run types 3 and 4 through getRun. The full record is parsed, and the result
        // screen opens with that record and its run environment.
        RunRecordData recordData = RunDataParse.tranJsonToRunRecordData(pageData);
        ViewJump.toResultActivity(this, null, null, null, recordData,
                Constant.FROM_RUNNING_DETAIL, recordData.getRunInfo().getRunEnvironment());
    }

    /**
     * 获取单次跑步数据失败
     */
    @Override
    public void onGetRunFailed(String msg) {

    }

    @Override
    public void onDeleteSuccess(RunDeleteBean pageData) {
        ToastUtils.show(this, "删除成功！");
        initView();
    }

    @Override
    public void onDeleteFailed(String msg) {
        ToastUtils.show(this, "删除失败！");
    }

    /**
     * 滚动状态改变时回调
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 列表滚动时回调，根据第一个可见项决定是否启用分组置顶
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        //判断list顶部是否显示头部
        if (firstVisibleItem == 0) {
            // While the first row (the month title) is on screen, section pinning is off; once the
            // list scrolls past it, pinning is on.
            listView.setSectionPinEnable(false);
        } else {
            listView.setSectionPinEnable(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A second pull while a request is pending only closes the footer at once, without sending
        // another request.
        if (mLoadingMore) {
            refreshLayout.finishLoadMore(0);
            return;
        }
        mLoadingMore = true;
        mPresenter.runList(0, mPageNo, mPageSize);
        // The footer is closed after 500 ms however long the page takes; mLoadingMore tracks
        // whether the request is still pending.
        refreshLayout.finishLoadMore(500);
    }

    /**
     * 点击跑步记录，进入详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeat taps are ignored. Rows without a running or without a running id do
        // nothing.
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            RunRecordItemBean bean = list.get(position);
            if (bean.getRunning() != null && bean.getRunning().getId() != null) {
                // Run types 3 and 4 first fetch the full record through the presenter, and
                // onGetRunSuccess continues from there. All other types open the result screen by
                // run id, with the current user's id, nick and image from AppData.
                switch (bean.getRunning().getRunType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 5:
                        ViewJump.toResultActivity(this, bean.getRunning().getId(), Constant.FROM_RUNNING_DETAIL
                                , AppData.getInstance().getUserData().getId()
                                , AppData.getInstance().getUserData().getNick()
                                , AppData.getInstance().getUserData().getImage());
                        break;
                    case 3:
                    case 4:
                        mPresenter.getRun(bean.getRunning().getId());
                        break;
                    default:
                        ViewJump.toResultActivity(this, bean.getRunning().getId(), Constant.FROM_RUNNING_DETAIL
                                , AppData.getInstance().getUserData().getId()
                                , AppData.getInstance().getUserData().getNick()
                                , AppData.getInstance().getUserData().getImage());
                        break;
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Shows a confirm/cancel dialog; confirming deletes the record at the long-pressed
        // position, and onDeleteSuccess then reloads from page 1. Returning true consumes the long
        // press, so no item click follows it.
        DialogUtils.showToastDialog(this, "确定删除该跑步记录吗", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RunRecordItemBean bean = list.get(position);
                // Rows without a running are skipped, so no delete request is sent for them.
                if (bean.getRunning() != null) {
                    mPresenter.deleteRunRecord(bean.getRunning().getId());
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return true;
    }

    /**
     * Covers the FrameLayout that holds content with a dimmed full-size layer that stacks a
     * snapshot of bottomView, a gesture image and the textId tip near rect and point. Tapping the
     * layer removes it. Nothing is added when content is null or when its parent is not a
     * FrameLayout.
     */
    public void showGuideView(View content, View bottomView, Rect rect, Point point, int textId) {
        Bitmap bitmap = ViewToImage.bitmap_getViewBackground(bottomView);
        if (content == null) return;
        ViewParent child = content.getParent();
        if (child instanceof FrameLayout) {
            FrameLayout parent = (FrameLayout) child;
            LinearLayout view = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            view.setOrientation(LinearLayout.VERTICAL);
            // #88000000 is black with partial alpha, dimming everything behind the guide.
            view.setBackgroundColor(Color.parseColor("#88000000"));
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //被点击后，该视图消失
                    parent.removeView(view);
                }
            });

            //高亮图
            ImageView highLight = new ImageView(this);
            ViewGroup.LayoutParams xmlLayoutParams = new ViewGroup.LayoutParams(rect.width(), rect.height());
            highLight.setLayoutParams(xmlLayoutParams);
            highLight.setImageBitmap(bitmap);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); //获得隐藏状态栏的高度
            // Both coordinates are halved after an offset is subtracted, using integer division.
            // For example, point.y 300 with frame.top 60 gives a Y of (300 - 60) / 2 = 120.
            highLight.setY((point.y - frame.top) / 2); //减去到顶部的距离
            highLight.setX((point.x - DensityUtils.dip2px(this, 20)) / 2);

            //手势
            ImageView shoushi = new ImageView(this);
            ViewGroup.LayoutParams xmlLayoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shoushi.setLayoutParams(xmlLayoutParams1);
            shoushi.setBackgroundResource(com.cyveren.running.R.mipmap.shoushidianji);
            // Same vertical term as the highlight, plus 10 dp before halving, so the gesture image
            // sits 5 dp below it.
            shoushi.setY((point.y - frame.top + DensityUtils.dip2px(this, 10)) / 2); //减去到顶部的距离
            shoushi.setX((point.x - DensityUtils.dip2px(this, 20)) / 2);

            //提示图
            ImageView tip = new ImageView(this);
            LinearLayout.LayoutParams xmlLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tip.setLayoutParams(xmlLayoutParams3);
            tip.setBackgroundResource(textId);
            tip.setY((point.y - frame.top + shoushi.getHeight() + DensityUtils.dip2px(this, 20)) / 2);
            // The tip's X is half of point.x minus the highlight width, then shifted 30 dp further
            // left. For example, point.x 900 and a width of 120 give 390 px minus 30 dp.
            tip.setX((point.x - rect.width()) / 2 - DensityUtils.dip2px(this, 30));

            view.addView(highLight);
            view.addView(shoushi);
            view.addView(tip);
            // The layer is added last to the FrameLayout, so it draws above content and receives
            // taps first.
            parent.addView(view);
        }
    }
}
