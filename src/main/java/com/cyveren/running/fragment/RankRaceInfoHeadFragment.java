/*
 * Shows the header of a ranked race: its distance, its start time, the result of getBetweenHour on
 * the start and end times, and a status line that is either a fixed ended notice or a live
 * per-second countdown. A caller passes a RankRaceDetailBean to updateUi, which posts message 0 to
 * mWeakHandler. The handler's callback runs initData, which fills the views and, for the
 * registering and in-progress statuses, starts runnable. runnable reposts itself each second until
 * mTime reaches zero, then tells the updateRaceStatus listener that the race began or ended.
 * onDestroyView removes pending runnable posts.
 */
package com.cyveren.running.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseFragment;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.utils.WeakHandler;

public class RankRaceInfoHeadFragment extends BaseFragment {
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_time_count_desc)
    TextView tvTimeCountDesc;
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    @BindView(R.id.ll_time_count)
    LinearLayout llTimeCount;
    /**
     * Holds the latest race data from updateUi; initData and runnable both read it, so it must be
     * set before either runs.
     */
    RankRaceDetailBean bean;
    public updateRaceStatus updateRaceStatus;

    public void setUpdateRaceStatus(RankRaceInfoHeadFragment.updateRaceStatus updateRaceStatus) {
        this.updateRaceStatus = updateRaceStatus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_rank_race_head_fragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }


    private void initData() {
        TypefaceUtil.setAvenirTypeface(getContext(),tvDis,false);
        TypefaceUtil.setAvenirTypeface(getContext(),tvTimeStart,false);
        TypefaceUtil.setAvenirTypeface(getContext(),tvTimeEnd,false);
        TypefaceUtil.setAvenirTypeface(getContext(),tvTimeCount,false);
        // The distance is divided by 1000.0 before formatting, so 5000 becomes 5.0.
        tvDis.setText( StringUtils.getNum(bean.getDistance()/1000.0));
        tvTimeStart.setText(DateConvertUtil.getDateToChineseMonthDayTime( bean.getStartTime()));

        tvTimeEnd.setText(DateConvertUtil.getBetweenHour( bean.getStartTime(),bean.getEndTime()));
        // Status strings are matched literally; any other value leaves the countdown views as an
        // earlier call set them and starts no countdown.
        switch (bean.getMatchStatus()){
            case "已结束":
                tvTimeCountDesc.setText("比赛已结束");
                tvTimeCountDesc.setTextColor(Color.parseColor("#979797"));
                tvTimeCount.setVisibility(View.GONE);

                break;
            case "报名中":
                // Seconds left until the start, truncated: a start 90,500 ms after the current
                // time gives 90. runnable decrements before it displays, so the first value shown
                // is 89.
                mTime= (int) ((bean.getStartTime()-bean.getCurrentTime())/1000);
                tvTimeCountDesc.setText("开赛倒计时: ");
                tvTimeCountDesc.setTextColor(Color.parseColor("#EEBB1B"));
                tvTimeCount.setVisibility(View.VISIBLE);

                startCount();
                break;
                case "进行中":
                    // Uses the same computation against the end time, so the in-progress countdown
                    // targets the end of the race.
                    mTime= (int) ((bean.getEndTime()-bean.getCurrentTime())/1000);
                    tvTimeCountDesc.setText("距离结束倒计时: ");
                    tvTimeCountDesc.setTextColor(Color.parseColor("#EEBB1B"));
                    tvTimeCount.setVisibility(View.VISIBLE);

                    startCount();
                    break;
        }

    }

    /**
     * runnable fires these callbacks when a countdown reaches zero: raceRunning after the
     * registration countdown and raceFinish after the in-progress one. A listener must be set
     * before that happens.
     */
    public interface updateRaceStatus {
        void raceRunning();//比赛开始

        void raceFinish();//比赛结束
    }

    public void updateUi(RankRaceDetailBean bean) {
        this.bean = bean;
        mWeakHandler.sendEmptyMessage(0);
    }

    /**
     * Remaining seconds for the active countdown; initData sets it and only runnable decrements
     * it.
     */
    private int mTime;
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initData();
                    break;
            }
            return false;
        }
    });

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Because the decrement comes before the check, a start value of 1 or less triggers
            // the listener on the first run without showing any time.
            mTime--;
            if (mTime > 0) {
                if (bean.getMatchStatus().equals("进行中")){
                    tvTimeCount.setText(StringUtils.getTimeFormater(mTime, true));
                }else if (bean.getMatchStatus().equals("报名中")){
                    tvTimeCount.setText(DateConvertUtil.getDayHourMinSec(mTime));
                }

                // Reposting the same runnable drives the one-second tick; there is no repost once
                // zero is reached, which ends the loop.
                mWeakHandler.postDelayed(runnable, 1000);
            } else {
                if (bean.getMatchStatus().equals("进行中")){
                    updateRaceStatus.raceFinish();
                }else if (bean.getMatchStatus().equals("报名中")){
                    updateRaceStatus.raceRunning();
                }
            }
        }
    };

    /**
     * A zero delay puts the first tick on the handler queue instead of running it inline.
     */
    public void startCount() {
        mWeakHandler.postDelayed(runnable, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks so runnable stops writing to the views after they are released.
        mWeakHandler.removeCallbacks(runnable);
    }
}
