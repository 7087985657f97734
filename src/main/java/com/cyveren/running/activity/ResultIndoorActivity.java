/*
 * Shows the result of an indoor run and lets the run's owner share it. The record arrives in one
 * of two ways: as a runId in the intent, fetched through ResultPresenter and returned to
 * onGetRunDetailSuccess, or as a sticky RunRecordDataEvent posted by the previous screen. Both
 * paths end in initRunData, which fills the user fields and calls init to set up the cards. When
 * the screen is opened as a fresh run result, init uploads the record, and uploadRunDataSuccess
 * shows validation errors and earned badges. Sharing goes through ShareRunResultDialog, whose
 * callbacks either build a share bean or, after a delay, compose a long image from the visible
 * cards.
 */
package com.cyveren.running.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.BadgeBean;
import com.cyveren.running.bean.RunRecordShareBean;
import com.cyveren.running.bean.UploadBean;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.ResultContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.core.UploadManager;
import com.cyveren.running.entities.RunRecordDataEvent;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.presenter.ResultPresenter;
import com.cyveren.running.run.RunDataParse;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.FastJsonUtil;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.ViewToImage;
import com.cyveren.running.widget.DataCardView;
import com.cyveren.running.widget.HeartRateCardView;
import com.cyveren.running.widget.PaceCardView;
import com.cyveren.running.widget.RunDataErrorDialog;
import com.cyveren.running.widget.ShareRunResultDialog;
import com.cyveren.running.widget.StepMinCardView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the upload listener and the share dialog's callback target, so
 * results from all three come back into this activity.
 */
public class ResultIndoorActivity extends BaseMvpActivity<ResultPresenter> implements ResultContact.View,
                                                                                      UploadManager.UploadListener,
                                                                                      ShareRunResultDialog.ShareAction {


    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_icon)
    ImageView rightIcon;

    /**
     * Record currently shown. It stays null until initRunData runs, and both share actions return
     * early while it is null.
     */
    RunRecordData             runRecordData;

    @BindView(R.id.data_view)
    DataCardView        dataView;
    @BindView(R.id.peisu_view)
    PaceCardView        peisuView;
    @BindView(R.id.step_view)
    StepMinCardView     stepView;
    @BindView(R.id.scollview)
    NestedScrollView    scollview;
    @BindView(R.id.heartRate_view)
    HeartRateCardView   heartRateView;

    /**
     * Created on the first share-icon click and reused for later clicks.
     */
    ShareRunResultDialog shareRunResultDialog;

    /**
     * Source screen. Only Constant.FROM_RUNNING_RESULT triggers an upload in init, and both the
     * intent extra and the sticky event can overwrite it.
     */
    private String from = Constant.FROM_RUNNING_DETAIL;

    /**
     * Created during construction on the UI thread, so it posts to the main looper. It is used
     * only to delay the long-image runnable, which onDestroy removes.
     */
    private Handler handler = new Handler();

    /**
     * Builds the long share image. runOnUiThread is needed because drawLongShareImage reads view
     * sizes and draws views, which must happen on the UI thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    drawLongShareImage();
                }
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_indoor;
    }

    /**
     * Filled by initRunData: with values from the sticky event when they are not blank, otherwise
     * with the logged-in user's id, nick and image from AppData.
     */
    private String userId    = null;
    private String userName  = null;
    private String userImage = null;
    private String runId     = null;

    @Override
    public void initView() {
        // Registering lets EventBus hand over a stored sticky RunRecordDataEvent straight away, so
        // onMessageStickyEvent can run before runId and from are read from the intent below.
        EventBus.getDefault().register(this);
        mPresenter = new ResultPresenter();
        mPresenter.attachView(this);
        if (getIntent().hasExtra("runId")) {
            runId = getIntent().getStringExtra("runId");
        }
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        LogUtils.d("jieguo:", "runid=" + runId + " time:" + System.currentTimeMillis());

        rightIcon.setVisibility(View.VISIBLE);

        // Without a runId nothing is fetched, and the record must come from the sticky event.
        if (!StringUtils.isBlank(runId)) {
            mPresenter.getRun(runId);
        }
    }


    @Override
    public void onGetRunDetailSuccess(RunRecordItemBean runRecordItemBean) {
        RunRecordData runRecordData = RunDataParse.tranJsonToRunRecordData(runRecordItemBean);
        // The null user fields make initRunData fall back to the logged-in user's id, nick and
        // image.
        initRunData(runRecordData, from, null, null, null);
    }

    @Override
    public void onGetRunDetailFailed(String msg) {

    }


    /**
     * Receives the record handed over by the previous screen. It is ignored when a runId exists,
     * because the presenter fetch supplies the record then.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void onMessageStickyEvent(RunRecordDataEvent runRecordDataEvent) {
        // 用于监听第一个页面传过来的参数
        if (StringUtils.isBlank(runId)) {
            RunRecordDataEvent event =
                    EventBus.getDefault().getStickyEvent(RunRecordDataEvent.class);  // 粘性分发过来的变量
            if (event != null) {
                RunRecordData runRecordData = FastJsonUtil.json2Bean(event.getRunRecordData(), RunRecordData.class);
                initRunData(runRecordData, event.getFrom(), event.getUserId(), event.getUserName(), event.getUserImage());
                // Removing the sticky event stops it from being delivered again to later
                // subscribers or to a recreated activity.
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }


    /**
     * 初始化跑步数据
     *
     * @param runRecordData
     */
    public void initRunData(RunRecordData runRecordData, String from, String userId, String userName, String userImage) {
        // Overwrites the from value taken from the intent, so the caller's value decides whether
        // init uploads.
        this.from = from;
        this.runRecordData = runRecordData;

        if (!StringUtils.isBlank(userId)) {
            this.userId = userId;
        } else {
            this.userId = AppData.getInstance().getUserData().getId();
        }

        if (!StringUtils.isBlank(userName)) {
            this.userName = userName;
        } else {
            this.userName = AppData.getInstance().getUserData().getNick();
        }

        if (!StringUtils.isBlank(userImage)) {
            this.userImage = userImage;
        } else {
            this.userImage = AppData.getInstance().getUserData().getImage();
        }

        // Must run after the three user fields are set, because dataView.init reads them.
        init(this.runRecordData);

        // Hides the share icon when the run belongs to someone other than the logged-in user. For
        // example, a runner id passed in from a friend's record differs from AppData's id, so
        // sharing is disabled.
        if (!this.userId.equals(AppData.getInstance().getUserData().getId())) {
            rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * ui处理
     *
     * @param mrrData
     */
    public void init(RunRecordData mrrData) {

        dataView.init(mrrData, this.userId, this.userName, this.userImage);
        dataView.hideLastView();

        // The pace card is hidden for indoor runs. Once init has run, drawLongShareImage therefore
        // skips the pace branch.
        peisuView.setVisibility(View.GONE);
        stepView.setVisibility(View.VISIBLE);
        stepView.init(mrrData);

        // The heart-rate card is shown only when the list has at least one sample; a null or empty
        // list hides it and leaves it out of the long image.
        if (mrrData.getHeartRateList() != null && mrrData.getHeartRateList().size() > 0) {
            heartRateView.setVisibility(View.VISIBLE);
        } else {
            heartRateView.setVisibility(View.GONE);
        }

        // Uploads only a run that has just finished. Results come back to uploadRunDataSuccess
        // through this listener.
        if (from.equals(Constant.FROM_RUNNING_RESULT)) {
            //上传跑步数据
            UploadManager.getInstance().uploadRunData(runRecordData, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the views of the content layout.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending long-image build, so it never draws views after the activity is gone.
        handler.removeCallbacks(runnable);
        // Pairs with the register call in initView, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.back_icon, R.id.right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.right_icon:
                if (shareRunResultDialog == null) {
                    shareRunResultDialog = new ShareRunResultDialog();
                }
                // The share action is set again on every show, so the dialog always calls back
                // into this activity.
                shareRunResultDialog.setShareAction(ResultIndoorActivity.this);
                shareRunResultDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void uploadRunDataSuccess(UploadBean uploadBean) {

        if (uploadBean != null) {
            // The upload status is parsed as an int. Zero marks a valid run; any other value hides
            // the share icon and is passed to RunDataErrorDialog together with the run id.
            int isVaild = Integer.parseInt(uploadBean.getStatus());
            if (isVaild != 0) {

                rightIcon.setVisibility(View.INVISIBLE);
                RunDataErrorDialog runDataErrorDialog = new RunDataErrorDialog(this,
                                                                               isVaild,
                                                                               uploadBean.getRunningId());
                runDataErrorDialog.show();
            } else {
                rightIcon.setVisibility(View.VISIBLE);
            }

            List<BadgeBean> badgeList = uploadBean.getAchieved();
            if (badgeList != null && badgeList.size() > 0) {
                // Opens one badge screen for each earned badge. With two badges, two activities
                // start, and the last one ends up on top.
                for (int i = 0; i < badgeList.size(); i++) {
                    BadgeBean badgeBean = badgeList.get(i);
                    // Marks the badge as earned before handing it to the badge screen.
                    badgeBean.setIsGet(1);
                    ViewJump.toBadgeActivity(this, null, badgeBean);
                }

            }
        }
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
    public void onLoadDataSuccess(RunRecordData runRecordData) {

    }

    @Override
    public void onLoadDataFailed() {

    }

    @Override
    public void onUploadImageFailed() {

    }

    @Override
    public void onUploadImageSuccess(String url, boolean isCover) {

    }

    @Override
    public void onUpdateRunSuccess(String msg) {

    }

    @Override
    public void onUpdateRunFailed() {

    }



    @Override
    public void shareCard() {
        // Dismisses the dialog first, so it is gone even when there is no record to share.
        shareRunResultDialog.dismiss();
        if (runRecordData == null) {
            return;
        }
        // Copies the summary fields into a bean for the card-sharing screen; run id and map
        // picture are set only when not blank.
        RunRecordShareBean runRecordShareBean = new RunRecordShareBean();
        if (!StringUtils.isBlank(runRecordData.getRun_id())) {
            runRecordShareBean.setRankId(runRecordData.getRun_id());
        }

        if (!StringUtils.isBlank(runRecordData.getMapPicture())) {
            runRecordShareBean.setMapPicture(runRecordData.getMapPicture());
        }
        runRecordShareBean.setRunType(runRecordData.getRunInfo().getRunType());
        runRecordShareBean.setDistance(runRecordData.getDistance());
        runRecordShareBean.setKcal(runRecordData.getKcal());
        runRecordShareBean.setDuration(runRecordData.getDuration());
        runRecordShareBean.setPace(runRecordData.getPace_avg());
        runRecordShareBean.setEndTime(runRecordData.getEndTime());
        ViewJump.toShareCardImageActivity(this, runRecordShareBean);
    }

    @Override
    public void sharelongImage() {
        shareRunResultDialog.dismiss();
        if (runRecordData == null) {
            return;
        }
        ToastUtils.show(this, "正在生成分享长图,请稍等..");
        // Waits 2000 ms before drawing, which gives the toast time to show. drawLongShareImage
        // then runs on the UI thread through the runnable.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void shareVideo() {
        // Indoor runs have no track, so video sharing only shows a toast.
        ToastUtils.show(this, "暂无轨迹!");
    }

    /**
     * Stacks snapshots of the visible cards vertically and adds a logo strip below them. It stores
     * the composite in AppData and opens the long-image share screen with a bean built from the
     * record.
     */
    private void drawLongShareImage() {
        int padding = DensityUtils.dip2px(ResultIndoorActivity.this, 10);
        View views2 = View.inflate(ResultIndoorActivity.this, R.layout.layout_bot_share_logo, null);

        // The logo strip is rendered at the scroll view's measured width and at a height of 80 dp
        // converted to pixels.
        int width = scollview.getMeasuredWidth();
        Bitmap logoBitmap = ViewToImage.createBitmapByXmlView(views2, width, DensityUtils.dip2px(this, 80));

        Bitmap topbg = ViewToImage.bitmap_getViewBackground(dataView);
        int totalHeight = topbg.getHeight();

        Bitmap centerbg2 = null;
        if (peisuView.getVisibility() == View.VISIBLE) {
            centerbg2 = ViewToImage.loadBitmapFromView(peisuView);
            totalHeight += centerbg2.getHeight();
        }


        Bitmap centerbg3 = null;
        // Each card's top is the running total of the heights above it. For example, with a 600 px
        // data card, a 400 px step card and a 300 px heart card, the step card starts at 600, the
        // heart card at 1000, and totalHeight is 1300.
        int centerbg3_top = totalHeight;

        if (stepView.getVisibility() == View.VISIBLE) {
            centerbg3 = ViewToImage.bitmap_getViewBackground(stepView);
            totalHeight += centerbg3.getHeight();
        }

        Bitmap centerbg4 = null;
        int centerbg4_top = totalHeight;
        if (heartRateView.getVisibility() == View.VISIBLE) {
            centerbg4 = ViewToImage.bitmap_getViewBackground(heartRateView);
            totalHeight += centerbg4.getHeight();
        }

        // ARGB_4444 uses 2 bytes per pixel, so a 1080 x 1300 bitmap takes about 2.8 MB.
        Bitmap desplrblt = Bitmap.createBitmap(scollview.getWidth(), totalHeight, Bitmap.Config.ARGB_4444);
        Canvas desplrcv = new Canvas(desplrblt);
        desplrcv.drawBitmap(topbg, 0, 0, null);
        int startHeight = topbg.getHeight() + padding;
        if (centerbg2 != null) {
            desplrcv.drawBitmap(centerbg2, 0, startHeight, null);
        }
        if (centerbg3 != null) {
            desplrcv.drawBitmap(centerbg3, 0, centerbg3_top, null);
        }
        if (centerbg4 != null) {
            desplrcv.drawBitmap(centerbg4, 0, centerbg4_top, null);
        }


        // The final height adds the logo and two paddings to the content height. With 1300 px of
        // content, a 240 px logo and 30 px padding, that gives 1600 px, and the logo is drawn at y
        // 1330.
        Bitmap logoAndContentBitmap = Bitmap.createBitmap(scollview.getWidth(), desplrblt.getHeight() + logoBitmap.getHeight() + (padding * 2), Bitmap.Config.ARGB_4444);
        Canvas logoAndCententCanvas = new Canvas(logoAndContentBitmap);

        logoAndCententCanvas.drawBitmap(desplrblt, 0, 0, null);
        logoAndCententCanvas.drawBitmap(logoBitmap, 0, desplrblt.getHeight() + padding, null);


        // AppData holds the composite for the share screen to read, so this bitmap is not recycled
        // here.
        AppData.getInstance().setCurrentShareBitmap(logoAndContentBitmap);
        RunRecordShareBean runRecordShareBean = new RunRecordShareBean();
        if (!StringUtils.isBlank(runRecordData.getRun_id())) {
            runRecordShareBean.setRankId(runRecordData.getRun_id());
        }
        if (!StringUtils.isBlank(runRecordData.getMapPicture())) {
            runRecordShareBean.setMapPicture(runRecordData.getMapPicture());
        }
        runRecordShareBean.setRunType(runRecordData.getRunInfo().getRunType());
        runRecordShareBean.setDistance(runRecordData.getDistance());
        runRecordShareBean.setKcal(runRecordData.getKcal());
        runRecordShareBean.setDuration(runRecordData.getDuration());
        runRecordShareBean.setPace(runRecordData.getPace_avg());
        runRecordShareBean.setEndTime(runRecordData.getEndTime());

        ViewJump.toShareLongImageActivity(this, runRecordShareBean);

        // Only the intermediate content bitmap and the logo are freed; their pixels are already
        // drawn into the composite.
        desplrblt.recycle();
        logoBitmap.recycle();
    }
}
