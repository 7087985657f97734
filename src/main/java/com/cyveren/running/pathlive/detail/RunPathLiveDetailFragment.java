/*
 * Shows the summary figures of a live road run: distance, time, speed, pace, calories, steps,
 * cadence, altitude values and a city and weather header. The data comes from a
 * PathLiveDataProvider passed to getInstance. refreshSumData pulls the gathered run from the
 * provider and fills the labels, and it runs once from onCreateView right after the views are
 * bound. refreshAltideLabels and updateTopInfo receive values from outside, and the altitude
 * refresh does nothing until onViewCreated has stored the root view.
 */
package com.cyveren.running.pathlive.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.WeatherEntity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.widget.BrandTextView;
import com.cyveren.running.pathlive.main.bean.PathLiveInfo;
import com.cyveren.running.pathlive.main.provider.PathLiveDataProvider;
import com.cyveren.running.runrecord.RunRecordRefreshListener;
import com.cyveren.running.runrecord.widget.RunRecordTopStateLayout;

import io.rong.imkit.LivePathEntity;

/**
 * 路跑直播的汇总数据视图
 */

public class RunPathLiveDetailFragment extends Fragment implements RunRecordRefreshListener {

    @Bind(R.id.distance_label)
    BrandTextView mDistanceLabel;
    @Bind(R.id.run_time_label)
    BrandTextView mRunTimeLabel;
    @Bind(R.id.average_speed_label)
    BrandTextView mAverageSpeedLabel;
    @Bind(R.id.pace_label)
    BrandTextView mPaceLabel;
    @Bind(R.id.burning_calories_label)
    BrandTextView mBurningCaloriesLabel;
    @Bind(R.id.step_count_label)
    BrandTextView mStepCountLabel;
    @Bind(R.id.cadence_label)
    BrandTextView mCadenceLabel;
    @Bind(R.id.top_layout)
    RunRecordTopStateLayout mTopStateLayout;
    @Bind(R.id.avg_altitude_label)
    BrandTextView mAvgAltitudeLabel;
    @Bind(R.id.down_hill_label)
    BrandTextView mDownHillLabel;
    @Bind(R.id.climb_label)
    BrandTextView mClimbLabel;

    private WeatherEntity mWeatherEntity;

    /**
     * Set in onViewCreated; refreshAltideLabels uses it to tell whether the labels exist yet.
     */
    private View mRootView;


    /**
     * Kept only in this field and not in the arguments, so a fragment created without getInstance
     * has no provider, and refreshSumData then does nothing.
     */
    private PathLiveDataProvider mDataProvider;

    public static RunPathLiveDetailFragment getInstance(PathLiveDataProvider provider){
        RunPathLiveDetailFragment fragment = new RunPathLiveDetailFragment();
        fragment.mDataProvider = provider;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_record_detail, container, false);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind, so the labels are non-null when they are written.
        refreshSumData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRootView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each value is formatted with 1 and 1. A call before onViewCreated does nothing. The climb
     * label is also written by refreshSumData, so whichever call comes later decides what it
     * shows.
     */
    public void refreshAltideLabels(double climb, double downHill, double avgAltitude) {
        if (mRootView != null){
            mAvgAltitudeLabel.setText(NumberFormatUtils.format(avgAltitude, 1, 1));
            mClimbLabel.setText(NumberFormatUtils.format(climb, 1, 1));
            mDownHillLabel.setText(NumberFormatUtils.format(downHill, 1, 1));
        }
    }

    @Override
    public void refreshKmListData() {
    }

    @Override
    public void refreshSumData() {

        if (getActivity() == null || isDetached() || mDataProvider == null){
            return;
        }

        LivePathEntity gatherRunData = mDataProvider.getGatherRunData();
        if (gatherRunData != null){
            mDistanceLabel.setText(NumberFormatUtils.format(gatherRunData.getDistance(), 1000, 2));
            mRunTimeLabel.setText(DateUtils.formatDuration(gatherRunData.getDuration()));
            mAverageSpeedLabel.setText(NumberFormatUtils.formatSpeed(gatherRunData.getAvgspeed()));
            // The pace is cast to int, dropping any fraction, before formatting.
            mPaceLabel.setText(DateUtils.formatPace((int) gatherRunData.getPace()));
            mBurningCaloriesLabel.setText(NumberFormatUtils.format(gatherRunData.getKcal(), 1, 1));
            mClimbLabel.setText(NumberFormatUtils.format(gatherRunData.getClimb(),1,1));
            // Cadence worked through: 3000 steps over a duration of 1800 gives 3000 / (1800 / 60)
            // = 100 per minute. A zero duration gives 0 instead of the infinite value that float
            // division would produce.
            int currentStep = gatherRunData.getStep();
            // 步频：每分钟步数
            float cadence = gatherRunData.getDuration() > 0
                    ? currentStep * 1.0f / ((gatherRunData.getDuration()* 1.0f) / 60.0f) : 0f;
            mStepCountLabel.setText(currentStep+"");
            mCadenceLabel.setText(NumberFormatUtils.formatCadence(cadence));
        }


    }

    /**
     * A null topInfo is ignored. Otherwise the start time is formatted as month, day, hour and
     * minute and combined with the weather and temperature into a WeatherEntity for the header.
     * This method writes mTopStateLayout directly, so the views must already be bound.
     */
    public void updateTopInfo(PathLiveInfo topInfo) {
        if (topInfo != null){
            mTopStateLayout.setCity(topInfo.getCity());
            String dateString = DateUtils.formatDate(topInfo.getStartTime(), "MM月dd日 HH:mm");
            WeatherEntity weatherEntity = new WeatherEntity(dateString, topInfo.getWeather(), topInfo.getTemperature());
            mTopStateLayout.setWeather(weatherEntity);
        }
    }
}
