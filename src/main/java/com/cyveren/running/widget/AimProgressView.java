/*
 * A goal progress bar for the current run that measures distance, time or calories, chosen by an
 * XML attribute. changeUi reads the goal from AppData and the current value from RunRecord, then
 * sets the bar to the percentage. The first time the percentage reaches 100, it plays a voice
 * announcement and records that in RunRecord so the announcement is not repeated.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.core.AppData;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.voice.SpeakUtil;

public class AimProgressView extends LinearLayout {
    TypedArray typedArray;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_aim)
    TextView tvAim;

    /**
     * Public and also written directly by AimRunDisplayView, which marks hidden bars complete.
     */
    public boolean isComplete = false;

    int type;
    View view;
    private Context context;
    private double aim;
    private double current;
    int pro;

    public AimProgressView(Context context) {
        this(context, null);
    }

    public AimProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AimProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.aim_pro_view, this);
        ButterKnife.bind(this,view);
        initData(attrs);
    }
    private void initData(AttributeSet attrs){
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AimProgressView);
        // Index 0 of the AimProgressView styleable selects the measure: 0 distance, 1 time, 2
        // calories; the default is 0.
        type = typedArray.getInt(0,0);
        typedArray.recycle();
    }
    public void changeUi(){
        switch (type){
            case 0:
                // The goal in kilometres is scaled by 1000 to compare against the recorded
                // distance, e.g. a 5 km goal gives 5000.
                aim = AppData.getInstance().getRunInfo().getAim_km() * 1000.0;
                current = RunRecord.getInstance().getDistance();
                isComplete = RunRecord.getInstance().isHasPlayFullAimKM();
                break;
            case 1:
                // The goal in minutes is multiplied by 60 before it is compared with the recorded
                // duration, e.g. 30 becomes 1800.
                aim = AppData.getInstance().getRunInfo().getAim_min() * 60.0;
                current = RunRecord.getInstance().getDuration() * 1.0;
                isComplete = RunRecord.getInstance().isHasPlayFullAimTime();
                break;
            case 2:
                aim = AppData.getInstance().getRunInfo().getAim_kcal() * 1.0;
                current = RunRecord.getInstance().getKcal() * 1.0;
                isComplete = RunRecord.getInstance().isHasPlayFullAimKcal();
                break;
        }
        // The percentage is truncated, e.g. 2500 of 5000 gives 50 and 5999 of 5000 gives 119; a
        // zero goal divides to infinity or NaN, which the int cast turns into Integer.MAX_VALUE or
        // 0.
        pro = (int) (current/aim * 100);

        setProgress(pro);
        // The flag loaded from RunRecord guards the announcement, so it plays once per goal even
        // though changeUi is called repeatedly.
        if (pro >= 100 && !isComplete){
            SpeakUtil.playByAimFinish(type);
            isComplete = true;
            if (type == 0){
                RunRecord.getInstance().setHasPlayFullAimKM(isComplete);
            }else if (type == 1){
                RunRecord.getInstance().setHasPlayFullAimTime(isComplete);
            }else if (type ==2){
                RunRecord.getInstance().setHasPlayFullAimKcal(isComplete);
            }
        }
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }

    public void setAimTxt(String txt){
        tvAim.setText(txt);
    }

}
