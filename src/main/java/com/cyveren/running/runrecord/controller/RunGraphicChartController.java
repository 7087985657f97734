package com.cyveren.running.runrecord.controller;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.pathlive.graphic.mvp.RunPathLiveGraphicModel;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunGraphicEntity;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.openeyes.base.rx.RxSubscriber;

import io.rong.imkit.LivePathEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Works out a run's chart data (altitude per minute, steps per sample, axis limits, climb and
 * uphill/downhill lengths) from its per-km records, and draws the line charts of the run record's
 * chart page.
 */
public class RunGraphicChartController {
    /** Kinds of series, naming the average line drawn across the chart. */
    public static final int TYPE_ALTITUDE = 1;
    public static final int TYPE_STEPS = 2;

    private final Context mContext;
    private RunRecordRefreshable mView;
    private Subscription mSubscription;

    public RunGraphicChartController(Context context, RunRecordRefreshable view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Parsed off the main thread, the way the path live chart page does it (same samples and
     * limits); the run's step string and distance stand where the live summary's do there.
     */
    public void parseGraphicData(List<RunRecordPerKmEntity> list, RecordListItem recordListItem) {
        if (list == null || recordListItem == null) {
            return;
        }
        LivePathEntity summary = new LivePathEntity();
        summary.setSteps(recordListItem.getSteps());
        summary.setDistance(recordListItem.getDistance());
        summary.setDuration(recordListItem.getDuration());
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = new RunPathLiveGraphicModel().buildGraphic(list, summary)
                .subscribe(new RxSubscriber<RunGraphicEntity>(mContext) {
                    @Override
                    protected void onSuccess(RunGraphicEntity graphicEntity) {
                        if (mView != null) {
                            mView.onDataParseSuccess(graphicEntity);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Nothing is drawn when the records can't be parsed.
                    }
                });
    }

    /**
     * Draws one point per value (x is its index) between max at the top and min at the bottom,
     * filled with the drawable below the line; with needReferenceLine a dashed line marks the
     * average. A chart that already has data keeps its look and only takes the new values.
     */
    public void showLineChart(LineChart chart, int max, int min, int labelCount, List<? extends Number> values,
                              int gradientDrawableRes, int lineColorRes, boolean needReferenceLine,
                              int average, int type) {
        if (chart == null || values == null) {
            return;
        }
        int color = mContext.getResources().getColor(lineColorRes);
        int size = values.size();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            xVals.add(String.valueOf(i));
            yVals.add(new Entry(i, values.get(i).floatValue()));
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisMaximum(max);
        leftAxis.setLabelCount(labelCount);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        chart.getAxisRight().setEnabled(false);

        if (needReferenceLine) {
            LimitLine averageLine = new LimitLine(average, type == TYPE_STEPS ? "平均步频线" : "平均海拔线");
            averageLine.setLineWidth(1f);
            averageLine.setTextColor(color);
            averageLine.setLineColor(color);
            averageLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            averageLine.setTextSize(9f);
            averageLine.enableDashedLine(12f, 12f, 0f);
            leftAxis.addLimitLine(averageLine);
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(yVals);
            chart.getData().setXVals(xVals);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet set = new LineDataSet(yVals, "");
            set.setColor(color);
            set.setLineWidth((float) ScreenUtils.dp2px(mContext, 0.5f));
            set.setValueTextSize(0f);
            set.setDrawCircles(false);
            set.setDrawFilled(true);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setFillAlpha(0);
            if (Utils.getSDKInt() >= 18) {
                set.setFillDrawable(ContextCompat.getDrawable(mContext, gradientDrawableRes));
            } else {
                set.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            chart.setData(new LineData(xVals, dataSets));
        }
        chart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
    }

    public void onDestroy() {
        mView = null;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
