/*
 * Shows a live run's graphics: a steps line chart, an altitude line chart with an average-altitude
 * reference line, and uphill and downhill totals with their percentage split. Data is pulled from
 * a provider that is either handed in by getInstance or taken from the host activity in onCreate.
 * Each refresh of per-kilometre data asks the presenter for graphic data. A parsed result is drawn
 * once the run has lasted long enough, and the altitude figures are passed on to an optional
 * delegate. The charts are bound in onViewCreated and set up before any data arrives, and they
 * replay their animation on each resume.
 */
package com.cyveren.running.pathlive.graphic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.pathlive.graphic.mvp.RunPathLiveGraphicContract;
import com.cyveren.running.pathlive.graphic.mvp.RunPathLiveGraphicModel;
import com.cyveren.running.pathlive.graphic.mvp.RunPathLiveGraphicPresenter;
import com.cyveren.running.pathlive.main.provider.PathLiveDataProvider;
import com.cyveren.running.runrecord.RunRecordRefreshListener;
import com.cyveren.running.runrecord.delegate.RunAltitudeDelegate;
import com.cyveren.running.runrecord.entity.RunGraphicEntity;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.widget.RunUpDownHillPercentView;
import com.openeyes.base.mvp.BaseFragment;

import io.rong.imkit.LivePathEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RunPathLiveGraphicFragment extends BaseFragment<RunPathLiveGraphicPresenter, RunPathLiveGraphicModel>
        implements OnChartGestureListener, OnChartValueSelectedListener, RunPathLiveGraphicContract.View, RunRecordRefreshListener {
    private PathLiveDataProvider mDataProvider;

    /**
     * Optional receiver of uphill height, downhill height and average altitude after each parse;
     * it stays null unless setDelegate is called.
     */
    private RunAltitudeDelegate mDelegate;

    /**
     * Returns this fragment so the call can be chained after getInstance.
     */
    public RunPathLiveGraphicFragment setDelegate(RunAltitudeDelegate delegate) {
        mDelegate = delegate;
        return this;
    }

    @Bind(R.id.steps_chart_view)
    LineChart mStepsChartView;
    @Bind(R.id.altitude_chart_view)
    LineChart mAltitudeChartView;
    @Bind(R.id.up_hill_view)
    RunUpDownHillPercentView mUpHillView;
    @Bind(R.id.down_hill_view)
    RunUpDownHillPercentView mDownHillView;
    @Bind(R.id.up_hill_length)
    TextView mUpHillLengthView;
    @Bind(R.id.down_hill_length)
    TextView mDownHillLengthView;

    /**
     * The provider is kept only in a field, not in the arguments bundle; a fragment the system
     * recreates takes its host in onCreate.
     */
    public static RunPathLiveGraphicFragment getInstance(PathLiveDataProvider gatherLivePathActivity) {
        RunPathLiveGraphicFragment fragment = new RunPathLiveGraphicFragment();
        fragment.mDataProvider = gatherLivePathActivity;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_run_record_graphic;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initPresenter() {
        // Links the presenter to this view and the model that BaseFragment supplies in mPresenter
        // and mModel.
        mPresenter.attachView(this, mModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system made again, after its host was recreated, has no provider from
        // getInstance: its host is the provider.
        if (mDataProvider == null) {
            mDataProvider = (PathLiveDataProvider) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding has to come before initLayout, which configures the bound chart fields and would
        // hit null views otherwise.
        ButterKnife.bind(this, view);
        initLayout();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Both charts get the same display-only setup: this fragment as gesture and selection
     * listener, no grid background, and touch, drag and zoom turned off. The description is
     * emptied, and a no-data description string is set for charts that are still empty.
     */
    private void initCommonChartView(LineChart chart) {
        chart.setOnChartGestureListener(this);
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);
        chart.setNoDataTextDescription(getString(R.string.no_data_graphic_description));
        chart.setTouchEnabled(false); // 设置不可点击
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false); // 是否可以缩放
        chart.setPinchZoom(false); // 设置x轴和y轴能否同时缩放
        chart.setDescription("");
    }

    /**
     * Only the shared chart setup runs here; the charts stay empty until setData gets parsed
     * values.
     */
    private void initLayout() {
        initCommonChartView(mAltitudeChartView);
        initCommonChartView(mStepsChartView);

        List<Integer> stepsList = new ArrayList<>();
        // random sample values, not used further
        for (int i = 0; i < 100; i++) {
            stepsList.add((int) (Math.random() * 12));
        }
    }

    /**
     * Draws integer values as a smoothed filled line, indexed by position. For example, three
     * values give x labels "0", "1", "2" and entries at x 0 to 2. The left axis is fixed to
     * min..max with count labels, and the right axis is hidden. An existing first dataset is
     * updated in place, so its colour and fill stay as first created; otherwise a new styled
     * dataset is built. The legend is kept with a square form.
     */
    private void setData(LineChart chart, int min, int max, int count, List<Integer> values,
                         int gradientDrawableRes, int lineColorRes) {
        int pointCount = values.size();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < pointCount; i++) {
            xVals.add(String.valueOf(i));
        }
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < pointCount; i++) {
            Entry entry = new Entry(i, values.get(i));
            yVals.add(entry);
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisMaximum(max);
        leftAxis.setLabelCount(count);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(getContext().getResources().getColor(R.color.text_color_black));

        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // Reusing the chart's first dataset keeps its styling. Only the values and x labels
        // change, and both the data and the chart must be notified before redraw.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            chart.getData().setXVals(xVals);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            // y轴上的数据
            LineDataSet set1 = new LineDataSet(yVals, "");
            set1.setColor(getActivity().getResources().getColor(lineColorRes));// 设置线的颜色
            set1.setCircleColor(0xff0000ff);
            set1.setLineWidth((float) ScreenUtils.dp2px(getContext(), 0.5f));
            set1.setValueTextSize(0f);
            set1.setDrawCircles(false); // 是否显示点点
            set1.setCircleRadius(9f);// 设置小圆点的大小
            set1.setDrawFilled(true);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setFillAlpha(0);

            // A drawable fill is applied only on API 18 and above; older devices get a plain black
            // fill.
            if (Utils.getSDKInt() >= 18) {// Android 4.3
                set1.setFillDrawable(ContextCompat.getDrawable(getContext(), gradientDrawableRes));

            } else {
                // fill color for devices older than 4.3
                set1.setFillColor(Color.BLACK);
            }
            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(xVals, dataSets);
            // set data
            chart.setData(data);
        }
        chart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        // get the legend
        Legend l = chart.getLegend();
        // modify the legend ...
        l.setForm(Legend.LegendForm.SQUARE);
    }

    /**
     * Does nothing once the fragment has no activity or is detached. Otherwise it needs both the
     * per-kilometre list and the summary run data from the provider, skips the request if either
     * is null, and sends both to the presenter.
     */
    @Override
    public void refreshKmListData() {
        if (getActivity() != null && !isDetached()) {
            List<RunRecordPerKmEntity> kmsList = mDataProvider.getPerKmListRunData();
            LivePathEntity sumRunData = mDataProvider.getGatherRunData();
            if (kmsList != null && sumRunData != null) {
                mPresenter.requestGraphic(kmsList, sumRunData);
            }
        }
    }

    @Override
    public void refreshSumData() {

    }

    /**
     * Charts are drawn only when the summary data exists, its duration is at least 120 in whatever
     * unit getDuration returns, and the entity is non-null. minMaxLimits is read as altitude min
     * and max at indices 0 and 1, and steps min and max at indices 2 and 3, so it needs at least
     * four entries. The steps chart gets no reference line. The altitude chart gets one at the
     * average altitude, truncated to int.
     */
    @Override
    public void onParseKmsSuccess(RunGraphicEntity entity) {
        LivePathEntity sumRunData = mDataProvider.getGatherRunData();
        if (sumRunData != null && sumRunData.getDuration() >= 2 * 60 && entity != null) {
            setData(mStepsChartView, entity.minMaxLimits.get(2), entity.minMaxLimits.get(3), 1, entity.steps,
                    R.drawable.view_fade_steps_color, R.color.graphic_step_line, false, 0);
            setData(mAltitudeChartView, entity.minMaxLimits.get(0), entity.minMaxLimits.get(1), 1, entity.altitudes,
                    R.drawable.view_fade_main_app_color, R.color.main_app_bg_color, true, (int) entity.avgAltitude);

            // Lengths are multiplied by 0.001 and printed with two decimals. For example, an
            // upLength of 1500 prints as 1.50 inside the fixed label text.
            mUpHillLengthView.setText(String.format(Locale.CHINA, "上坡的总路程%.2fKM", entity.upLength * 0.001f));
            mDownHillLengthView.setText(String.format(Locale.CHINA, "下坡的总路程%.2fKM", entity.downLength * 0.001f));
            // Uphill share of the combined length. For example, up 3000 and down 1000 give 100 *
            // 3000 / 4000 = 75, so the downhill view gets 25. When both lengths are 0 the guard
            // leaves uphill at 0, the downhill view gets 100, and a division by zero is avoided.
            float upHillPercent = 0;
            if (entity.upLength + entity.downLength > 0) {
                upHillPercent = (float) (100 * entity.upLength / (entity.upLength + entity.downLength));
            }

            mUpHillView.setEndPercent(upHillPercent);
            mUpHillView.startAnimation();
            mDownHillView.setEndPercent(100 - upHillPercent);
            mDownHillView.startAnimation();
        }

        // The delegate is told even when the duration check above skipped the drawing, as long as
        // the entity is non-null.
        if (mDelegate != null && entity != null) mDelegate.onRefreshAltitudes(entity.upHeight, entity.downHeight, entity.avgAltitude);
    }

    @Override
    public void showErrorTip(String msg) {
    }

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

    /**
     * Replays the left-to-right reveal on both charts on every resume. This relies on
     * onViewCreated having bound them before the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAltitudeChartView.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        mStepsChartView.animateX(2500, Easing.EasingOption.EaseInOutQuart);
    }

    /**
     * Plots any numeric list by position through floatValue. When needReferenceLine is set, it
     * also adds a dashed limit line on the left axis at average, labelled at its right top in the
     * line colour. The axis limit lines are cleared first, so repeated calls do not stack them.
     * The per-point referenceLineValues list is filled but not added to any dataset. The legend is
     * turned off, and the reveal animation takes 1500 ms.
     */
    public void setData(LineChart chart, int min, int max, int count, List<? extends Number> values,
                        int gradientDrawableRes, int lineColorRes, boolean needReferenceLine, int average) {
        int color = getContext().getResources().getColor(lineColorRes);
        int pointCount = values.size();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < pointCount; i++) {
            xVals.add(String.valueOf(i));
        }
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<Entry> referenceLineValues = new ArrayList<>();
        // Each value becomes an entry at its index. For example, values [12.5, 13, 11] become
        // points (0, 12.5), (1, 13) and (2, 11), with x labels "0", "1" and "2".
        for (int i = 0; i < pointCount; i++) {
            Entry entry = new Entry(i, values.get(i).floatValue());
            yVals.add(entry);

            if (needReferenceLine) {
                Entry newRef = new Entry(i, average);
                referenceLineValues.add(newRef);
            }
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisMaximum(max);
        leftAxis.setLabelCount(count);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(getContext().getResources().getColor(R.color.text_color_black));

        chart.getAxisRight().setEnabled(false);
        if (needReferenceLine) {
            LimitLine averageAltitudeLine = new LimitLine(average, "平均海拔线");
            averageAltitudeLine.setLineWidth(1f);
            averageAltitudeLine.setTextColor(color);
            averageAltitudeLine.setLineColor(color);
            averageAltitudeLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            averageAltitudeLine.setTextSize(9f);
            averageAltitudeLine.enableDashedLine(12f, 12f, 0f);
            leftAxis.addLimitLine(averageAltitudeLine);
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // When a dataset already exists, only its values and x labels are replaced. The line
        // colour and fill chosen at first creation stay, even if a different colour resource is
        // passed later.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            chart.getData().setXVals(xVals);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            // y轴上的数据
            LineDataSet set1 = new LineDataSet(yVals, "");
            set1.setColor(color);// 设置线的颜色
            set1.setCircleColor(0xff0000ff);
            set1.setLineWidth((float) ScreenUtils.dp2px(getContext(), 0.5f));
            set1.setValueTextSize(0f);
            set1.setDrawCircles(false); // 是否显示点点
            set1.setCircleRadius(9f);// 设置小圆点的大小
            set1.setDrawFilled(true);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setFillAlpha(0);

            if (Utils.getSDKInt() >= 18) {// Android 4.3
                set1.setFillDrawable(ContextCompat.getDrawable(getContext(), gradientDrawableRes));

            } else {
                // fill color for devices older than 4.3
                set1.setFillColor(Color.BLACK);
            }
            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(xVals, dataSets);
            // set data
            chart.setData(data);
        }
        // Animating after every data change replays the reveal for each new result.
        chart.animateX(1500, Easing.EasingOption.EaseInOutQuart);
        // get the legend
        Legend l = chart.getLegend();
        // modify the legend ...
        l.setEnabled(false);
    }

    /**
     * These loading hooks are empty, so no progress indicator is shown while the presenter works.
     */
    public void showLoading(String title) {

    }

    public void stopLoading() {


    }


}
