/*
 * Draws a bar chart of a user's run distance sums for the current week, month or year, chosen by
 * tapping one of three labels. RunStatisticController loads the sums for a period type and returns
 * them through onLoadSuccess. The controller also parses a list into bar values, which
 * onParseSuccess draws through setData. Loaded lists and totals are cached per type in two maps,
 * so switching back to a period parses the cached list instead of loading again. A result for a
 * type that is no longer selected is cached but not drawn.
 */
package com.cyveren.running.runrecord.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.runrecord.controller.RunStatisticCallback;
import com.cyveren.running.runrecord.controller.RunStatisticController;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RunStatisticDataActivity extends BaseActivity implements View.OnClickListener, RunStatisticCallback {
    /**
     * These values are also indices into mLebals and mMidTitles, which initLayout fills in year,
     * month, week order to match.
     */
    public static final int YEAR_TYPE = 0;
    public static final int MONTH_TYPE = 1;
    public static final int WEEK_TYPE = 2;

    @Bind(R.id.week_label)
    TextView weekTypeLabel;
    @Bind(R.id.month_label)
    TextView monthLabel;
    @Bind(R.id.year_label)
    TextView yearLabel;
    @Bind(R.id.chart)
    BarChart mBarChartView;
    @Bind(R.id.total_count)
    TextView mTotalCount;
    @Bind(R.id.label)
    TextView mLabel;
    @Bind(R.id.nodata_label)
    TextView mNoDataLabel;

    private int currentState = WEEK_TYPE;
    private RunStatisticController mController;
    private String mUserId;
    private String[] mLebals;
    private String[] mMidTitles;
    /**
     * Keyed by period type; a type has an entry only after a successful load, and onLoadSuccess
     * fills both maps together.
     */
    private ConcurrentHashMap<Integer, List<RunRecordSumEntity>> mDatasMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Integer, Double> mTotalKmMap = new ConcurrentHashMap<>();

    public static final String KEY_USER_ID = "user_id";

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    @Override
    protected void initLayout() {
        mLebals = new String[]{getString(R.string.month), getString(R.string.date), getString(R.string.week)};
        mMidTitles = new String[]{getString(R.string.bennian_all), getString(R.string.benyue_all), getString(R.string.benzhou_all)};
        weekTypeLabel.setOnClickListener(this);
        monthLabel.setOnClickListener(this);
        yearLabel.setOnClickListener(this);


        mBarChartView.setTouchEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title must come before setContentView for the window to accept it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_run_statistic_data);
        ButterKnife.bind(this);
        mUserId = getIntent().getStringExtra(KEY_USER_ID);
        mController = new RunStatisticController(this, this);
        initLayout();
        // The week view is selected first, because currentState starts as WEEK_TYPE.
        updateTypeSegmentView();
        updateCharView();

    }

    private void updateTypeSegmentView() {
        weekTypeLabel.setActivated(currentState == WEEK_TYPE);
        monthLabel.setActivated(currentState == MONTH_TYPE);
        yearLabel.setActivated(currentState == YEAR_TYPE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.week_label:
                currentState = WEEK_TYPE;
                updateTypeSegmentView();
                updateCharView();
                break;
            case R.id.month_label:
                currentState = MONTH_TYPE;
                updateTypeSegmentView();
                updateCharView();
                break;
            case R.id.year_label:
                currentState = YEAR_TYPE;
                updateTypeSegmentView();
                updateCharView();
                break;
        }
    }


    /**
     * With no user id nothing is loaded and the axis label is not set. A cache miss starts a load
     * that finishes in onLoadSuccess. A hit asks the controller to parse the cached list and shows
     * the stored total at once.
     */
    private void updateCharView() {
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }
        List<RunRecordSumEntity> list = mDatasMap.get(currentState);
        if (list == null) {
            mController.loadSumData(currentState, mUserId);
        } else {
            mController.parseSumData(currentState, list);

            updateMiddleTitle();
        }
        mLabel.setText(mLebals[currentState]);


    }

    private void updateMiddleTitle() {
        // Runs only after a load for currentState has stored its total. The text is the period
        // title followed by the formatted total and "km".
        double total = mTotalKmMap.get(currentState);
        String countStr = mMidTitles[currentState] + NumberFormatUtils.format(total, 1, 2) + "km";
        mTotalCount.setText(countStr);
    }


    private void setData(List<Float> values, int count, float startY, float endY) {
        if (values == null) {
            return;
        }
        XAxis xAxis = mBarChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(12F);
        xAxis.setAxisLineColor(Color.WHITE);

        mBarChartView.setDrawGridBackground(false);


        YAxis leftAxis = mBarChartView.getAxisLeft();
        leftAxis.setLabelCount(6, false);

        leftAxis.setAxisMinimum(startY + 3);
        leftAxis.setAxisMaximum(endY);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setTextSize(12F);
        leftAxis.setAxisLineColor(Color.WHITE);

        YAxis rightAxis = mBarChartView.getAxisRight();
        rightAxis.setEnabled(false);


        mBarChartView.setDescription("");
        mBarChartView.getLegend();

        mBarChartView.animateXY(2000, 2000);

        ArrayList<String> xVals = new ArrayList<String>();


        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        // The x labels run from "1" to count, for example "1" to "7" when count is 7.
        for (int i = 1; i <= count; i++) {
            xVals.add(String.valueOf(i));

        }


        // Each bar's x index is its index in values, and a null value draws as a zero-height bar.
        for (int i = 0; i < values.size(); i++) {
            Float val = values.get(i);
            if (val == null) {
                yVals.add(new BarEntry(i, 0));

            } else {
                yVals.add(new BarEntry(i, val));

            }
        }

        BarData data;

        // When the chart already has a data set, its values and labels are replaced and the chart
        // is told to recompute. Otherwise a new set is built with its color and bar spacing, and
        // value labels turned off.
        if (mBarChartView.getData() != null &&
                mBarChartView.getData().getDataSetCount() > 0) {
            BarDataSet set1 = mBarChartView.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            mBarChartView.getData().setXVals(xVals);

            mBarChartView.getData().notifyDataChanged();

            mBarChartView.notifyDataSetChanged();

        } else {
            BarDataSet set1;

            set1 = new BarDataSet(yVals, "");


            set1.setBarSpacePercent(30f);


            set1.setColor(Color.parseColor("#77ffffff"));

            data = new BarData(xVals, set1);


            data.setValueTextSize(10f);
            data.setDrawValues(false);


            mBarChartView.setData(data);
        }

    }

    @Override
    public void onLoadSuccess(int type, double totalKm, List<RunRecordSumEntity> datas) {
        // Both maps are filled before the type check, so a result that arrives after the user has
        // switched periods is reused when that period is picked again.
        mTotalKmMap.put(type, totalKm);
        mDatasMap.put(type, datas);
        if (type != currentState) {
            return;
        }
        mController.parseSumData(type, datas);
        updateMiddleTitle();

    }

    @Override
    public void onLoadFailed(int type, String error) {
        // Nothing is cached on failure, so selecting the same period again starts a new load.
        ToastUtils.getInstance().show(error);

    }

    @Override
    public void onParseSuccess(List<Float> values, int count, float startY, float endY) {
        setData(values, count, startY, endY);
        // A count of zero shows the no-data label over the chart.
        mNoDataLabel.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mController != null) {
            // The controller is released when the screen is destroyed.
            mController.release();
        }
    }

    public void onBackAction(View view) {
        finish();
    }

    public void onShareAction(View view) {

    }
}
