/*
 * Draws a run's step-frequency and altitude line charts and its uphill/downhill split. The data
 * comes from the RunRecordDataProvider passed to getInstance. When the fragment is rebuilt from
 * saved state, it comes instead from the summary and per-km list that onSaveInstanceState stored
 * under "data" and "list". onCreateView creates the chart controller. onViewCreated binds the
 * views and calls refreshKmListData, which hands the per-km list and summary to the controller's
 * parseGraphicData when the run's duration is at least 120. onDataParseSuccess takes the parsed
 * RunGraphicEntity, fills both charts and the percentage views, and forwards altitude totals to
 * the optional delegate.
 */
package com.cyveren.running.runrecord.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyveren.running.R;
import com.cyveren.running.inteface.RunRecordDataProvider;
import com.cyveren.running.runrecord.RunRecordRefreshListener;
import com.cyveren.running.runrecord.controller.RunGraphicChartController;
import com.cyveren.running.runrecord.controller.RunRecordRefreshable;
import com.cyveren.running.runrecord.delegate.RunAltitudeDelegate;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunGraphicEntity;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.widget.RunUpDownHillPercentView;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class RunRecordGraphicFragment extends RunRecordBaseFragment implements OnChartGestureListener,
        OnChartValueSelectedListener, RunRecordRefreshListener, RunRecordRefreshable {
    @Bind(R.id.altitude_chart_view)
    LineChart mAltitudeChartView;

    @Bind(R.id.steps_chart_view)
    LineChart mStepsChartView;

    @Bind(R.id.up_hill_view)
    RunUpDownHillPercentView mUpHillView;

    @Bind(R.id.down_hill_view)
    RunUpDownHillPercentView mDownHillView;

    @Bind(R.id.up_hill_length)
    TextView mUpHillLengthView;

    @Bind(R.id.down_hill_length)
    TextView mDownHillLengthView;

    /**
     * Built in onCreateView, before onViewCreated triggers any refresh, and released in onDestroy.
     */
    private RunGraphicChartController mController;

    /**
     * Set when onViewCreated receives a saved bundle; refreshKmListData then reads the restored
     * fields instead of the provider.
     */
    private boolean isKilled;

    /**
     * Summary restored from the bundle; saved again as it is when there is no provider.
     */
    private RecordListItem recordListItem;

    private List<RunRecordPerKmEntity> restoredKmList;

    private RunAltitudeDelegate mDelegate;

    /**
     * Assigned only in getInstance. A fragment instance made any other way, including by the
     * framework when it restores one, has it null, which is why onSaveInstanceState copies the
     * data out.
     */
    private RunRecordDataProvider mDataProvider;

    public static RunRecordGraphicFragment getInstance(RunRecordDataProvider provider) {
        RunRecordGraphicFragment fragment = new RunRecordGraphicFragment();
        fragment.mDataProvider = provider;
        return fragment;
    }

    /**
     * Makes the charts display-only by switching off touch, drag, scaling and pinch zoom. The
     * no-data description comes from a string resource and the chart description is blank.
     */
    private void initCommonChartView(LineChart chartView) {
        chartView.setOnChartGestureListener(this);
        chartView.setOnChartValueSelectedListener(this);
        chartView.setDrawGridBackground(false);
        chartView.setNoDataTextDescription(getString(R.string.no_data_graphic_description));
        chartView.setTouchEnabled(false);
        chartView.setDragEnabled(false);
        chartView.setScaleEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setDescription("");
    }

    private void initLayout() {
        initCommonChartView(mAltitudeChartView);
        initCommonChartView(mStepsChartView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are bound and styled before the refresh calls below, which write to them.
        ButterKnife.bind(this, view);
        initLayout();
        super.onViewCreated(view, savedInstanceState);
        // A saved bundle means this instance was recreated. The restored values must be in place
        // before refreshKmListData runs so that it takes the restored branch. getSerializable
        // gives null for a missing key, and the refresh then does nothing.
        if (savedInstanceState != null) {
            isKilled = true;
            recordListItem = (RecordListItem) savedInstanceState.getSerializable("data");
            restoredKmList = (List<RunRecordPerKmEntity>) savedInstanceState.getSerializable("list");
        }
        refreshSumData();
        refreshKmListData();
    }

    /**
     * Saves the summary under "data" and the per-km list under "list", taken from the provider
     * when there is one and otherwise from the values restored earlier, so the data survives any
     * number of recreations. The list must be a Serializable implementation such as ArrayList, or
     * the cast throws ClassCastException.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mDataProvider != null) {
            outState.putSerializable("data", mDataProvider.getGatherRunData());
            outState.putSerializable("list", (Serializable) mDataProvider.getPerKmListRunData());
        } else {
            // Restored instance: keep the data that was restored
            outState.putSerializable("data", recordListItem);
            outState.putSerializable("list", (Serializable) restoredKmList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_record_graphic, container, false);
        // Created here so it exists before onViewCreated calls refreshKmListData, which skips
        // parsing while it is null.
        mController = new RunGraphicChartController(getActivity(), this);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The gesture and selection callbacks below are required by the two listener interfaces and
     * have empty bodies; initCommonChartView disables touch on both charts.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran.
        if (mController != null) {
            mController.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a 2500 ms X-axis reveal on both charts each time the fragment resumes.
        mAltitudeChartView.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        mStepsChartView.animateX(2500, Easing.EasingOption.EaseInOutQuart);
    }

    @Override
    public void onDataParseSuccess(final RunGraphicEntity graphicEntity) {
        // Returns when the fragment is detached, since getActivity is needed below for the label
        // strings.
        if (getActivity() == null || graphicEntity == null) {
            return;
        }
        // minMaxLimits indices 2 and 3 go to the steps chart, and 0 and 1 go to the altitude
        // chart. The step reference value is the truncated mean from getAvgStep; the altitude one
        // is avgAltitude cast to int.
        if (mController != null) {
            // 显示步频 图表
            mController.showLineChart(mStepsChartView, graphicEntity.minMaxLimits.get(2),
                    graphicEntity.minMaxLimits.get(3), 1, graphicEntity.steps,
                    R.drawable.view_fade_steps_color, R.color.graphic_step_line, true,
                    getAvgStep(graphicEntity.steps), 2);
            // 显示海拔
            mController.showLineChart(mAltitudeChartView, graphicEntity.minMaxLimits.get(0),
                    graphicEntity.minMaxLimits.get(1), 1, graphicEntity.altitudes,
                    R.drawable.view_fade_main_app_color, R.color.main_app_bg_color, true, (int) graphicEntity.avgAltitude, 1);

        }
        // 设置上山、下山 公里数
        mUpHillLengthView.setText(getActivity().getString(R.string.up_percent) + String.format(Locale.CHINA, "%.2fKM", graphicEntity.upLength * 0.001f));
        // Both lengths are multiplied by 0.001 and printed after their resource label with two
        // decimals and a KM suffix, so 1234 shows as 1.23KM.
        mDownHillLengthView.setText(getActivity().getString(R.string.down_percent) + String.format(Locale.CHINA, "%.2fKM", graphicEntity.downLength * 0.001f));
        float percent = 0f;
        // The guard avoids dividing by zero: with no up or down length, the up view targets 0 and
        // the down view 100. With up 300 and down 700, the up view targets 30 and the down view
        // 70.
        if (graphicEntity.upLength + graphicEntity.downLength > 0) {
            percent = (float) (graphicEntity.upLength * 100 / (graphicEntity.upLength + graphicEntity.downLength));
        }
        mUpHillView.setEndPercent(percent);
        mUpHillView.startAnimation();
        mDownHillView.setEndPercent(100 - percent);
        mDownHillView.startAnimation();
        // Optional; set through setDelegate.
        if (mDelegate != null) {
            mDelegate.onRefreshAltitudes(graphicEntity.upHeight, graphicEntity.downHeight, graphicEntity.avgAltitude);
        }

    }

    /**
     * Returns the truncated integer mean of the step values; an empty list gives 0 and a null list
     * throws. For 150 and 161, the total 311 divided by 2 gives 155.
     */
    public int getAvgStep(List<Integer> steps) {
        int avgStep = 0;
        int totalStep = 0;
        for (int i = 0; i < steps.size(); i++) {
            totalStep += steps.get(i);
        }
        if (steps.size() != 0) {
            avgStep = totalStep / (1 * steps.size());
        }
        return avgStep;
    }

    /**
     * Has no work in this fragment; the charts are built only through refreshKmListData.
     */
    @Override
    public void refreshSumData() {
    }

    @Override
    public void refreshKmListData() {
        // Restored path: needs both the summary and the list. It marks the data refreshed even
        // when the duration is under 120, so such a run gets no chart data.
        if (isKilled) {
            if (restoredKmList != null && recordListItem != null) {
                mDataKmsRefreshed = true;
                if (recordListItem.getDuration() >= 120) {
                    if (mController != null) {
                        mController.parseGraphicData(restoredKmList, recordListItem);
                    }
                }
            }

        } else {
            // Live path: waits for mRootView, parses at most once per instance through
            // mDataKmsRefreshed, and needs the provider with both its list and its summary.
            if (mRootView == null) {
                return;
            }
            if (mDataKmsRefreshed || mDataProvider == null || mDataProvider.getPerKmListRunData() == null || mDataProvider.getGatherRunData() == null) {
                return;
            }
            mDataKmsRefreshed = true;
            final List<RunRecordPerKmEntity> list = mDataProvider.getPerKmListRunData();
            // This local shadows the recordListItem field, which stays null on the live path.
            final RecordListItem recordListItem = mDataProvider.getGatherRunData();
            // A duration of 119 is marked refreshed but never parsed; 120 and above go to the
            // controller.
            if (recordListItem.getDuration() >= 120) {
                if (mController != null) {
                    mController.parseGraphicData(list, recordListItem);
                }
            }
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only once mRootView is set. Each time the page becomes visible, the hill views
        // restart and the charts replay a shorter 1200 ms reveal.
        if (isVisibleToUser && mRootView != null) {
            mDownHillView.startAnimation();
            mUpHillView.startAnimation();
            mAltitudeChartView.animateX(1200, Easing.EasingOption.EaseInOutQuart);
            mStepsChartView.animateX(1200, Easing.EasingOption.EaseInOutQuart);
        }
    }

    /**
     * Returns this for chaining after getInstance; like the provider, the delegate is held only in
     * a field.
     */
    public RunRecordGraphicFragment setDelegate(RunAltitudeDelegate mDelegate) {
        this.mDelegate = mDelegate;
        return this;
    }
}
