/*
 * Draws a run's heart-rate samples as a filled smooth line chart with a dashed average line. The
 * constructor only inflates and binds the chart; nothing is drawn until init receives a
 * RunRecordData. initviews then runs countData, initChart and showLineChart in that order, passing
 * results through fields: the ranges from countData set the axes, and showLineChart needs
 * leftYAxis from initChart and yAvg from countData.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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

import java.util.ArrayList;
import java.util.List;

public class HeartRateCardView extends LinearLayout {

    RunRecordData data;

    List<Integer> heartRateList = new ArrayList<>();

    /**
     * Filled by countData and read by initChart for axis bounds and by showLineChart for the
     * average line.
     */
    double yMax ,yMin , yAvg , xMax;
    int yCount , xCount = 3;
    Context context;
    View view;

    public HeartRateCardView(Context context) {
        this(context, null);
    }


    public HeartRateCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HeartRateCardView(Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.card_view_heartrate, this);
        ButterKnife.bind(this, view);
    }

    @BindView(R.id.heartRate_chart_view)
    LineChart lineChart;

    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private XAxis xAxis;
    private Legend legend;
    private LimitLine limitLine;

    /**
     * Must be called before the chart shows any data; each call adds another average line because
     * showLineChart appends a limit line to the left axis.
     */
    public void init(RunRecordData data){
        this.data = data;
        initviews();
    }

    private void initviews() {

        heartRateList = data.getHeartRateList();
        countData();
        initChart(lineChart);
        showLineChart(heartRateList, "心率", getResources().getColor(R.color.heart_rate_green));
    }

    /** 计算数据 */
    public void countData(){

        // yMax starts at 0 and yMin at Double.MAX_VALUE so the first positive sample replaces
        // both.
        int total = 0;
        yMax = 0;
        yMin = Double.MAX_VALUE;

        // The loop variable shadows the field data; after the loop, data again means the
        // RunRecordData.
        for(int data : heartRateList){

            if(data > yMax){
                yMax = data;
            }
            if(data < yMin){
                yMin = data;
            }

            total += data;
        }
        // Integer division truncates: samples 120, 150, 181 give total 451 and yAvg 150. An empty
        // list throws ArithmeticException here.
        yAvg = total / heartRateList.size();
        // Pads both bounds by a fifth of the peak: with max 181 and min 120 the margin is 36.2, so
        // the axis spans 83.8 to 217.2.
        double margin = yMax / 5;
        yMax = yMax + margin;
        yMin = yMin - margin;
        // The x axis ends at the run duration divided by 60.
        xMax = data.getDuration() / 60;

    }

    private void initChart(LineChart mLineChart) {
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setDragEnabled(false);
        // Touch and drag are off, so the chart is display-only.
        mLineChart.setTouchEnabled(false);
        mLineChart.animateY(500);
        mLineChart.animateX(500);

        // no description text
        //如果没有数据的时候，会显示这个，类似itemview中的emptyview
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setNoDataText("");

        xAxis = mLineChart.getXAxis();
        xAxis.setAxisMaximum((float) xMax);
        xAxis.setTextColor(Color.parseColor("#808182"));

        leftYAxis = mLineChart.getAxisLeft();
        rightYaxis = mLineChart.getAxisRight();
        leftYAxis.setTextColor(Color.parseColor("#808182"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);

        leftYAxis.setAxisMinimum(0f);
        rightYaxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);
        rightYaxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(false);
        rightYaxis.setEnabled(false);
        leftYAxis.setAxisMaximum((float) yMax);
        // Replaces the 0 minimum set above, so the left axis spans exactly the padded yMin to
        // yMax.
        leftYAxis.setAxisMinimum((float) yMin);

        legend = mLineChart.getLegend();
        legend.setEnabled(false);
    }

    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);

        //设置曲线值的圆点是实心还是空心
        lineDataSet.setDrawCircleHole(false);

        // Values are also disabled below, so no numbers are drawn on the line.
        lineDataSet.setValueTextSize(0f);


        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);

        lineDataSet.setDrawFilled(true);

        lineDataSet.setFormLineWidth(3f);
        lineDataSet.setFormSize(15.f);


        // Null falls back to cubic Bezier; the only caller here already passes CUBIC_BEZIER.
        if (mode == null) {
            //设置曲线展示为圆滑曲线（如果不设置则直线绘制）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            //设置曲线展示为圆滑曲线（如果不设置则直线绘制）
            lineDataSet.setMode(mode);
        }

        //设置折线图填充
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.view_fade_color_heartrate));
    }

    public void showLineChart(List<? extends Number> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();

        // X is the sample index, so sample 0 sits at x=0, sample 1 at x=1, and so on.
        for (int i = 0; i < dataList.size(); i++) {
            // turn your data into Entry objects
            entries.add(new Entry(i , dataList.get(i).floatValue()));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, name);

        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        LineData lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);

        // The label shows the truncated average, e.g. 150. This local shadows the limitLine field,
        // which stays null.
        LimitLine limitLine = new LimitLine((float) yAvg, "平均心率"+(int)yAvg+"次");
        limitLine.setLineWidth(1f);
        limitLine.setTextColor(Color.parseColor("#898783"));
        limitLine.setLineColor(Color.parseColor("#898783"));
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(9f);
        limitLine.enableDashedLine(12f, 12f, 0f);// 虚线
        leftYAxis.addLimitLine(limitLine);

    }
}
