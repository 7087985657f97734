/*
 * Shows the live run screen. It adds one data display view chosen by the run type in AppData,
 * wires the pause, continue and stop buttons and the slide lock back to itself, and switches
 * between the running, paused and locked layouts. Button presses arrive through actionDown and go
 * to updateRunUI, which drives RunManager and SpeakUtil; RunDataEvent messages from the EventBus
 * change the same layouts without touching RunManager. The isLock and isPause flags are shared
 * state: while locked, pause and run changes leave the button rows hidden, and unlocking shows the
 * row that matches isPause. addDataView, called from initView, sets runInfo and the display view
 * that almost every later method uses.
 */
package com.cyveren.running.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.RunDataContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.inteface.ButtonEventListener;
import com.cyveren.running.inteface.ChangeDataMapListener;
import com.cyveren.running.inteface.LockEventListener;
import com.cyveren.running.presenter.RunDataPresenter;
import com.cyveren.running.run.RunDataEvent;
import com.cyveren.running.run.RunManager;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.AnimUitls;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.voice.SpeakUtil;
import com.cyveren.running.widget.AimRunDisplayView;
import com.cyveren.running.widget.ContinueButton;
import com.cyveren.running.common.view.GpsStatusView;
import com.cyveren.running.widget.PauseButton;
import com.cyveren.running.widget.QucikRunDisplayView;
import com.cyveren.running.widget.RankRunDisplayView;
import com.cyveren.running.widget.ShiningFontView;
import com.cyveren.running.common.widget.SlideLockView;
import com.cyveren.running.widget.StopButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RunDataFragment extends BaseMvpFragment<RunDataPresenter> implements RunDataContact.View, ButtonEventListener, SlideLockView.OpenLockListener {

    /**
     * Receives lockOff from setLockStatus and lockOn from onOpenLockSuccess. Both call it
     * directly, so it has to be set before either can run, including the auto lock path in
     * initView.
     */
    LockEventListener lockEventListener;
    /**
     * Receives SwitchMap once the map button's animation has ended, and SwitchHide when the back
     * icon is pressed.
     */
    ChangeDataMapListener changeDataMapListener;

    public LockEventListener getLockEventListener() {
        return lockEventListener;
    }

    public void setLockEventListener(LockEventListener lockEventListener) {
        this.lockEventListener = lockEventListener;
    }

    public ChangeDataMapListener getChangeDataMapListener() {
        return changeDataMapListener;
    }

    public void setChangeDataMapListener(ChangeDataMapListener changeDataMapListener) {
        this.changeDataMapListener = changeDataMapListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_run_data;
    }

    @BindView(R.id.switch_map)
    ImageView switchMap;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.gps_view)
    GpsStatusView gpsView;
    @BindView(R.id.switch_pause)
    PauseButton switchPause;
    @BindView(R.id.switch_lock)
    ImageView switchLock;
    @BindView(R.id.ll_run_stutas)
    LinearLayout llRunStutas;
    @BindView(R.id.switch_continue)
    ContinueButton switchContinue;
    @BindView(R.id.switch_stop)
    StopButton switchStop;
    @BindView(R.id.ll_pause_stutas)
    LinearLayout llPauseStutas;
    @BindView(R.id.ll_display_data)
    LinearLayout llDisplayData;

    @BindView(R.id.lockView)
    SlideLockView lockView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fontView)
    ShiningFontView fontView;
    @BindView(R.id.fl_lockView)
    FrameLayout flLockView;

    Unbinder unbinder;

    RunInfo runInfo;
    QucikRunDisplayView qucikRunDisplayView;
    RankRunDisplayView rankRunDisplayView;
    AimRunDisplayView aimRunDisplayView;
    /**
     * Distance a run must reach to be saved. updateRunUI compares RunRecord's distance against it:
     * with 400, a distance of 400 opens the result screen and 399 does not. It is public and
     * static, so a change affects every instance.
     */
    public static int MIN_DISTANCE = 400;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so receiveMessage only gets
        // RunDataEvents while this view exists.
        EventBus.getDefault().register(this);
        backIcon.setImageResource(R.mipmap.yincang);
        rightIcon.setVisibility(View.VISIBLE);
        // The environment "run_indoor" hides the GPS status view, and further down it hides and
        // disables the map switch. Any other value shows both, with the GPS view's background
        // removed.
        if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")) {
            gpsView.setVisibility(View.GONE);
        } else {
            gpsView.setVisibility(View.VISIBLE);
            gpsView.deleteBg();
        }
        tvTitle.setText("跑步中");
        if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")) {
            switchMap.setVisibility(View.INVISIBLE);
            switchMap.setClickable(false);
        } else {
            switchMap.setVisibility(View.VISIBLE);
            switchMap.setClickable(true);
        }
        switchPause.setEventListener(this);
        switchStop.setEventListener(this);
        switchContinue.setEventListener(this);
        lockView.setmLockListener(this);
        // Must come before the auto lock and the pause restore below. Both call into the display
        // view that addDataView creates and read the runInfo it assigns.
        addDataView();
        lockView.setVisibility(View.GONE);
        llPauseStutas.setVisibility(View.GONE);
        llRunStutas.setVisibility(View.VISIBLE);
        // With auto lock on, the screen opens straight into the locked layout, and both button
        // rows stay hidden until the slide lock is opened.
        if (SharedPreferenceUtils.getAppConfigInfo().isAutoLock()) {
            setLockStatus();
        }
        // restore the paused state when the run was paused before
        if (SharedPreferenceUtils.getRunStatus(getContext()) != 1
                && SharedPreferenceUtils.getRunStatus(getContext()) == 2) {
            // A stored status of 2 means the run was already paused before this view was created.
            // The paused layout is rebuilt and the display view for the run type is refreshed.
            setPauseUI();
            if (runInfo.getRunType() == 0) {
                qucikRunDisplayView.handleViews();
            } else if (runInfo.getRunType() == 1) {
                aimRunDisplayView.handleViews();
            } else if (runInfo.getRunType() == 2) {
                rankRunDisplayView.handleViews();
            }
        }
    }

    /**
     * Stores the current RunInfo in runInfo and adds one display view to llDisplayData: type 0 the
     * quick view, 1 the aim view, 2 the rank view. Any other type adds nothing and leaves all
     * three view fields null; the later type checks then match no branch and skip them.
     */
    private void addDataView() {
        runInfo = AppData.getInstance().getRunInfo();
        switch (runInfo.getRunType()) {
            case 0:
                qucikRunDisplayView = new QucikRunDisplayView(getContext());
                llDisplayData.addView(qucikRunDisplayView);
                break;
            case 1:
                aimRunDisplayView = new AimRunDisplayView(getContext());
                llDisplayData.addView(aimRunDisplayView);
                break;
            case 2:
                rankRunDisplayView = new RankRunDisplayView(getContext());
                llDisplayData.addView(rankRunDisplayView);
        }
    }

    /**
     * Receives the four click targets wired in RunDataFragment_ViewBinding. Each click there
     * passes through a debouncing listener before it reaches this method.
     */
    @OnClick({R.id.switch_map, R.id.back_icon, R.id.right_icon, R.id.switch_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_map:
                // The map switch waits for the button animation to end before asking the listener
                // to change to the map.
                AnimUitls.btnAnim(switchMap, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        changeDataMapListener.SwitchMap();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            case R.id.back_icon:
                // Records in AppData that the running screen is hidden, then asks the listener to
                // hide it.
                AppData.getInstance().setHideRunning(true);
                changeDataMapListener.SwitchHide();
                break;
            case R.id.right_icon:
                // The settings screen gets true as its second argument only for the environment
                // "run_outdoor"; the third argument is false in both cases.
                if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_outdoor")) {
                    ViewJump.toRunSettingActivity(getActivity(), true, false);
                } else {
                    ViewJump.toRunSettingActivity(getActivity(), false, false);
                }
                break;
            case R.id.switch_lock:
                setLockStatus();
                break;
        }
    }

    /**
     * Enters the locked layout. It sets isLock, tells the listener to lock, disables clicks on the
     * display view, and hides both button rows behind the slide lock. Only onOpenLockSuccess
     * clears isLock again.
     */
    private void setLockStatus() {
        isLock = true;
        lockEventListener.lockOff();
        disClick();
        llRunStutas.setVisibility(View.GONE);
        llPauseStutas.setVisibility(View.GONE);
        lockView.setVisibility(View.VISIBLE);
        flLockView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the call to the display view for the current run type; types outside 0 to 2 do
     * nothing.
     */
    private void disClick() {
        switch (runInfo.getRunType()) {
            case 0:
                qucikRunDisplayView.disClick();
                break;
            case 1:
                aimRunDisplayView.disClick();
                break;
            case 2:
                rankRunDisplayView.disClick();
                break;
        }
    }

    /**
     * Counterpart of disClick, called when the slide lock is opened.
     */
    private void enClick() {
        switch (runInfo.getRunType()) {
            case 0:
                qucikRunDisplayView.enClick();
                break;
            case 1:
                aimRunDisplayView.enClick();
                break;
            case 2:
                rankRunDisplayView.enClick();
                break;
        }
    }

    /**
     * Applies a button action. 5 resumes the run: running layout, RunManager.start and the voice
     * resume. 4 pauses it in the same three places. 3 tries to stop it. Stopping saves the run and
     * opens the result screen only when RunRecord's distance is at least MIN_DISTANCE. Otherwise a
     * dialog lets the user keep running or end without saving. Other action values are ignored.
     */
    public void updateRunUI(int action) {
        switch (action) {
            case 5:
                setRunUI();
                RunManager.start(getContext());
                SpeakUtil.resumeRun();
                break;
            case 4:
                setPauseUI();
                RunManager.pause();
                SpeakUtil.pauseRun();
                break;
            case 3:
                // An aim run whose target is not met asks first. The continue button restarts the
                // run just as action 5 does. The end button applies the same distance check as
                // below, except that a short run ends at once without the second dialog.
                if (runInfo.getRunType() == 1 && !aimRunDisplayView.isCompleteAim()) {
                    DialogUtils.showToastDialog(getContext(), "还没用完成设定目标，是否继续完成?", "继续跑步", "确认结束", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setRunUI();
                            RunManager.start(getContext());
                            SpeakUtil.resumeRun();
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (RunRecord.getInstance().getDistance() >= MIN_DISTANCE) {
                                SpeakUtil.stopRun();
                                RunRecordData runRecordData = RunRecord.getInstance().getCurrentRunRecordData();
                                ViewJump.toResultActivity(getActivity(), AppData.getInstance().getUserData().getId(),
                                        AppData.getInstance().getUserData().getNick(), AppData.getInstance().getUserData().getImage(), runRecordData, Constant.FROM_RUNNING_RESULT, AppData.getInstance().getRunInfo().getRunEnvironment());
                                RunManager.stop(getContext());
                                getActivity().finish();
                            } else {
                                SpeakUtil.stopRun();
                                RunManager.stop(getContext());
                                getActivity().finish();
                            }
                        }
                    });
                } else {
                    // Example with MIN_DISTANCE at 400: a distance of 400 takes this branch and
                    // the record is passed to the result screen; 399 goes to the dialog, whose end
                    // button stops the run and finishes the activity without saving.
                    if (RunRecord.getInstance().getDistance() >= MIN_DISTANCE) {
                        SpeakUtil.stopRun();
                        RunRecordData runRecordData = RunRecord.getInstance().getCurrentRunRecordData();
                        ViewJump.toResultActivity(getActivity(), AppData.getInstance().getUserData().getId(),
                                AppData.getInstance().getUserData().getNick(), AppData.getInstance().getUserData().getImage(), runRecordData, Constant.FROM_RUNNING_RESULT, AppData.getInstance().getRunInfo().getRunEnvironment());
                        RunManager.stop(getContext());
                        getActivity().finish();
                    } else {
                        DialogUtils.showToastDialog(getContext(), "本次运动距离过短(小于" + MIN_DISTANCE + "米)无法保存记录", "继续运动", "结束运动", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setRunUI();
                                RunManager.start(getContext());
                                SpeakUtil.resumeRun();
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SpeakUtil.stopRun();
                                RunManager.stop(getContext());
                                getActivity().finish();
                            }
                        });
                    }
                }
                break;
        }
    }


    /**
     * True from setLockStatus until onOpenLockSuccess. While it is set, setPauseUI and setRunUI
     * still change the title and the animation but leave both button rows hidden.
     */
    boolean isLock;
    /**
     * Set by setPauseUI and cleared by setRunUI. onOpenLockSuccess reads it to choose which button
     * row to show after unlocking.
     */
    boolean isPause;

    /**
     * Switches to the paused look: title, the display view's animation, and, when not locked, the
     * pause row in place of the run row. It is reached from button action 4, from a status 2 event
     * and from the restore in initView.
     */
    public void setPauseUI() {
        tvTitle.setText("跑步已暂停");
        isPause = true;
        if (runInfo.getRunType() == 0) {
            qucikRunDisplayView.startAnim();
        } else if (runInfo.getRunType() == 1) {
            aimRunDisplayView.startAnim();
        } else if (runInfo.getRunType() == 2) {
            rankRunDisplayView.startAnim();
        }
        if (!isLock) {
            llRunStutas.setVisibility(View.GONE);
            llPauseStutas.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of setPauseUI for the running look. It stops the display view's animation and, when
     * not locked, shows the run row again.
     */
    public void setRunUI() {
        tvTitle.setText("跑步中");
        isPause = false;
        if (runInfo.getRunType() == 0) {
            qucikRunDisplayView.stopAnim();
        } else if (runInfo.getRunType() == 1) {
            aimRunDisplayView.stopAnim();
        } else if (runInfo.getRunType() == 2) {
            rankRunDisplayView.stopAnim();
        }
        if (!isLock) {
            llPauseStutas.setVisibility(View.GONE);
            llRunStutas.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Delivered on the main thread, so these view changes run on the UI thread whatever thread
     * posted the event. Status 1 applies the running layout and refreshes the display view; status
     * 2 only applies the paused layout; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(RunDataEvent event) {
        switch (event.getRun_status()) {
            case 1:
                setRunUI();
                if (runInfo.getRunType() == 0) {
                    qucikRunDisplayView.handleViews();
                } else if (runInfo.getRunType() == 1) {
                    aimRunDisplayView.handleViews();
                } else if (runInfo.getRunType() == 2) {
                    rankRunDisplayView.handleViews();
                }
                break;
            case 2:
                setPauseUI();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Entry point for the pause, continue and stop buttons, which were given this fragment as
     * their listener in initView. The action code is passed unchanged to updateRunUI.
     */
    @Override
    public void actionDown(int action) {
        updateRunUI(action);
    }

    /**
     * Unregisters from the EventBus first, so no event reaches views that are about to be unbound.
     * It then lets the display view save its data types before super and unbind run.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        switch (runInfo.getRunType()) {
            case 0:
                qucikRunDisplayView.saveDataTypes();
                break;
            case 1:
                aimRunDisplayView.saveDataTypes();
                break;
            case 2:
                rankRunDisplayView.saveDataTypes();
                break;
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Undoes setLockStatus. The row matching the current pause state is shown afterwards.
     * A 250 ms vibration confirms the unlock.
     */
    @Override
    public void onOpenLockSuccess() {
        isLock = false;
        enClick();
        lockEventListener.lockOn();
        Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(250L);
        flLockView.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);
        llRunStutas.setVisibility(isPause ? View.GONE : View.VISIBLE);
        llPauseStutas.setVisibility(isPause ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds the annotated fields and click handlers onto the view returned by the base class, and
     * keeps the Unbinder that onDestroyView releases.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
