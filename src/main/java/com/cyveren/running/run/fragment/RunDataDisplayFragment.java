/*
 * Shows live figures for a run in four slots and drives the pause, resume, stop, settings and
 * photo buttons. It also tracks progress toward distance, time and calorie targets. After
 * onViewCreated binds the views, initLayout reads the chosen targets and the run type from the
 * shared RunServiceManager and sets up the progress bars. The host then pushes each new
 * RealRunSumBean through updateTime, which formats one value per slot and redraws through
 * upDataView. User actions and slot taps go out through the RunDataDisplayListener set with
 * setDelegate. A local broadcast receiver, registered in onViewCreated and removed in
 * onDestroyView, mirrors automatic pause and resume and reloads the distance target.
 */
package com.cyveren.running.run.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.SlideLockView;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.run.voice.VoiceAnnouncer;
import com.cyveren.running.run.entity.RUN_DATA_TYPE;
import com.cyveren.running.run.server.beans.RealRunSumBean;
import com.cyveren.running.run.service.RunServiceManager;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RunDataDisplayFragment extends Fragment implements View.OnClickListener, SlideLockView.OpenLockListener {
    /**
     * Action codes passed to RunDataDisplayListener.onRunStateChange. Taps handled in onClick send
     * them with isAuto set to false.
     */
    public static final int PAUSE_ACTION = 0;
    public static final int RESUME_ACTION = 1;
    public static final int STOP_ACTION = 2;

    @Bind(R.id.run_bottom_l1)
    LinearLayout mRunTopDataLayout;
    @Bind(R.id.run_bottom_l2)
    LinearLayout mRunLeftDataLayout;
    @Bind(R.id.run_bottom_l3)
    LinearLayout mRunCenterDataLayout;
    @Bind(R.id.run_bottom_l4)
    LinearLayout mRunRightDataLayout;
    @Bind(R.id.run_bottom_l0)
    RelativeLayout mBottomSettingContainer;

    @Bind(R.id.run_bottom_length_tv1)
    TextView mTopDataNameView;
    @Bind(R.id.txt_run_length)
    TextView mTopDataView;
    @Bind(R.id.txt_run_length_unit)
    TextView mTopUnitView;

    @Bind(R.id.txt_run_avg)
    TextView mLeftDataView;
    @Bind(R.id.txt_tip1_1)
    TextView mLeftUnitView;
    @Bind(R.id.txt_tip_1)
    TextView mLeftDataNameView;

    @Bind(R.id.txt_run_time)
    TextView mCenterDataView;
    @Bind(R.id.txt_tip_3)
    TextView mCenterNameView;
    @Bind(R.id.txt_tip_3_1)
    TextView mCenterUnitView;

    @Bind(R.id.txt_run_consume)
    TextView mRightDataView;
    @Bind(R.id.txt_tip_5_1)
    TextView mRightUnitView;
    @Bind(R.id.txt_tip_5)
    TextView mRightNameView;

    // 控制按钮
    @Bind(R.id.run_bottom_lock)
    ImageView mLockBtn; // 锁屏
    @Bind(R.id.run_bottom_pause)
    ImageView mRunPauseBtn; // 暂停
    @Bind(R.id.run_bottom_resume)
    ImageView mRunResumeBtn; // 继续
    @Bind(R.id.run_bottom_stop)
    ImageView mRunStopbnBtn; // 结束
    @Bind(R.id.run_bottom_set)
    ImageView mRunSetBtn; // 设置
    @Bind(R.id.run_bottom_photo)
    ImageView mRunPhotoBtn; // 拍照

    // 距离，时间，热量进度条
    @Bind(R.id.run_pb_length)
    ProgressBar pbLength;
    @Bind(R.id.view_length)
    View viewLength;
    @Bind(R.id.run_pb_Time)
    ProgressBar pbTime;
    @Bind(R.id.view_time)
    View viewTime;
    @Bind(R.id.run_pb_Calories)
    ProgressBar pbCalories;
    @Bind(R.id.view_calories)
    View viewCalories;

    @Bind(R.id.slide_lockview)
    SlideLockView mSlideLockView;
    @Bind(R.id.cover_view)
    View mCoverView;
    @Bind(R.id.run_share)
    ImageView mRunShareImg;
    @Bind(R.id.relocation_btn)
    ImageView mRelocationImg;
    @Bind(R.id.to_live_btn)
    ImageView mToLiveImg;
    @Bind(R.id.to_live_path_btn)
    ImageView mToPathLiveImg;

    // 底部数据显示的类型
    private RUN_DATA_TYPE mDataType[] = new RUN_DATA_TYPE[]{RUN_DATA_TYPE.DISTANCE_TYPE,
            RUN_DATA_TYPE.AVG_PACE_TYPE, RUN_DATA_TYPE.TIME_TYPE,
            RUN_DATA_TYPE.CONSUME_TYPE};
    // 每一条数据对应的单位
    private String mDataUnit[] = {"km", "min/km", "", "kCal"};

    /**
     * Filled from string resources in initLayout and null until then, so updateTime, upDataView
     * and onTypeSelectResult must not run before onViewCreated.
     */
    private String mDataName[]; // 对应数据的名称

    /**
     * Placeholder text for each slot, shown until the first updateTime recomputes it. Index i
     * lines up with the same index in mDataType, mDataUnit and mDataName.
     */
    private String mValues[] = {"00.00", "00\"00'", "00:00:00", "0.0"}; // 每个个数据同步显示的数据
    /**
     * Slot index 0 to 3 recorded by the most recent tap on a data slot, or -1 if there has been
     * none. onTypeSelectResult writes into this slot.
     */
    private int mLastClickItem = -1; // 上一次点击的是哪个数据
    /**
     * Replaced by the bean passed to updateTime. The initial empty bean lets getRunData and
     * changeRunState work before the first update.
     */
    private RealRunSumBean mDisplayModel = new RealRunSumBean(); // 显示的数据模型
    private RunDataDisplayListener delegate;

    private RunStatusReceiver runStatusReceiver = new RunStatusReceiver();

    private RunServiceManager mDataHolder;
    /**
     * Holds the targets and their finish flags. initLayout and the online_run_type broadcast
     * replace it with the holder's current object.
     */
    private RunChoosedVauleEntity mChoosedModel = new RunChoosedVauleEntity();

    /**
     * Targets read in initLayout, truncated to int. Zero means no target: initProgress marks that
     * target finished and leaves its bar untouched.
     */
    private int distance;
    private int time;
    private int calories;

    private int mRunType = 0;

    /**
     * Expanded height of the bottom container (120dp) and the space value reported to the delegate
     * (60dp). Both are converted to pixels in onViewCreated.
     */
    private int mBtmHeight = 0;
    private int mBottomSpaceMax = 0;
    /**
     * True while the bottom container is expanded. Because it starts true, the first
     * updateBottomLayout collapses the container.
     */
    private boolean mIsSpread = true;
    private boolean mHasProgress = false;

    /**
     * Returns the stored bean itself, so callers see the object most recently passed to
     * updateTime.
     */
    public RealRunSumBean getRunData() {
        return mDisplayModel;
    }

    /**
     * Handles taps on the four slots and on the run buttons registered in initLayout. A slot tap
     * only records the slot (0 top, 1 left, 2 centre, 3 right) and notifies the delegate; the
     * chosen type comes back through onTypeSelectResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.run_bottom_l1:
                mLastClickItem = 0;
                switchDataType();
                break;
            case R.id.run_bottom_l2:
                mLastClickItem = 1;
                switchDataType();
                break;
            case R.id.run_bottom_l3:
                mLastClickItem = 2;
                switchDataType();
                break;
            case R.id.run_bottom_l4:
                mLastClickItem = 3;
                switchDataType();
                break;
            // The buttons swap right away, independent of the delegate. The auto pause and resume
            // broadcasts make the same swap.
            case R.id.run_bottom_pause:
                changeRunState(PAUSE_ACTION, false);
                mRunPauseBtn.setVisibility(View.GONE);
                mRunResumeBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.run_bottom_resume:
                changeRunState(RESUME_ACTION, false);
                mRunPauseBtn.setVisibility(View.VISIBLE);
                mRunResumeBtn.setVisibility(View.GONE);
                break;
            // Stop leaves the buttons as they are; it only notifies the delegate.
            case R.id.run_bottom_stop:
                changeRunState(STOP_ACTION, false);
                break;
            case R.id.run_bottom_set:
                if (delegate != null) {
                    delegate.onSettingAction();
                }
                break;
            case R.id.run_bottom_photo:
                if (delegate != null) {
                    delegate.onTakePhotoAction();
                }
                break;
            case R.id.run_share:
                updateBottomLayout();
                break;
        }

    }

    /**
     * Sends the action, the isAuto flag and the current run length to the delegate. Does nothing
     * if no delegate is set.
     */
    private void changeRunState(int action, boolean isAuto) {
        if (delegate != null) {
            delegate.onRunStateChange(action, isAuto, mDisplayModel.getRunLength());
        }
    }

    /**
     * Formats one figure from mDisplayModel according to the slot's type. A type with no case here
     * yields an empty string.
     */
    private String getFormatValue(RUN_DATA_TYPE type) {
        String result = "";
        switch (type) {
            case DISTANCE_TYPE:
                result = NumberFormatUtils.format(mDisplayModel.getRunLength(), 1000, 2);
                break;
            case TIME_TYPE:
                result = DateUtils.formatDuration(mDisplayModel.getCostTime());
                break;
            case PACE_TYPE:
                // Pace values are truncated to int before formatting, here and for average pace.
                result = DateUtils.formatPace((int) mDisplayModel.getSpace());
                break;
            case AVG_PACE_TYPE:
                result = DateUtils.formatPace((int) mDisplayModel.getAvgSpace());
                break;
            case AVG_SPEED_TYPE:
                // Average speed is multiplied by 3.6, the factor from metres per second to
                // kilometres per hour, so 2.5 becomes 9.0 before formatting.
                result = NumberFormatUtils.format(mDisplayModel.getAvgSpeed() * 3.6f, 1, 2);
                break;
            case CONSUME_TYPE:
                result = NumberFormatUtils.format(mDisplayModel.getKCal(), 1, 1);
                break;
            case ALTITUDE_TYPE:
                result = NumberFormatUtils.format(mDisplayModel.getAltitude(), 1, 1);
                break;
            case CLIMB_TYPE:
                result = NumberFormatUtils.format(mDisplayModel.getClimb(), 1, 1);
                break;
        }

        return result;
    }

    /**
     * Plain factory with no arguments; all setup happens in onViewCreated.
     */
    public static RunDataDisplayFragment getInstance() {
        return new RunDataDisplayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_run_data_display,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mDataHolder = RunServiceManager.getInstance();
        mBtmHeight = ScreenUtils.dp2px(getActivity(), 120f);
        mBottomSpaceMax = ScreenUtils.dp2px(getActivity(), 60f);
        registReciever();
        initLayout();
    }

    /**
     * Writes the four slots from the parallel arrays, then advances each target bar that is not
     * yet finished. A target counts as reached only when the figure passes it. With a distance
     * target of 5000, a run length of 5000.9 truncates to 5000 and only moves the bar. A run
     * length of 5001 sets the flag, pins the bar at 5000 and announces once, and the flag keeps
     * later calls from announcing again.
     */
    private void upDataView() {
        mTopDataNameView.setText(mDataName[0]);
        mTopDataView.setText(mValues[0]);
        mTopUnitView.setText(mDataUnit[0]);

        mLeftDataNameView.setText(mDataName[1]);
        mLeftDataView.setText(mValues[1]);
        mLeftUnitView.setText(mDataUnit[1]);

        mCenterNameView.setText(mDataName[2]);
        mCenterDataView.setText(mValues[2]);
        mCenterUnitView.setText(mDataUnit[2]);

        mRightNameView.setText(mDataName[3]);
        mRightDataView.setText(mValues[3]);
        mRightUnitView.setText(mDataUnit[3]);

        if (!mChoosedModel.ismDistanceFinish() && distance > 0) {
            int currentDistance = (int) mDisplayModel.getRunLength();
            if (currentDistance > distance) {
                mChoosedModel.setmDistanceFinish(true);
                pbLength.setProgress(distance);
                VoiceAnnouncer.announceDistanceReached(distance);
            } else {
                pbLength.setProgress(currentDistance);
            }
        }
        // Time follows the same rule as distance, using the cost time from the current bean.
        if (!mChoosedModel.ismTimeFinish() && time > 0) {
            int costTime = mDisplayModel.getCostTime();
            if (costTime > time) {
                mChoosedModel.setmTimeFinish(true);
                pbTime.setProgress(time);
                VoiceAnnouncer.announceTimeReached(time);
            } else {
                pbTime.setProgress(costTime);
            }
        }

        if (!mChoosedModel.ismCaloriesFinish() && calories > 0) {
            int kCal = (int) mDisplayModel.getKCal();
            if (kCal > calories) {
                mChoosedModel.setmCaloriesFinish(true);
                pbCalories.setProgress(calories);
                VoiceAnnouncer.announceCaloriesReached(calories);
            } else {
                pbCalories.setProgress(kCal);
            }
        }

    }

    /**
     * Builds a share item for the live route of the current run. Nothing is shown if no user info
     * is found, if the lookup fails, or if the screen was left before it finished.
     */
    @OnClick(R.id.run_share)
    protected void onRunPathLiveShare()

    {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, UserInfoEntity>() {
                    @Override
                    public UserInfoEntity call(String s) {
                        // Runs on the io scheduler because subscribeOn moves the emission and this
                        // map off the main thread, so the database read never blocks the UI.
                        return UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoEntity>() {
                    @Override
                    public void call(UserInfoEntity entity) {
                        // Delivered on the main thread because this block shows a dialog, which
                        // can no longer be added once the screen is left or its state saved.
                        if (entity != null && isAdded() && !isStateSaved()) {
                            ShareItemEntity shareItem = new ShareItemEntity();
                            shareItem.setContent(RunShareFragmentDialog.getSubShareTitle(entity.getNick(),
                                    entity.getRunningcode()));
                            shareItem.setImageUrl(entity.getImage());
                            shareItem.setTitle(RunShareFragmentDialog.getShareLivePathTitle(entity.getNick()));
                            // The live id from the run service identifies the route in the shared
                            // link.
                            shareItem.setWebUrl(URLConstants.WEB_BASE_URL +
                                    "/runRunning/liveRoute?liveId=" +
                                    mDataHolder.getLiveId());
                            RunShareFragmentDialog.newInstance(shareItem).show(getChildFragmentManager(), "show_share");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed lookup shows nothing, as a missing user does.
                        Log.e("RunDataDisplay", "share lookup failed", throwable);
                    }
                });

    }

    @NonNull
    @OnClick(R.id.run_bottom_lock)
    public void onLockViewClick() {
        mSlideLockView.setVisibility(View.VISIBLE);
        mCoverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOpenLockSuccess() {
        mSlideLockView.setVisibility(View.INVISIBLE);
        mCoverView.setVisibility(View.GONE);
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200l);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(runStatusReceiver);
        ButterKnife.unbind(this);
    }

    /**
     * Run types 1, 3 and 4 read the distance, time and calorie targets from indexes 0, 1 and 2 of
     * getRealValue. Any other type keeps them at zero, so initProgress marks every target
     * finished.
     */
    private void initLayout() {
        mDataName = new String[]{getActivity().getString(R.string.rundata_distance),
                getActivity().getString(R.string.rundata_speed),
                getActivity().getString(R.string.run_data_long),
                getActivity().getString(R.string.rundata_Consumption)};

        mChoosedModel = mDataHolder.getChoosedValue();

        mRunType = mDataHolder.getRunType();

        if (mRunType == 1 || mRunType == 3 || mRunType == 4) {
            float[] valueInfo = mChoosedModel.getRealValue();
            distance = (int) valueInfo[0];
            time = (int) valueInfo[1];
            calories = (int) valueInfo[2];
            mHasProgress = true;
        }

        initProgress();

        // Slot and button taps go through onClick. The lock and share buttons are wired by the
        // binder instead.
        mRunTopDataLayout.setOnClickListener(this);
        mRunLeftDataLayout.setOnClickListener(this);
        mRunCenterDataLayout.setOnClickListener(this);
        mRunRightDataLayout.setOnClickListener(this);

        mRunPauseBtn.setOnClickListener(this);
        mRunResumeBtn.setOnClickListener(this);
        mRunStopbnBtn.setOnClickListener(this);
        mSlideLockView.setmLockListener(this);
        mRunSetBtn.setOnClickListener(this);
        mRunPhotoBtn.setOnClickListener(this);
        if (UserManager.getAppConfigInfo().isAutoLock()) {
            onLockViewClick();
        }
        // A run of type 4 shows the live button and hides the path-live button.
        if (mDataHolder.getRunType() == 4) {
            mToLiveImg.setVisibility(View.VISIBLE);
            mToPathLiveImg.setVisibility(View.GONE);
        }
    }

    /**
     * For each target above zero, shows its progress bar in place of the plain view and sets the
     * bar's maximum to the target. A zero target is marked finished, so upDataView never updates
     * that bar. A target whose finish flag is already set has its visible bar filled to the
     * maximum at once. This method runs again after online_run_type changes the distance.
     */
    private void initProgress() {
        if (distance > 0) {
            pbLength.setVisibility(View.VISIBLE);
            viewLength.setVisibility(View.GONE);
            pbLength.setMax(distance);
        } else {
            mChoosedModel.setmDistanceFinish(true);
        }

        if (time > 0) {
            pbTime.setVisibility(View.VISIBLE);
            viewTime.setVisibility(View.GONE);
            pbTime.setMax(time);
        } else {
            mChoosedModel.setmTimeFinish(true);
        }

        if (calories > 0) {
            pbCalories.setVisibility(View.VISIBLE);
            viewCalories.setVisibility(View.GONE);
            pbCalories.setMax(calories);
        } else {
            mChoosedModel.setmCaloriesFinish(true);
        }

        if (mChoosedModel != null) {
            if (mChoosedModel.ismDistanceFinish() && pbLength.getVisibility() == View.VISIBLE) {
                pbLength.setProgress(distance);
            }
            if (mChoosedModel.ismTimeFinish() && pbTime.getVisibility() == View.VISIBLE) {
                pbTime.setProgress(time);
            }
            if (mChoosedModel.ismCaloriesFinish() && pbCalories.getVisibility() == View.VISIBLE) {
                pbCalories.setProgress(calories);
            }
        }
    }

    /**
     * Ignores null data. Otherwise it keeps the bean as the display model, reformats each slot's
     * value from that slot's current type and redraws.
     */
    public void updateTime(RealRunSumBean runData) {
        if (runData != null) {
            mDisplayModel = runData;
            for (int i = 0; i < mDataName.length; i++) {
                mValues[i] = getFormatValue(mDataType[i]);
            }
            upDataView();
        }
    }

    private void switchDataType() {
        if (delegate != null) {
            delegate.onSwitchDiplayData();
        }
    }

    public void setDelegate(RunDataDisplayListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Host callbacks: onSwitchDiplayData after a slot tap, onRunStateChange with one of the action
     * codes, and onResetBottomLayout with the new expanded state and the space in pixels.
     */
    public interface RunDataDisplayListener {
        void onSettingAction();

        void onTakePhotoAction();

        void onRunStateChange(int action, boolean isAuto, double distance);

        void onSwitchDiplayData();

        void onResetBottomLayout(boolean isShow, int space);
    }

    /**
     * Replaces the name, unit and type of the slot tapped last. If no slot has been tapped (-1),
     * nothing changes. The slot keeps its old value text until the next updateTime reformats it
     * under the new type.
     */
    public void onTypeSelectResult(String title, String unit, RUN_DATA_TYPE type) {
        if (mLastClickItem >= 0 && mLastClickItem < 4) {
            mDataName[mLastClickItem] = title;
            mDataUnit[mLastClickItem] = unit;
            mDataType[mLastClickItem] = type;
            upDataView();
        }
    }


    /**
     * Uses LocalBroadcastManager, so only broadcasts sent within this app's process arrive. The
     * receiver acts on auto pause, auto resume and online_run_type; the other actions change
     * nothing.
     */
    protected void registReciever() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("run_status_auto_pause");
        filter.addAction("run_status_auto_resume");
        filter.addAction("quantitative_run_type");
        filter.addAction("running_bottom_hide");
        filter.addAction("online_run_type");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(runStatusReceiver, filter);

    }

    @Override
    public void onPause() {
        Log.e("RunDataDisplay", "onPause");

        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("RunDataDisplay", "onResume");

        super.onResume();
    }

    @Override
    public void onDestroy() {
        Log.e("RunDataDisplay", "onDestroy");

        super.onDestroy();
    }

    private class RunStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    // Only swaps the buttons; unlike a tap, nothing is sent to the delegate.
                    case "run_status_auto_pause":
                        mRunPauseBtn.setVisibility(View.GONE);
                        mRunResumeBtn.setVisibility(View.VISIBLE);
                        break;
                    case "run_status_auto_resume":
                        mRunPauseBtn.setVisibility(View.VISIBLE);
                        mRunResumeBtn.setVisibility(View.GONE);
                        break;
                    // Parses the distance text into a whole number. For example, "5Km" gives 5000,
                    // "3.5km" gives 3500 and "800m" gives 800. The km checks come before the plain
                    // "m" check because "km" contains "m"; "5km" would otherwise reach
                    // Integer.valueOf as "5k" and throw. Text that matches none of the units
                    // leaves distance as it was.
                    case "online_run_type":
                        String txt = null;
                        mChoosedModel = mDataHolder.getChoosedValue();
                        txt = mChoosedModel.getDistance();
                        if (TextUtils.isEmpty(txt)) {
                            distance = 0;
                        } else if (txt.contains("Km")) {
                            distance = (int) (Float.valueOf(txt.replace("Km", "")) * 1000f);
                        } else if (txt.contains("km")) {
                            distance = (int) (Float.valueOf(txt.replace("km", "")) * 1000f);
                        } else if (txt.contains("m")) {
                            // Only whole numbers parse here; Integer.valueOf throws on a value
                            // such as "1.5".
                            distance = Integer.valueOf(txt.replace("m", ""));
                        } else if (txt.contains("公里")) {
                            distance = (int) (Float.valueOf(txt.replace("公里", "")) * 1000f);
                        }

                        // Only distance is reloaded. Time and calories keep their values when the
                        // bars are set up again.
                        initProgress();
                        break;
                    case "quantitative_run_type":
                        break;
                }
            }
        }
    }

    /**
     * 更新底部布局
     */
    public synchronized void updateBottomLayout() {
        // Returns early once the fragment is detached or its views are unbound, since the
        // animation writes into the container.
        if (!isAdded() || null == mBottomSettingContainer) {
            return;
        }
        // The state flips only when a delegate is set, so without one, repeated calls change
        // nothing.
        if (delegate != null) {
            mIsSpread = !mIsSpread;
            // Collapsing animates from mBtmHeight to 0 and expanding from 0 to mBtmHeight, over
            // 258 ms. Each frame writes the height into the container's layout params and requests
            // a new layout.
            ValueAnimator heightAnimator = ObjectAnimator.ofInt(mIsSpread ? 0 : mBtmHeight, mIsSpread ? mBtmHeight : 0);
            heightAnimator.setDuration(258);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    mBottomSettingContainer.getLayoutParams().height = value;
                    mBottomSettingContainer.requestLayout();
                }
            });
            heightAnimator.start();
            // The delegate is told right away, while the animation is still running.
            delegate.onResetBottomLayout(mIsSpread, mBottomSpaceMax);
        }
    }

    /**
     * 更新直播状态下布局
     */
    public void updateLiveState() {
        // While the route is live, the path-live button is shown activated, the live button is
        // hidden and the share image is shown. Otherwise the live button is shown and the share
        // image hidden.
        boolean live = mDataHolder.isPathLiving();
        mToPathLiveImg.setActivated(live);
        mToLiveImg.setVisibility(live ? View.GONE : View.VISIBLE);
        mRunShareImg.setVisibility(live ? View.VISIBLE : View.GONE);
    }
}
