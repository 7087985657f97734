/*
 * Shows one weekday label with a circular step progress bar. initData maps day index 0 to 6 onto
 * the labels 周一 to 周日 and highlights today's weekday. initPro turns a step count into a percentage
 * of 5000 for the bar. Both methods rely on the views bound in init, which each constructor calls.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.bean.DayStep;
import com.cyveren.running.utils.DateConvertUtil;

public class DayStepView extends LinearLayout{
    @BindView(R.id.circle_progress)
    CircleProgressBar circleProgress;

    @BindView(R.id.tv_day)
    TextView tvDay;
    View view;
    DayStep dayStep;
    public DayStepView(Context context) {
        super(context);
        init(context);
    }

    public DayStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.day_step_view, this);
        ButterKnife.bind(this, view);
    }

    public void initData(DayStep dayStep){
        this.dayStep=dayStep;
        // Any index outside 0 to 6 keeps this 周一 default.
        String day="周一";
        switch (dayStep.getDay()){
            case 0:
                day="周一";
                break;
            case 1:
                day="周二";
                break;
            case 2:
                day="周三";
                break;
            case 3:
                day="周四";
                break;
            case 4:
                day="周五";
                break;
            case 5:
                day="周六";
                break;
            case 6:
                day="周日";
                break;
        }
        tvDay.setText(day);
        // Today gets black text on the yellow round background; earlier and later days get the
        // same grey text.
        int weekNo=DateConvertUtil.getWeekNum();
        if(weekNo==dayStep.getDay()){
            tvDay.setTextColor(Color.parseColor("#000000"));
            tvDay.setBackgroundResource(R.drawable.round_yellow_week);
        }else if(weekNo>dayStep.getDay()){
            tvDay.setTextColor(Color.parseColor("#999999"));
        }else {
            tvDay.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void initPro(int step){
        // Integer percentage of a 5000-step target with no cap: 3250 steps gives 65 and 7000 gives
        // 140.
        int pro= (step*100)/5000;
        circleProgress.setProgressData(pro);
    }
}
