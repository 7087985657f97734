/*
 * An altitude card for a finished run: a filled, smoothed line chart of altitude values with a
 * dashed line at the run's average. The constructor only inflates and binds. init must then be
 * called with the run data, and it loads the values, derives the axis bounds, configures the chart
 * and adds the data set in that order. The order matters because the chart setup reads the bounds,
 * and the data step uses the axis set up before it.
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
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.cyveren.running.R;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.run.SavedData;
import com.cyveren.running.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AltitudeCardView extends LinearLayout {
    @BindView(R.id.altitude_y_alixLabel)
    TextView           altitudeYAlixLabel;
    @BindView(R.id.altitude_chart_view)
    LineChart          lineChart;
    @BindView(R.id.altitude_x_alixLabel)
    TextView           altitudeXAlixLabel;
    @BindView(R.id.altitude_layout)
    LinearLayout       altitudeLayout;

    List<Double> haibaList = new ArrayList<>();

    RunRecordData data;

    Context                    context;
    View                       view;
    double                     yMax;
    double yAvg;
    private LimitLine limitLine;

    List<RunRecordData> runRecordDataList;
    SavedData savedData;

    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private Legend legend;
    double xMax;
    int xCount = 3;
    int yCount;

    public AltitudeCardView(Context context) {
        this(context, null);
    }

    public AltitudeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AltitudeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.card_view_haiba, this);
        ButterKnife.bind(this, view);
    }

    public void init(RunRecordData data) {
        this.data = data;
        initviews();
    }

    private void initviews() {
        haibaList = data.getHaibaMinList();
        // An absent or empty list becomes a single value of 0, so the chart always has one entry;
        // an empty list from the data is filled in place rather than replaced.
        if(null == haibaList || haibaList.size() == 0){
            if (null == haibaList) {
                haibaList = new ArrayList<>();
            }
            haibaList.add(0,0d);
        }
        countData();
        initChart(lineChart);
        showLineChart(haibaList, "海拔", getResources().getColor(R.color.yellow));
    }

    public void countData(){
        // Because the search starts from 0, negative values never raise the maximum, and an
        // all-zero or all-negative list leaves it at 0.
        yMax = 0;
        for (Double value : haibaList) {
            if (value > yMax) {
                yMax = value;
            }
        }
        yAvg = data.getAltitude_avg();
        // Adds 20% headroom above the highest point, e.g. a peak of 150 gives an axis top of 180.
        yMax = yMax + yMax / 5;

        // Duration divided by 60 becomes the x-axis upper bound, while points are placed at their
        // list index, so the two line up only when the list holds one value per such unit.
        xMax = data.getDuration() / 60;
    }
    private void initChart(LineChart lineChart) {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(false);
        // Both axes animate over 500 ms when the data is drawn.
        lineChart.animateY(500);
        lineChart.animateX(500);

        // no description text
        Description description = lineChart.getDescription();
        description.setEnabled(false);

        lineChart.setNoDataText("");

        xAxis = lineChart.getXAxis();

        // xMax and yMax must be computed before this runs, or the axes take the previous or zero
        // bounds.
        xAxis.setAxisMaximum((float) xMax);
        xAxis.setTextColor(Color.parseColor("#808182"));

        leftYAxis =  lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        leftYAxis.setTextColor(Color.parseColor("#808182"));
        //显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);


        // Both y axes start at 0, so negative altitudes fall below the visible area.
        leftYAxis.setAxisMinimum(0f);
        rightYaxis.setAxisMinimum(0f);

        xAxis.setDrawGridLines(false);
        rightYaxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(false);
        rightYaxis.setEnabled(false);
        // 左侧y轴的最大值
        leftYAxis.setAxisMaximum((float) yMax);

        legend = lineChart.getLegend();
        // 线性的名称，折线图将下面会显示一个带颜色的线条和文字用来说明
        legend.setEnabled(false);
    }

    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        //设置曲线值的圆点是实心还是空心
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(0f);
        //设置折线图填充
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(3f);
        lineDataSet.setFormSize(15.f);
        // A null mode falls back to cubic Bézier, the same mode that showLineChart passes
        // explicitly.
        if (mode == null) {
            //设置曲线展示为圆滑曲线（如果不设置则默认折线）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.view_fade_color_haiba));
    }
    /**
     * Each value becomes an entry whose x is its index, e.g. [10, 12, 11] yields points at x 0, 1
     * and 2. The local data and limitLine variables shadow the fields of the same names.
     */
    public void showLineChart(List<? extends Number> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            Number data = dataList.get(i);
            Entry entry = new Entry(i, data.floatValue());
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);

        // The label shows the average altitude rounded to two decimals, followed by the unit for
        // metres.
        LimitLine limitLine = new LimitLine((float) yAvg, "平均海拔线"+ StringUtils.getTwoPointRoundedStr(yAvg) + "米");
        limitLine.setLineWidth(1f);
        limitLine.setTextColor(Color.parseColor("#898783"));
        limitLine.setLineColor(Color.parseColor("#898783"));
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(9f);
        limitLine.enableDashedLine(12f, 12f, 0);
        // addLimitLine appends, so every call to showLineChart leaves one more average line on the
        // left axis.
        leftYAxis.addLimitLine(limitLine);
    }
}
