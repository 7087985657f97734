/*
 * Shows one enrolled online marathon for the current user and launches a run from it. onCreate
 * binds the views, reads the image URL and event id from the launching intent, then asks
 * MatchDetailController to load the detail. The controller reports back through loadSucess, which
 * stores the entity and redraws through updateUI, and most clicks only toast until that entity's
 * event exists. The start button passes GPS and location-permission checks, then opens an
 * animation screen whose OK result starts RunActivity and closes this screen; RunCountTimeButton
 * calls onTimeOneMinEnd near the start time to switch the event to status 4.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.marathonline.buysomething.activity.SelectMedalActivity;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonDetailActivity;
import com.cyveren.running.find.marathonline.marathonlist.widget.CountDownTimerView;
import com.cyveren.running.find.marathonline.mymatchdetail.controller.MatchDetailController;
import com.cyveren.running.find.marathonline.mymatchdetail.controller.MyMatchDetailView;
import com.cyveren.running.find.marathonline.mymatchdetail.entity.EnrolledMarathonDetailEntity;
import com.cyveren.running.find.marathonline.mymatchdetail.view.RunCountTimeButton;
import com.cyveren.running.find.marathonline.order.activity.OrderListActivity;
import com.cyveren.running.run.route.RouteProvider;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.run.voice.VoiceAnnouncer;
import com.cyveren.running.run.service.RunServiceManager;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;

/**
 * Acts as its own click listener for all tappable widgets, as the controller's view callback
 * target, and as the countdown button's time-end callback.
 */
public class MyMatchDetailActivity extends BaseActivity implements View.OnClickListener, MyMatchDetailView, RunCountTimeButton.TimeEndCallback {

    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult. It
     * differs from REQUEST_RUN_CODE and from the 0 used for the settings screen.
     */
    private final static int REQEUST_ACCESS_FINE_LOCATION = 2;

    /**
     * Intent extra holding an image URL that is shown right away, before the detail loads;
     * updateUI later replaces it with the event image if that is non-empty.
     */
    public final static String KEY_IMG = "key_img";
    /**
     * These fields are filled by MyMatchDetailActivity$$ViewBinder during ButterKnife.bind and
     * must stay non-private so it can assign them.
     */
    @Bind(R.id.my_match_back)
    ImageView back;
    @Bind(R.id.my_match_title)
    TextView matchTitle;
    @Bind(R.id.my_match_help)
    ImageView help;
    @Bind(R.id.my_match_img_bg)
    ImageView matchImg;
    @Bind(R.id.match_name)
    TextView matchName;
    @Bind(R.id.match_date)
    TextView matchDate;
    @Bind(R.id.match_detail)
    TextView matchDetail;
    @Bind(R.id.enroll_event)
    TextView enrollEvent;
    @Bind(R.id.enroll_detail)
    TextView enrollDetail;
    @Bind(R.id.enroll_match_status)
    TextView enrollMatchStatus;
    @Bind(R.id.my_souvenir_layout)
    RelativeLayout souvenirLayout;
    @Bind(R.id.souvenir_status_tv)
    TextView souvenirStatus;
    @Bind(R.id.finish_certificate_layout)
    RelativeLayout certificateLayout;
    @Bind(R.id.dossal_layout)
    RelativeLayout dossalLayout;
    @Bind(R.id.run_orbit_layout)
    RelativeLayout orbitLayout;
    @Bind(R.id.my_match_button)
    RunCountTimeButton runButton;
    @Bind(R.id.count_down_timer)
    CountDownTimerView countDownTimerView;
    @Bind(R.id.run_order_layout)
    RelativeLayout orderLayout;
    /**
     * Rebuilt on every tap of the enrollment-detail row, so it always shows the latest loaded
     * entity.
     */
    private Dialog enrollInfoDialog;
    private MatchDetailController mController;
    /**
     * Set in initLayout from the "data" extra and reused as the event id for the controller and
     * for several launched screens.
     */
    private String mEventId;
    private UserInfoEntity userInfoEntity;
    /**
     * Starts as an empty instance rather than null, so code can call getEvent() before loading
     * finishes; a null event is how the rest of the class tells that the detail has not arrived
     * yet.
     */
    private EnrolledMarathonDetailEntity mMarathonEntity = new EnrolledMarathonDetailEntity();

    /**
     * Request code for the run animation screen; onActivityResult acts only on this code.
     */
    private static final int REQUEST_RUN_CODE = 1;


    /**
     * Builds a fresh dialog each time from mMarathonEntity's entry name, name, sex and mobile. The
     * caller shows it right after.
     */
    private void initEnrollInfoDialog() {
        View view = getLayoutInflater().inflate(R.layout.enroll_info_dialog, null);
        enrollInfoDialog = new Dialog(this, R.style.activity_dialog);
        enrollInfoDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button button = (Button) view.findViewById(R.id.cancel_btn);
        TextView name = (TextView) view.findViewById(R.id.event_name);
        name.setText(mMarathonEntity.getEntryName());
        TextView userName = (TextView) view.findViewById(R.id.user_name);
        userName.setText(mMarathonEntity.getName());
        TextView userSex = (TextView) view.findViewById(R.id.user_sex);
        // Only a sex value of 1 shows 男; every other value, including 0, shows 女.
        userSex.setText(mMarathonEntity.getSex() == 1 ? "男" : "女");
        TextView userPhone = (TextView) view.findViewById(R.id.user_mobile);
        userPhone.setText(mMarathonEntity.getMobile());
        Window window = enrollInfoDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog width is 80% of the screen width, truncated to int; for example, a
        // 1080-pixel-wide screen gives 864 pixels.
        window.setLayout((int) (ScreenUtils.getScreenWidth(this) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0xFFFFFF has a zero alpha byte, so this background draws fully transparent and only the
        // inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        window.setWindowAnimations(R.style.Dialog_X_Scale);
        enrollInfoDialog.setCanceledOnTouchOutside(true);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enrollInfoDialog.dismiss();
            }
        });
    }

    /**
     * The order matters: the views must be bound before initLayout uses them, and initLayout must
     * run before loadDetail because it is what sets mEventId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_match_detail);
        ButterKnife.bind(this);
        // The current user's id is read here and passed to the controller together with the event
        // id.
        userInfoEntity = UserManager.getCurrentUser();
        initLayout();
        mController = new MatchDetailController(this, this);
        mController.loadDetail(userInfoEntity.getId(), mEventId);
    }


    @Override
    protected void initLayout() {
        // The preloaded image is drawn without animation so that a later load into the same view
        // doesn't cross-fade.
        String image = getIntent().getStringExtra(KEY_IMG);
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).dontAnimate().into(matchImg);
        }
        back.setOnClickListener(this);
        help.setOnClickListener(this);
        matchDetail.setOnClickListener(this);
        enrollDetail.setOnClickListener(this);
        souvenirLayout.setOnClickListener(this);
        certificateLayout.setOnClickListener(this);
        dossalLayout.setOnClickListener(this);
        orbitLayout.setOnClickListener(this);
        runButton.setOnClickListener(this);
        orderLayout.setOnClickListener(this);

        mEventId = getIntent().getStringExtra("data");
    }


    /**
     * The back button works at any time. Every other id first requires the loaded event and shows
     * a toast while it is still null, so taps made before loading finishes do nothing else.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (v.getId() == R.id.my_match_back) {
            // On API 21 and above, finishAfterTransition plays any shared-element return
            // transition before closing.
            if (Build.VERSION.SDK_INT >= 21)
                finishAfterTransition();
            else
                finish();
        } else {
            // Fetched once here and reused by the cases that read event fields such as the help
            // URL, name and image.
            EnrolledMarathonDetailEntity.EventBean event = mMarathonEntity.getEvent();
            if (event == null) {
                ToastUtils.getInstance().show("还未获取到数据");
                return;
            }

            switch (v.getId()) {
                case R.id.my_match_help:
                    intent.setClass(this, QuestionActivity.class);
                    intent.putExtra("data", mEventId);
                    intent.putExtra("url", event.getHelpUrl());
                    startActivity(intent);
                    break;
                case R.id.match_detail:     //赛事详情
                    Intent detailIntent = new Intent(this, MarathonDetailActivity.class);
                    detailIntent.putExtra("data", mEventId);
                    startActivity(detailIntent);
                    break;
                case R.id.enroll_detail:    //报名资料
                    // The dialog is recreated on each tap, so its fields reflect the entity at tap
                    // time and not at first load.
                    initEnrollInfoDialog();
                    enrollInfoDialog.show();
                    break;
                case R.id.my_souvenir_layout:   //选择纪念品
                    intent.setClass(this, SelectMedalActivity.class);
                    intent.putExtra("eventId", mEventId);
                    intent.putExtra("userId", mMarathonEntity.getId());
                    intent.putExtra("eventName", mMarathonEntity.getEntryName());
                    startActivity(intent);
                    break;
                case R.id.run_order_layout:     //订单信息
                    intent.setClass(this, OrderListActivity.class);
                    intent.putExtra("userId", mMarathonEntity.getId());
                    intent.putExtra("eventId", mEventId);
                    startActivity(intent);
                    break;
                case R.id.finish_certificate_layout:    //展示完赛证书
                    intent.setClass(this, FinishCertificateActivity.class);
                    intent.putExtra("userName", mMarathonEntity.getName());
                    intent.putExtra("event", mMarathonEntity.getEntryName());
                    intent.putExtra("date", mMarathonEntity.getFinishDate());
                    intent.putExtra("time", mMarathonEntity.getDuration());
                    startActivity(intent);
                    break;
                case R.id.dossal_layout:            //展示佩戴号码布
                    intent.setClass(this, DossalActivity.class);
                    intent.putExtra("matchName", event.getName());
                    intent.putExtra("userName", mMarathonEntity.getName());
                    intent.putExtra("event", mMarathonEntity.getEntryName());
                    intent.putExtra("number", mMarathonEntity.getNo());
                    intent.putExtra("image", event.getImage());
                    startActivity(intent);
                    break;
                case R.id.run_orbit_layout:     //跑道列表
                    // This shadows the field userInfoEntity with a copy read from the local
                    // database. If no stored record exists, the tap is silently ignored.
                    UserInfoEntity userInfoEntity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
                    if (userInfoEntity != null) {
                        Intent routeIntent = new Intent(this, RouteListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("data", mMarathonEntity.getId());
                        bundle.putString("key_imgpath", userInfoEntity.getImage());
                        routeIntent.putExtras(bundle);
                        startActivity(routeIntent);
                    }
                    break;
                case R.id.my_match_button:          //开始跑
                    // The checks run in a fixed order: GPS provider first, then, on API 23 and
                    // above, the runtime fine-location permission; onOpenRunAnim is reached only
                    // when both pass. If the permission is missing, the run resumes from
                    // onRequestPermissionsResult.
                    if (isGpsOpen(this)) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQEUST_ACCESS_FINE_LOCATION);
                            } else {
                                onOpenRunAnim();
                            }
                        } else {
                            onOpenRunAnim();
                        }
                    } else {//未打开GPS，弹出提示框
                        // The dialog can't be dismissed by tapping outside it or by pressing back,
                        // because it is not cancelable and the key listener consumes every key.
                        // The only way out is the button that opens the system location settings.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("无法获取你的位置信息，请到手机系统的[设置]中打开定位服务，并允许本APP使用定位服务");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        // Request code 0 has no case in onActivityResult, so
                                        // returning from the settings screen changes nothing here;
                                        // the user must tap the run button again.
                                        startActivityForResult(intent, 0);
                                    }
                                });
                        builder.setCancelable(false);
                        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return true;	//return true, dialog will not exit when click outside or KEYCODE_BACK
                            }
                        });
                        builder.show();

                    }
                    break;
            }
        }
    }

    /**
     * Checks only the GPS provider, so network-based location being enabled does not count as
     * open.
     */
    public static final boolean isGpsOpen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }


    /**
     * Stores the event id through UserManager, then opens the animation screen for a result. The
     * route id comes from RouteProvider and the initial value from the button's current time, cast
     * to int. onActivityResult picks up the result under REQUEST_RUN_CODE.
     */
    private void onOpenRunAnim() {
        UserManager.saveMarathonEventId(mMarathonEntity.getEvent().getId());
        Intent intent = new Intent(this, RunMarathonAnimActivity.class);
        intent.putExtra("key_route_id", RouteProvider.getRouteId());
        intent.putExtra("init_value", (int) runButton.getmTime());
        startActivityForResult(intent, REQUEST_RUN_CODE);


    }

    /**
     * Called by MatchDetailController with the loaded detail. Replacing the field is what unlocks
     * the click handlers that wait for a non-null event.
     */
    @Override
    public void loadSucess(EnrolledMarathonDetailEntity entity) {
        mMarathonEntity = entity;
        updateUI();
    }

    /**
     * Does nothing until the event is loaded. It fills the date range, entry, titles and image,
     * then sets up the run button and countdown according to the match status. It is called again
     * after onTimeOneMinEnd and after a run starts, so each branch fully resets the button state.
     */
    public void updateUI() {
        EnrolledMarathonDetailEntity.EventBean event = mMarathonEntity.getEvent();
        if (event != null) {
            // Start and end times arrive as yyyy-MM-dd HH:mm:ss and are shown as yyyy.MM.dd; for
            // example, 2020-05-01 08:00:00 is shown as 2020.05.01.
            String startDate = DateUtils.convertFormat(event.getMatchStartDate(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            String endDate = DateUtils.convertFormat(event.getMatchEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            matchDate.setText(getString(R.string.ac_my_match_detail_date) + startDate + "~" + endDate);
            enrollEvent.setText(getString(R.string.ac_my_match_detail_enroll) + mMarathonEntity.getEntryName());

            matchTitle.setText(event.getName());
            matchName.setText(event.getName());
            if (!TextUtils.isEmpty(mMarathonEntity.getEvent().getImage()))
                Glide.with(this).load(mMarathonEntity.getEvent().getImage()).dontAnimate().into(matchImg);

            // less than a minute before the start counts as already begun
            if (RunCountTimeButton.getTimeInterval(event.getMatchStartDate()) < 60L && event.getMatchStatus() == 3) {
                // This changes the event object itself, so later redraws also see status 4. For
                // example, an interval of 30 with status 3 becomes status 4 before the switch
                // below. A status other than 3, 4 or 5 leaves the button as it was.
                event.setMatchStatus(4);
            }

            switch (event.getMatchStatus()) {
                //未开始
                case 3:
                    runButton.setmPreText(getString(R.string.ac_my_match_detail_await));
                    runButton.setEnabled(false);
                    runButton.setActivated(false);
                    runButton.setEndData(event.getMatchStartDate());
                    runButton.setOnTimeEndCallBack(this);
                    countDownTimer(event);
                    break;
                //开始跑
                case 4:
                    // If the run service already reports a running session, the button reads as
                    // running and is disabled, so a second run can't start from here.
                    enrollMatchStatus.setText(getString(R.string.already_begin));
                    boolean isRunning = RunServiceManager.getInstance().isRunning();
                    runButton.setmPreText(isRunning ? getString(R.string.is_running) : getString(R.string.begin_run));
                    runButton.setEnabled(!isRunning);
                    runButton.setActivated(isRunning ? false : true);
                    runButton.setOnTimeEndCallBack(this);
                    runButton.setEndData(event.getMatchStartDate());
                    countDownTimer(event);
                    break;
                //跑完
                case 5:
                    // For a finished match, the button is disabled in both cases; it is activated
                    // only when finish equals 1, which is also the condition for showing the
                    // success text.
                    enrollMatchStatus.setText(R.string.having_over);
                    runButton.setmPreText(mMarathonEntity.getFinish() == 1 ? getString(R.string.cha_success) : getString(R.string.cha_failed));
                    runButton.setEnabled(false);
                    runButton.setActivated(mMarathonEntity.getFinish() == 1 ? true : false);
                    break;
            }
        }
    }

    /**
     * Swaps the status text for the countdown view and points the countdown at the match start
     * time. Statuses 3 and 4 both call this.
     */
    public void countDownTimer(EnrolledMarathonDetailEntity.EventBean event) {
        if (event != null) {
            enrollMatchStatus.setVisibility(View.GONE);
            countDownTimerView.setVisibility(View.VISIBLE);
            countDownTimerView.setmPreText(getString(R.string.counter_match));
            countDownTimerView.setmVisible(255);
            countDownTimerView.setEndData(event.getMatchStartDate());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are dropped, which also covers the request
        // code 0 return from location settings.
        super.onActivityResult(requestCode, resultCode, data);if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_RUN_CODE:
                // Guards against a null event, since the entity could in principle be unloaded
                // when the result arrives.
                if (mMarathonEntity.getEvent() == null) return;
                int liveFlag = mMarathonEntity.getEvent().getLiveFlag();
                // The run type passed to RunActivity is 3 when liveFlag is 0 and 4 for any other
                // value; for example, liveFlag 1 gives type 4. liveFlag 3 never gets this far,
                // because it shows the end_live toast and starts nothing.
                int type = liveFlag == 0 ? 3 : 4;
                if (liveFlag == 3) {
                    ToastUtils.getInstance().show(getString(R.string.end_live));
                } else {
                    // The run service is marked as running before updateUI, so the redraw in
                    // status 4 shows the button as running and disabled.
                    RunServiceManager.getInstance().setServiceRunning(true);
                    updateUI();

                    if (UserManager.getAppConfigInfo().isVoiceAnounce()) {
                        VoiceAnnouncer.init();
                    }

                    Intent intent = new Intent(this, RunActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("data_type", type);
                    RunChoosedVauleEntity choosedVauleEntity = new RunChoosedVauleEntity();
                    choosedVauleEntity.setTrailData(mMarathonEntity.getEntry());
                    choosedVauleEntity.setDistance(mMarathonEntity.getDistance()+"m");
                    choosedVauleEntity.setEntryName(mMarathonEntity.getEntryName());
                    choosedVauleEntity.setEventId(mMarathonEntity.getEventId());
                    choosedVauleEntity.setEntryId(mMarathonEntity.getEntryId());
                    bundle.putSerializable("data", choosedVauleEntity);
                    // The route id comes from the animation screen's result under its "data"
                    // extra, not from RouteProvider directly.
                    bundle.putString("routeID", data.getStringExtra("data"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.pop_alpha_in, R.anim.pop_alpha_out);
                    // This screen closes once RunActivity starts, so returning from the run does
                    // not land back on this detail.
                    finish();
                }
                break;
        }
    }

    @Override
    public void loadFailed() {
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller when the screen is destroyed. mController is created in
        // onCreate, so this assumes onCreate reached that point.
        mController.release();
    }

    @Override
    public void onTimeEnd() {
    }

    /**
     * Registered on runButton in updateUI for statuses 3 and 4. It moves the event to status 4 and
     * redraws, which turns the waiting button into the start-run button without reloading from the
     * controller.
     */
    @Override
    public void onTimeOneMinEnd() {
        // 赛事开始
        // 更新buttonStatus
        EnrolledMarathonDetailEntity.EventBean event = mMarathonEntity.getEvent();
        if (event != null) {
            event.setMatchStatus(4);
            updateUI();
        }

    }


    /**
     * Continues the run-start flow that the button deferred while it waited for the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQEUST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    onOpenRunAnim();
                } else {
                    // Permission denied, Disable the functionality that depends on this permission.

                    ToastUtils.getInstance().show("请允许【跑跑】访问您的位置权限！");
                }
                break;
            }

        }
    }
}
