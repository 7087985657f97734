/*
 * Draws a run's step curve as a filled line chart inside a card. The constructor inflates the card
 * layout and binds its views. init then takes a RunRecordData and runs three steps in order.
 * countData derives the axis bounds from the record, initChart configures the chart and axes with
 * those bounds, and showLineChart plots stepMinList and adds an average line. The order matters
 * because initChart reads xMax and yMax, and showLineChart uses the left axis that initChart
 * stores.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.cyveren.running.R;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StepMinCardView extends LinearLayout {
    /**
     * Replaced by the record's list in initviews; each entry becomes one chart point.
     */
    List<Integer> stepMinList = new ArrayList<>();
    RunRecordData data;

    /**
     * Bounds set by countData: yAvg is the height of the average line, while xMax and yMax cap the
     * x axis and the left y axis.
     */
    double yAvg;
    double xMax;
    double yMax;

    Context context;
    View view;
    @BindView(R.id.altitude_y_alixLabel)
    TextView altitudeYAlixLabel;
    @BindView(R.id.altitude_layout)
    LinearLayout altitudeLayout;
    @BindView(R.id.altitude_x_alixLabel)
    TextView altitudeXAlixLabel;
    @BindView(R.id.altitude_chart_view)
    LineChart lineChart;

    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private XAxis xAxis;
    private Legend legend;
    private LimitLine limitLine;

    int yCount;
    int xCount = 3;

    public StepMinCardView(Context context) {
        this(context, null);
    }

    public StepMinCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepMinCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.card_view_step_min, this);
        // Binding here makes lineChart and the labels usable before init is called.
        ButterKnife.bind(this, view);

    }

    public void init(RunRecordData data) {
        this.data = data;
        initviews();
    }

    private void initviews() {
        stepMinList = data.getStepMinList();
        countData();
        initChart(lineChart);
        showLineChart(stepMinList, "步频", getResources().getColor(R.color.blue_deep));

    }

    /**
     * yMax is reset here, so a second init scans the new list alone.
     */
    public void countData() {
        yMax = 0;
        for (Integer d : stepMinList) {
            if (d > yMax) {
                yMax = d;
            }
        }
        yAvg = data.getStep_min();
        // Adds a fifth of the peak as headroom, so a peak of 150 gives an axis top of 180. With an
        // empty list yMax stays 0.
        yMax = yMax + yMax / 5;
        xMax = data.getDuration() / 60;
    }

    private void initChart(LineChart lineChart) {

        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);

        lineChart.setDragEnabled(false);
        // With touch and drag off, the chart is a still picture.
        lineChart.setTouchEnabled(false);

        // Both axes animate over 500 ms.
        lineChart.animateY(500);
        lineChart.animateX(500);
        lineChart.getDescription().setEnabled(false);
        // An empty no-data text keeps the card blank instead of showing a placeholder before data
        // is set.
        lineChart.setNoDataText("");
        // 获取 x 轴
        xAxis = lineChart.getXAxis();
        xAxis.setAxisMaximum((float) xMax);
        xAxis.setTextColor(Color.parseColor("#808182"));
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        leftYAxis.setTextColor(Color.parseColor("#808182"));
        //设置x轴的位置在下边
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        // A granularity of 1 keeps the x-axis labels at whole-number steps.
        xAxis.setGranularity(1f);
        leftYAxis.setAxisMinimum(0);
        rightYaxis.setAxisMinimum(0);
        xAxis.setDrawGridLines(false);//隐藏纵向网格线
        rightYaxis.setDrawGridLines(false);//隐藏横向网格线
        leftYAxis.setDrawGridLines(false);//隐藏横向网格线
        rightYaxis.setEnabled(false);//隐藏右边 的坐标轴
        // The y range runs from 0 to the headroom-adjusted yMax from countData.
        leftYAxis.setAxisMaximum((float) yMax);
        legend = lineChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Styles the series as a thin line with no circles or value labels, filled below with
     * view_fade_color_step. A null mode falls back to cubic Bezier smoothing.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(0);
        lineDataSet.setDrawCircles(false);//设置不画圆
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(3f);
        lineDataSet.setFormSize(15.f);
        if (mode == null) {
            //设置曲线展示为圆滑曲线（如果不设置则直线表示）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }

        lineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.view_fade_color_step));

    }

    /**
     * 展示曲线
     *
     * @param data 数据
     * @param name 曲线名称
     */
    public void showLineChart(List<? extends Number> data, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        // A value's list index is its x position, so point i sits at x = i; each value is
        // converted with floatValue.
        for (int i = 0; i < data.size(); i++) {
            // turn your data into Entry objects
            entries.add(new Entry(i, data.get(i).floatValue()));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        LineData lineData = new LineData(lineDataSet);
        // setData replaces any earlier data on the chart.
        lineChart.setData(lineData);

        // The line sits at yAvg, the record's step_min, and its label shows that value through
        // StringUtils.getRoundedIntStr.
        LimitLine yLimitLineAvg = new LimitLine((float) yAvg, "平均步频" + StringUtils.getRoundedIntStr(yAvg) + "步");
        yLimitLineAvg.setLineWidth(1f);
        yLimitLineAvg.setTextColor(Color.parseColor("#898783"));
        yLimitLineAvg.setLineColor(Color.parseColor("#898783"));
        yLimitLineAvg.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        yLimitLineAvg.setTextSize(9f);
        yLimitLineAvg.enableDashedLine(12f, 12f, 0f);
        // Each call adds one more limit line to the left axis, and lines from earlier calls stay.
        leftYAxis.addLimitLine(yLimitLineAvg);


    }
}
