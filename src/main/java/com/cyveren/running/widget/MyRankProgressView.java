/*
 * Compound view that inflates a rank progress layout and, on each changeUi call, shows how far the
 * current run's distance has got toward the rank target. It reads the target from AppData's run
 * info and the distance from the RunRecord singleton. It writes the percentage into the progress
 * bar and the distance divided by 1000 into the text, and sets isComplete once the percentage
 * reaches 100.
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
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StringUtils;

public class MyRankProgressView extends LinearLayout {

    View view;


    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_aim)
    TextView tvAim;

    String txt;

    @BindView(R.id.tv_txt)
    TextView tvTxt;

    int pb_bg;

    private Context context;

    TypedArray typedArray;

    public MyRankProgressView(Context context) {
        this(context, null);
    }

    public MyRankProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRankProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as root attaches the layout as children, so ButterKnife can bind its
        // ids against the returned view.
        view = LayoutInflater.from(context).inflate(R.layout.rank_pro_view, this);
        ButterKnife.bind(this, view);
    }


    private void initData(AttributeSet attrs){

        typedArray =getContext().obtainStyledAttributes(attrs, R.styleable.RankProgressView);


        txt = typedArray.getString(1);
        if(txt!=null){
            tvTxt.setText(txt);
        }
        pb_bg = typedArray.getIndex(0);
        typedArray.recycle();
    }

    private double aim;
    private double current;

    int pro;

    boolean isComplete;

    /**
     * 更新UI
     */

    public void changeUi(){

        this.aim = AppData.getInstance().getRunInfo().getRank_km();
        current = RunRecord.getInstance().getDistance();
        // Truncates toward zero: current 2500 with aim 5000 gives 50, current 5100 gives 102. With
        // aim 0 the double quotient is Infinity, or NaN if current is also 0, which the cast turns
        // into Integer.MAX_VALUE or 0.
        pro = (int) (current/aim*100);

        LogUtils.d("rankrace：MyRankProgressView  ","aim:"+aim+"  --current:"+current+" --pro:"+pro);

        setProgress(pro);
        setAimTxt(StringUtils.getTwoPointStr(current/1000)+" km");

        // isComplete is never set back to false, so once a call reaches 100 it stays true for this
        // view.
        if(pro>=100){
            isComplete = true;
        }
    }

    public boolean isComplete(){
        return isComplete;
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }

    public void setAimTxt(String txt){
        tvAim.setText(txt);
    }
}
