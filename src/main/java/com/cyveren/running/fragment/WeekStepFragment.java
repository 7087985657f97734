/*
 * Shows a week's daily step counts as a line chart plus a set of text totals. initView configures
 * the chart and asks a TodayStepPresenter for weekly data with the argument "w".
 * onLoadWeekMonthSuccess keeps the counts from index 0 through DateConvertUtil.getWeekNum() in
 * stepList and sums them into weekStepSum. It then draws the line, highlights the requested day
 * and fills the text fields through changeRecord. Tapping a point calls onValueSelected, which
 * reuses stepList, stepMax and weekStepSum, so it depends on a successful load having run first.
 */
package com.cyveren.running.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.base.StepCountBean;
import com.cyveren.running.bean.StepCount;
import com.cyveren.running.contract.TodayStepContact;
import com.cyveren.running.presenter.TodayStepPresenter;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.widget.XYMarkerView;

import java.util.ArrayList;
import java.util.List;

public class WeekStepFragment extends BaseMvpFragment<TodayStepPresenter> implements TodayStepContact.View,
        IAxisValueFormatter, OnChartValueSelectedListener {
    Unbinder unbinder;
    @BindView(R.id.altitude_chart_view)
    LineChart mLineChart;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_today_step)
    TextView tvTodayStep;
    @BindView(R.id.tv_today_dis)
    TextView tvTodayDis;
    @BindView(R.id.tv_today_kcal)
    TextView tvTodayKcal;
    @BindView(R.id.tv_week_step)
    TextView tvWeekStep;
    @BindView(R.id.tv_week_dis)
    TextView tvWeekDis;
    @BindView(R.id.tv_week_kcal)
    TextView tvWeekKcal;
    double yAvg;
    /**
     * Index of the day to show, read from the arguments in initView. It is clamped to
     * DateConvertUtil.getWeekNum() before use, so a later day falls back to that index.
     */
    int day;
    double yMax;
    int yCount;
    double xMax;
    int xCount = 3;
    private Legend legend;
    private LimitLine limitLine;
    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    /**
     * Step counts for the loaded days, indexed by chart x value. It is cleared and refilled on
     * each successful load.
     */
    List<Integer> stepList = new ArrayList<>();
    /**
     * Axis labels for x values 0 to 6, Monday first. The x axis formatter indexes this array with
     * the cast x value.
     */
    protected String[] weeks = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Creates the fragment with the day index stored in its arguments. Without that key, initView
     * falls back to getWeekNum().
     */
    public static WeekStepFragment getInstance(int day) {
        WeekStepFragment sf = new WeekStepFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("day", day);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Arguments must be present, as getInstance ensures; only the "day" key may be missing.
        day = getArguments().getInt("day", DateConvertUtil.getWeekNum());
        // The presenter is created and attached here, before the request at the end of this
        // method, so its callback has a view to deliver to.
        mPresenter = new TodayStepPresenter();
        mPresenter.attachView(this);
        mLineChart.animateY(500);
        mLineChart.animateX(500);
        mLineChart.setLogEnabled(true);
        Description description = mLineChart.getDescription();
        description.setEnabled(false);
        mLineChart.setNoDataText("");
        mLineChart.setNoDataTextColor(Color.WHITE);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderColor(Color.WHITE);
        mLineChart.setBorderWidth(3);

        // Touch stays on only for highlighting. Dragging, scaling and double-tap zoom are off, so
        // a tap or drag moves the highlight and fires onValueSelected.
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setDragDecelerationEnabled(false);
        // The marker is given this fragment, which supplies getFormattedValue below.
        XYMarkerView mv = new XYMarkerView(getContext(), this);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        // The x range is fixed at 0 to 6 with granularity 1, so labels fall on whole days. Every
        // label index stays inside weeks even when fewer than seven days have data.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(6);

        xAxis.setLabelCount(7, false);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(Color.parseColor("#242328"));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return weeks[(int) value];
            }
        });

        leftYAxis = mLineChart.getAxisLeft();
        rightYaxis = mLineChart.getAxisRight();

        leftYAxis.enableGridDashedLine(10f, 10f, 0f);//设置横轴内的虚线
        leftYAxis.setGranularity(20);//y轴上每隔   几个单位的距离
        rightYaxis.setEnabled(false);
        leftYAxis.setEnabled(true);
        leftYAxis.setGridColor(Color.parseColor("#7189a9"));//设置网格线颜色
        leftYAxis.setAxisLineColor(Color.parseColor("#242328"));
        leftYAxis.setTextColor(Color.parseColor("#999999"));// 左边Y轴的文字颜色
        leftYAxis.setDrawLabels(true);// 左边Y轴显示标签
        // Keeps the y axis minimum at 0 whatever the lowest count is.
        leftYAxis.setStartAtZero(true);
        leftYAxis.setDrawGridLines(true);// Y轴的网格线
        leftYAxis.setTextSize(12f);
        leftYAxis.setAxisLineColor(Color.parseColor("#242328"));
        leftYAxis.setAxisLineWidth(0.5f);
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setMinWidth(0);
        leftYAxis.setMaxWidth(200);
        leftYAxis.setDrawGridLines(false);
        Legend l = mLineChart.getLegend();
        l.setEnabled(false);
        mLineChart.setOnChartValueSelectedListener(this);
        // Requests the weekly data last, after the chart is fully configured; the result arrives
        // in onLoadWeekMonthSuccess.
        mPresenter.getStepWeekOrMonth("w");
    }

    /**
     * Builds one entry per value with x equal to its list index, so x 0 is the first day. Calling
     * this again replaces the chart's data rather than adding a second line.
     */
    public void showLineChart(List<? extends Number> yValue, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < yValue.size(); i++) {
            // 将坐标点存入 Entry 集合
            Entry entry = new Entry(i, yValue.get(i).floatValue());
            entries.add(entry);
        }
        // 每一个 LineDataSet 代表一条线
        LineDataSet lineDataSet1 = new LineDataSet(entries, name);
        lineDataSet1.setHighLightColor(getResources().getColor(R.color.yellow));
        lineDataSet1.setHighlightEnabled(true);
        initLineDataSet(lineDataSet1, color, null);
        // 用该线创建图表数据
        LineData lineDatas = new LineData(lineDataSet1);
        mLineChart.setData(lineDatas);
    }

    /**
     * Applies the shared styling. The second setCircleColor replaces the circle color set from
     * color, and a null mode keeps the data set's default mode.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        //设置该线的数据圆点颜色。设置该线的节点颜色
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        //设置该线的宽度
        lineDataSet.setLineWidth(1f);
        //不绘制节点空心圆
        lineDataSet.setDrawCircleHole(false);
        //设置显示折线数据的字体大小
        lineDataSet.setValueTextSize(10f);

        lineDataSet.setCircleColor(Color.parseColor("#AAFFFFFF"));
        lineDataSet.setHighLightColor(getResources().getColor(R.color.yellow));
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setValueTextColor(Color.WHITE);

        lineDataSet.setLineWidth(1f);

        // 设置点的大小
        lineDataSet.setCircleRadius(2f);

        lineDataSet.setHighlightLineWidth(0.5f);
        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
        // 不显示值
        lineDataSet.setDrawValues(false);

        lineDataSet.setDrawFilled(true);
        //设置标签形式的大小
        lineDataSet.setFormLineWidth(3f); //图例形状大小
        lineDataSet.setFormSize(15f);
        //给每一组线指定当前显示的mode
        if (mode != null) {
            lineDataSet.setMode(mode);
        }
        // The area under the line uses the fade_step drawable; setDrawFilled above turns that fill
        // on.
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fade_step));
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf(stepList.get((int) value));
    }

    @Override
    public void onError(Throwable ex) {

    }

    @Override
    public void onLoadWeekMonthSuccess(StepCountBean bean) {
        // An empty step list leaves the view untouched, including the previous stepList and
        // totals.
        if (bean.getSteps().size() > 0) {
            stepMax = bean.getMaxStep();
            stepList.clear();
            weekStepSum = 0;
            // Keeps entries 0 through getWeekNum(): if it returns 2, three entries (indices 0 to
            // 2) are kept. The server list must hold at least that many entries, or subList
            // throws.
            List<StepCount> subList = bean.getSteps().subList(0, DateConvertUtil.getWeekNum() + 1);
            for (int i = 0; i < subList.size(); i++) {
                // weekStepSum accumulates the sum of steps for the days shown.
                weekStepSum += subList.get(i).getStep();
                stepList.add(subList.get(i).getStep());
            }
            showLineChart(stepList, "", getResources().getColor(R.color.yellow));
            // Clamps the requested day to the last loaded index. For example, day 5 with
            // getWeekNum() 2 highlights and reports index 2, so stepList.get never goes past the
            // loaded days.
            if (day > DateConvertUtil.getWeekNum()) {
                mLineChart.highlightValue(DateConvertUtil.getWeekNum(), 0);
            } else {
                mLineChart.highlightValue(day, 0);
            }
            // Example: counts 1000, 2500 and 800 give weekStepSum 4300, and with day 1 the day
            // fields show 2500.
            changeRecord(stepList.get(Math.min(day, DateConvertUtil.getWeekNum())), bean.getMaxStep(), weekStepSum);
        }
    }

    @Override
    public void onLoadWeekMonthFailed() {

    }

    /**
     * Writes the chosen day's count and the week total, each also converted to calories and
     * distance through StringUtils. The max field shows the server maximum whichever day is
     * chosen.
     */
    private void changeRecord(int todaySteps, int maxSteps, int weekSteps) {
        tvMax.setText(String.valueOf(maxSteps));
        tvTodayStep.setText(String.valueOf(todaySteps));
        tvTodayKcal.setText(StringUtils.getCalorieByStep(todaySteps));
        tvTodayDis.setText(StringUtils.getDistanceByStep(todaySteps));
        tvWeekStep.setText(String.valueOf(weekSteps));
        tvWeekKcal.setText(StringUtils.getCalorieByStep(weekSteps));
        tvWeekDis.setText(StringUtils.getDistanceByStep(weekSteps));
    }

    /**
     * weekStepSum holds the sum of this week's steps. stepMax is the server's getMaxStep().
     */
    int weekStepSum = 0, stepMax = 0;

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The highlighted x is used directly as the index into stepList.
        int selectedDay = (int) h.getX();
        // The week totals stay fixed and only the day fields change with the selection; tapping x
        // 0 shows the first day's count.
        changeRecord(stepList.get(selectedDay), stepMax, weekStepSum);
    }

    @Override
    public void onNothingSelected() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view. Binding after that fills the @BindView fields, and the
        // Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so they are only valid between onCreateView and
        // this call.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource handed to the base fragment.
        return R.layout.fragment_week_step;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
