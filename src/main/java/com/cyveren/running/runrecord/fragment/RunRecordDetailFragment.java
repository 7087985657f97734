/*
 * Shows the summary of one run: distance, time, speed, pace, calories, steps, cadence, three
 * altitude figures, and a header with time, weather and city. The data comes from a
 * RunRecordDataProvider passed to getInstance. When the system recreates the fragment the provider
 * is gone, so onSaveInstanceState stores the summary record and per-km list, and onViewCreated
 * restores them and sets isKilled. refreshSumData then reads either the restored record or the
 * provider, while refreshAltideLabels receives its three values from the caller.
 */
package com.cyveren.running.runrecord.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.cyveren.running.runrecord.RunRecordRefreshListener;
import com.cyveren.running.inteface.RunRecordDataProvider;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.widget.RunRecordTopStateLayout;

import java.io.Serializable;
import java.util.List;

public class RunRecordDetailFragment extends RunRecordBaseFragment implements RunRecordRefreshListener {

    private RunRecordDataProvider mDataProvider;

    private WeatherEntity mWeatherEntity;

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

    @Bind(R.id.climb_label)
    BrandTextView mClimbLabel;

    @Bind(R.id.step_count_label)
    BrandTextView mStepCountLabel;

    @Bind(R.id.cadence_label)
    BrandTextView mCadenceLabel;

    @Bind(R.id.avg_altitude_label)
    BrandTextView mAvgAltitudeLabel;

    @Bind(R.id.down_hill_label)
    BrandTextView mDownHillLabel;

    @Bind(R.id.top_layout)
    RunRecordTopStateLayout mTopStateLayout;

    /**
     * True once the fragment has been rebuilt from saved state. refreshSumData then uses
     * recordListItem instead of the provider.
     */
    private boolean isKilled;

    private RecordListItem recordListItem;
    private List<RunRecordPerKmEntity> restoredKmList;

    /**
     * The provider is kept only in a field, not in the arguments, so it is null in any instance
     * the system rebuilds itself.
     */
    public static RunRecordDetailFragment getInstance(RunRecordDataProvider listener) {
        RunRecordDetailFragment fragment = new RunRecordDetailFragment();
        fragment.mDataProvider = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_record_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 被系统重建后没有数据提供者，改存已恢复的数据
        if (mDataProvider != null) {
            outState.putSerializable("data", mDataProvider.getGatherRunData());
            // The list is cast to Serializable, so the provider's list must be a serializable list
            // type, or saving state throws a ClassCastException.
            outState.putSerializable("list", (Serializable) mDataProvider.getPerKmListRunData());
        } else {
            outState.putSerializable("data", recordListItem);
            outState.putSerializable("list", (Serializable) restoredKmList);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super stores the view in mRootView first, and refreshSumData checks that field in its
        // provider branch.
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState!=null) {
             isKilled = true;
            recordListItem = (RecordListItem) savedInstanceState.getSerializable("data");
            restoredKmList = (List<RunRecordPerKmEntity>) savedInstanceState.getSerializable("list");
        }
        // Both are cleared because a new view starts with empty labels and header. Without this, a
        // refresh would skip filling them just because an earlier view had been filled.
        mDataSumRefreshed = false;
        mWeatherEntity = null;
        refreshSumData();
    }

    @Override
    public void refreshSumData() {
        // The restored branch has no mDataSumRefreshed guard, so each call rewrites the labels;
        // only the header is limited to once per view.
        if (isKilled){
            if (recordListItem == null){
                return;
            }


            mDataSumRefreshed = true;
            RecordListItem sumData = recordListItem;

            mDistanceLabel.setText(NumberFormatUtils.format(sumData.getDistance(), 1000, 2));
            mRunTimeLabel.setText(DateUtils.formatDuration(sumData.getDuration()));
            mAverageSpeedLabel.setText(NumberFormatUtils.formatSpeed(sumData.getAvgspeed()));
            mPaceLabel.setText(DateUtils.formatPace(sumData.getPace()));
            mBurningCaloriesLabel.setText(NumberFormatUtils.format(sumData.getKcal(), 1, 1));

            int stepCount = sumData.getStep();
            // Steps divided by a sixtieth of the duration. For example, 3000 steps with a duration
            // of 1200 gives a divisor of 1200 / 60 = 20 and a cadence of 150. A duration of 0
            // makes this float division yield infinity or NaN instead of throwing.
            float cadence = stepCount * 1.0f / (sumData.getDuration() * 1.0f / 60);

            // Math.abs keeps a negative step count or cadence from being shown with a minus sign.
            mStepCountLabel.setText(String.valueOf(Math.abs(stepCount)));
            mCadenceLabel.setText(NumberFormatUtils.formatCadence(Math.abs(cadence)));

            // The header time, weather and city are set only once per view.
            if (mWeatherEntity == null) {
                String time = com.cyveren.running.common.utils.DateUtils.formatDate(sumData.getTime(), "MM月dd日 HH:mm");
                // A non-null entity marks the header as done for this view; onViewCreated nulls it
                // so the next view's header gets filled.
                mWeatherEntity = new WeatherEntity(time, sumData.getWeather(), sumData.getTemperature());
                mTopStateLayout.setWeather(mWeatherEntity);
                mTopStateLayout.setCity(sumData.getCity());
            }

        }else {
            // Each guard returns quietly, so a caller can simply call again later. The labels stay
            // untouched until a view, a provider and its data all exist.
            if (mRootView == null) {
                return;
            }
            if (mDataProvider == null) {
                return;
            }
            if (mDataProvider.getGatherRunData() == null) {
                return;
            }
            if (mDataSumRefreshed) {
                return;
            }

            // Set before the labels are filled, so later refreshes for this view are skipped until
            // onViewCreated clears the flag.
            mDataSumRefreshed = true;
            RecordListItem sumData = mDataProvider.getGatherRunData();

            mDistanceLabel.setText(NumberFormatUtils.format(sumData.getDistance(), 1000, 2));
            mRunTimeLabel.setText(DateUtils.formatDuration(sumData.getDuration()));
            mAverageSpeedLabel.setText(NumberFormatUtils.formatSpeed(sumData.getAvgspeed()));
            mPaceLabel.setText(DateUtils.formatPace(sumData.getPace()));
            mBurningCaloriesLabel.setText(NumberFormatUtils.format(sumData.getKcal(), 1, 1));

            int stepCount = sumData.getStep();
            float cadence = stepCount * 1.0f / (sumData.getDuration() * 1.0f / 60);

            mStepCountLabel.setText(String.valueOf(Math.abs(stepCount)));
            mCadenceLabel.setText(NumberFormatUtils.formatCadence(Math.abs(cadence)));

            if (mWeatherEntity == null) {
                String time = com.cyveren.running.common.utils.DateUtils.formatDate(sumData.getTime(), "MM月dd日 HH:mm");
                mWeatherEntity = new WeatherEntity(time, sumData.getWeather(), sumData.getTemperature());
                mTopStateLayout.setWeather(mWeatherEntity);
                mTopStateLayout.setCity(sumData.getCity());
            }
        }
    }

    @Override
    public void refreshKmListData() {

    }

    /**
     * Returns before a view has been created, so values passed in that case are dropped. Unlike
     * the summary, nothing is kept for a later view.
     */
    public void refreshAltideLabels(double climb, double downHill, double avgAltitude) {
        if (mRootView == null) {
            return;
        }
        // All three altitude values use the same format arguments (1, 1) as the calories label.
        mAvgAltitudeLabel.setText(NumberFormatUtils.format(avgAltitude, 1, 1));
        mClimbLabel.setText(NumberFormatUtils.format(climb, 1, 1));
        mDownHillLabel.setText(NumberFormatUtils.format(downHill, 1, 1));
    }
}
