/*
 * Bottom layout stacking a data card and four chart cards for a RunRecordData. init always fills
 * the data card and shows each other card only when the data has something for it, hiding it
 * otherwise. Before the altitude card reads its list, init builds that list from the track points.
 * The getters hand the bound cards to callers.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.run.RunDataParse;
import com.cyveren.running.run.RunRecordData;

import java.util.ArrayList;

public class RunResultBottomView extends LinearLayout {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.peisu_view)
    PaceCardView peisuView;
    @BindView(R.id.haiba_view)
    AltitudeCardView haibaView;
    @BindView(R.id.step_view)
    StepMinCardView stepView;
    @BindView(R.id.data_view)
    DataCardView dataView;
    @BindView(R.id.heartRate_view)
    HeartRateCardView heartRateView;
    Context context;
    View view;

    public RunResultBottomView(Context context) {
        this(context, null);
    }

    public RunResultBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunResultBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_run_resuly_bottom, this);
        ButterKnife.bind(this, view);
        initviews();
    }

    private void initviews() {
    }

    public void openMorePeisu() {
        peisuView.openMore();
    }

    /**
     * data must not be null, since it is dereferenced for every card; dataView is filled whatever
     * the data holds.
     */
    public void init(RunRecordData data,String userId, String userName,String userImage){
        dataView.init(data,userId,userName,userImage);
        if(data.getPerKmList()!=null&&data.getPerKmList().size()>0){
            peisuView.setVisibility(VISIBLE);
            peisuView.init(data);
        }else {
            peisuView.setVisibility(GONE);
        }
        // Strictly greater: a duration of 120 hides the step card and 121 shows it. The altitude
        // card uses the same test.
        if(data.getDuration()>2*60){
            stepView.setVisibility(VISIBLE);
            stepView.init(data);
        }else {
            stepView.setVisibility(GONE);
        }
        // Runs before haibaView.init so that card reads the parsed list. With no points the list
        // is set empty, and this happens even when the card ends up hidden.
        if(data.getPoints()!=null&&data.getPoints().size()>0){
            data.setHaibaMinList(RunDataParse.parseHaibaList(data.getPoints()));
        }else {
            data.setHaibaMinList(new ArrayList<>());
        }
        if(data.getDuration()>2*60){
            haibaView.setVisibility(VISIBLE);
            haibaView.init(data);
        }else {
            haibaView.setVisibility(GONE);
        }
        // Hidden cards use GONE, so they take no space in the container.
        if(data.getHeartRateList()!=null&&data.getHeartRateList().size()>0){
            heartRateView.setVisibility(VISIBLE);
            heartRateView.init(data);
        }else {
            heartRateView.setVisibility(GONE);
        }
    }

    public HeartRateCardView getHeartRateView() {
        return heartRateView;
    }

    public PaceCardView getPeisuView() {
        return peisuView;
    }

    public AltitudeCardView getHaibaView() {
        return haibaView;
    }

    public StepMinCardView getStepView() {
        return stepView;
    }

    public DataCardView getDataView() {
        return dataView;
    }
}
