/*
 * Shows the current month's daily step counts as a line chart, with panels for one day's steps,
 * calories and distance, the month totals and the month maximum. initView styles the chart and
 * asks the presenter for month data. The presenter answers through onLoadWeekMonthSuccess, which
 * stores the counts in stepList, the total in monthStepSum and the maximum in stepMax, draws them
 * with showLineChart and highlights today. A tap on a point calls onValueSelected, which reads
 * those stored fields to refill the day panels through changeRecord. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.cyveren.running.fragment;

import android.graphics.Color;
import android.os.Bundle;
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

/**
 * Implements the presenter's view contract to receive month data, the axis formatter interface so
 * an x index can be turned into that day's step count, and the chart selection listener so taps
 * update the panels.
 */
public class MonthStepFragment extends BaseMvpFragment<TodayStepPresenter> implements TodayStepContact.View, IAxisValueFormatter,
        OnChartValueSelectedListener {
    private LimitLine limitLine;
    private XAxis xAxis;                //X轴
    private YAxis leftYAxis;                //左侧Y轴
    private YAxis rightYaxis;               //右侧Y轴
    private Legend legend;                  //图例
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
    @BindView(R.id.tv_month_step)
    TextView tvMonthStep;

    @BindView(R.id.tv_month_dis)
    TextView tvMonthDis;

    @BindView(R.id.tv_month_kcal)
    TextView tvMonthKcal;
    Unbinder unbinder;
    int maxValue;


    int yCount;                 //y轴坐标点个数
    double yMax;               //y最大值
    double xMax;            //x最大值

    double yAvg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_month_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    int xCount = 3;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter must be attached before the request at the end of this method, because its
        // result comes back through this fragment's callbacks.
        mPresenter = new TodayStepPresenter();
        mPresenter.attachView(this);
        // Number of days in the current month. One less is the x-axis maximum, and entries start
        // at x = 0 for day 1.
        maxValue = DateConvertUtil.getDaysOfMonth(System.currentTimeMillis());
        mLineChart.animateY(500);
        mLineChart.animateX(500);
        mLineChart.setLogEnabled(true);
        mLineChart.getDescription().setEnabled(false); //设置描述
        mLineChart.setNoDataText("");   //没有数据时显示的文字
        mLineChart.setNoDataTextColor(Color.WHITE); //没有数据时显示文字的颜色
        mLineChart.setDrawGridBackground(false);   //chart 绘图区后面的背景矩形将绘制, 不是网格线
        /** 设置是否绘制边框 */
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderColor(Color.WHITE);//边框颜色
        mLineChart.setBorderWidth(3f);
        mLineChart.setTouchEnabled(true); // 设置是否可以触摸
        mLineChart.setDragEnabled(false);// 是否可以拖拽
        mLineChart.setScaleEnabled(false);// 是否可以缩放,禁止缩放
        mLineChart.setDoubleTapToZoomEnabled(false);//双击缩放
        mLineChart.setHighlightPerDragEnabled(true); // 与选中点set里的DrawHighlightEnabled()配合使用,可以画y轴的高亮线
        mLineChart.setDragDecelerationEnabled(false); //拖拽启用减速
        // The marker is built with this fragment, whose getFormattedValue turns an x index into
        // the stored step count for that day.
        XYMarkerView mv = new XYMarkerView(getContext(), this);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart

        /**获取x轴图例*/
        xAxis = mLineChart.getXAxis();
        /** 设置是否显示X轴轴线线(坐标轴) */
        xAxis.setDrawAxisLine(true);
        /** 设置是否显示X轴上的网格线(网格线) */
        xAxis.setDrawGridLines(false);
        /** 设置是否显示X轴上的坐标值(竖线上的文字) */
        xAxis.setDrawLabels(true);
        /** 设置坐标轴显示的位置 */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        /** 设置坐标轴上文字的大小 */
        xAxis.setTextSize(10f);
        /** 设置坐标轴最小值 */
        xAxis.setAxisMinimum(0f);
        /** 设置坐标轴最大值 */
        xAxis.setAxisMaximum(1f * (maxValue - 1));
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setTextColor(Color.parseColor("#999999"));
        /**设置X轴上 最小分割刻度*/
        xAxis.setGranularity(1f);

//设置坐标轴的颜色
        xAxis.setAxisLineColor(Color.parseColor("#242328"));
//设置坐标轴的宽度
        xAxis.setAxisLineWidth(0.5f);
/**格式化x轴返回的数值 */
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Entries sit at x = day − 1, so adding one prints calendar days: x 0 shows "1",
                // and in a 31-day month, where the axis runs from 0 to 30, x 30 shows "31".
                return String.valueOf(((int) value + 1));
            }
        });

        /** 获取左侧y轴的图例 */
        YAxis leftAxis = mLineChart.getAxisLeft();
        /** 获取右侧y轴图例 */
        YAxis rightAxis = mLineChart.getAxisRight();


        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Left-axis labels are spaced at least 20 steps apart.
        leftAxis.setGranularity(20f);
        rightAxis.setEnabled(false);
        leftAxis.setEnabled(true);
        leftAxis.setGridColor(Color.parseColor("#7189a9"));
        leftAxis.setAxisLineColor(Color.parseColor("#242328"));
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setDrawLabels(true);
        // The y axis begins at zero rather than at the lowest daily count.
        leftAxis.setStartAtZero(true);
        // Grid lines are turned off again a few lines below, and that later call decides, so the
        // dashed grid style set above does not show.
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(12f);
        leftAxis.setAxisLineColor(Color.parseColor("#242328"));
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setMinWidth(0f);
        leftAxis.setMaxWidth(200f);
//不显示Y轴上的网格线
        leftAxis.setDrawGridLines(false);

        /** 获取该折线图的图例 */
        Legend legend = mLineChart.getLegend();
        legend.setEnabled(false);
        // 点击某点时更新显示的步数记录
        mLineChart.setOnChartValueSelectedListener(this);
        // The "m" argument asks for month rather than week data; the result arrives in
        // onLoadWeekMonthSuccess or onLoadWeekMonthFailed.
        mPresenter.getStepWeekOrMonth("m");

    }

    /**
     * Only days 1 through today are plotted and summed, so the step list must hold at least
     * today's day-of-month entries or subList throws. An empty list leaves the chart and panels
     * unchanged. Example: on the 10th, entries 0–9 are drawn and monthStepSum is their sum.
     */
    @Override
    public void onLoadWeekMonthSuccess(StepCountBean bean) {
        if (bean.getSteps().size() > 0) {
            // Max, list and sum are reset before refilling, so a repeated load replaces the
            // earlier month instead of adding to it.
            stepMax = bean.getMaxStep();
            stepList.clear();
            monthStepSum = 0;
            int day = DateConvertUtil.getDayInMonth();
            List<StepCount> list = bean.getSteps().subList(0, day);
            for (int i = 0; i < list.size(); i++) {
                monthStepSum += list.get(i).getStep();
                stepList.add(list.get(i).getStep());
            }
            showLineChart(stepList, "", getResources().getColor(R.color.yellow));
            // Highlights today's point in data set 0; on the 10th this is x = 9, the last plotted
            // entry.
            mLineChart.highlightValue((float) DateConvertUtil.getDayInMonth() - 1, 0);
            // Today's count is the last item of stepList, because the list holds exactly as many
            // entries as today's day of the month.
            changeRecord(stepList.get(DateConvertUtil.getDayInMonth() - 1), bean.getMaxStep(), monthStepSum);
        }
    }


    /**
     * A failed load does nothing, so any chart and numbers from an earlier load stay on screen.
     */
    @Override
    public void onLoadWeekMonthFailed() {

    }

    /**
     * 绘制列表
     *
     * @param data
     * @param label
     * @param color
     */
    public void showLineChart(List<? extends Number> data, String label, int color) {
        // Each value becomes an entry whose x is its list index, so index 0 is day 1, and the
        // x-axis formatter adds the one back.
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Entry en = new Entry(i, data.get(i).floatValue());
            entries.add(en);
        }
        // 每一个LineDataSet代表一条线
        LineDataSet mLineDataSet = new LineDataSet(entries, label);
        mLineDataSet.setHighLightColor(getResources().getColor(R.color.yellow));
        mLineDataSet.setHighlightEnabled(true);
        // A null mode keeps the library's default line mode.
        initLineDataSet(mLineDataSet, color, null);
        LineData mLineData = new LineData(mLineDataSet);
        // Setting new data replaces whatever line the chart showed before.
        mLineChart.setData(mLineData);
    }

    /**
     * 设置折线显示样式
     *
     * @param lineDataSet
     * @param color
     * @param mode
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // Later calls in this method override earlier ones on the same setting, so the final
        // values are the ones that apply.
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(8f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        // Overrides the circle color set above, so points are drawn in translucent white rather
        // than in the line color.
        lineDataSet.setCircleColor(Color.parseColor("#AAFFFFFF"));
        lineDataSet.setHighLightColor(getResources().getColor(R.color.yellow));
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setLineWidth(1f);
        // Overrides the radius of 8 set above, so points are drawn with radius 2.
        lineDataSet.setCircleRadius(2f);

        /**设置指示线宽**/
        lineDataSet.setHighlightLineWidth(0.5f);
        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
        //设置数值
        lineDataSet.setDrawValues(false);
        // The area under the line is filled with the fade_step drawable set at the end of this
        // method.
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(3f);

        lineDataSet.setFormSize(15f);

        // Only a non-null mode is applied; showLineChart passes null.
        if (mode != null) {
            lineDataSet.setMode(mode);
        }
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fade_step));

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Step counts for days 1 to today in day order. onLoadWeekMonthSuccess fills it, and
     * selections and getFormattedValue read it by index. It is empty until the first successful
     * load.
     */
    List<Integer> stepList = new ArrayList<>();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Casts the x value to an index, so 4.0 returns the fifth day's count; an index past the
        // loaded days throws, which limits this to x values of plotted points.
        return String.valueOf(stepList.get((int) value));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so that onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Called when a value has been selected inside the chart.
     *
     * @param e The selected Entry.
     * @param h The corresponding highlight object that contains information
     *          about the highlighted position such as dataSetIndex, ...
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Entries sit at x = index, so the highlight's x is the position in stepList; tapping day
        // 5 gives 4.
        int position = (int) h.getX();
        // Only the day panels follow the selection; the maximum and month total are the values
        // stored by the last load.
        changeRecord(stepList.get(position),stepMax,monthStepSum);
    }

    /**
     * Called when nothing has been selected or an "un-select" has been made.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Kept from the last load so that selections can show them again without another request.
     */
    int monthStepSum = 0;
    int stepMax = 0;

    /**
     * Fills seven panels: the given day's steps and the month total, each with calorie and
     * distance text that StringUtils derives from the step count, plus the month maximum.
     */
    private void changeRecord(int todayStep,int max,int monthStep)
    {
        tvMax.setText(String.valueOf(max));
        tvTodayStep.setText(String.valueOf(todayStep));
        tvTodayKcal.setText(StringUtils.getCalorieByStep(todayStep));
        tvTodayDis.setText(StringUtils.getDistanceByStep(todayStep));
        tvMonthStep.setText(String.valueOf(monthStep));
        tvMonthKcal.setText(StringUtils.getCalorieByStep(monthStep));
        tvMonthDis.setText(StringUtils.getDistanceByStep(monthStep));

    }
}
