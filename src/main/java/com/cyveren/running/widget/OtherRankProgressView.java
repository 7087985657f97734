/*
 * Rank progress view that plots the distance in the before entry of RunRecord's upload bean
 * against the rank target from AppData. When there is no bean or no before entry, changeUi hides
 * the whole root container. Otherwise it shows the root and fills the progress bar, the distance
 * text (value divided by 1000) and the isComplete flag.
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

public class OtherRankProgressView extends LinearLayout {

    View view;


    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_aim)
    TextView tvAim;

    String txt;

    @BindView(R.id.tv_txt)
    TextView tvTxt;

    int pb_bg;

    @BindView(R.id.root)
    LinearLayout root;

    private Context context;

    TypedArray typedArray;

    public OtherRankProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.rank_pro_view1, this);
        ButterKnife.bind(this, view);
    }

    public OtherRankProgressView(Context context) {
        this(context, null);
    }

    public OtherRankProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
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
    /**
     * Starts at 0 and keeps the last before distance between calls; it is only overwritten when a
     * before entry exists.
     */
    private double current = 0;

    int pro;

    boolean isComplete;

    /**
     * 更新UI
     */


    public void changeUi(){
        if(RunRecord.getInstance().getUploadRankRaceBean()==null
                ||RunRecord.getInstance().getUploadRankRaceBean().getBefore()==null){
            // GONE rather than INVISIBLE, so the row takes no space in its parent while there is
            // nothing to compare against.
            root.setVisibility(View.GONE);
        }else {


            root.setVisibility(View.VISIBLE);
            this.aim = AppData.getInstance().getRunInfo().getRank_km();
            if(RunRecord.getInstance().getUploadRankRaceBean().getBefore()!=null){
                current = RunRecord.getInstance().getUploadRankRaceBean().getBefore().getDistance();
            }


            // Truncated percentage: a before distance of 3000 with aim 4000 gives 75. An aim of 0
            // makes the double quotient Infinity or NaN, which the cast turns into
            // Integer.MAX_VALUE or 0.
            pro = (int) (current/aim*100);

            LogUtils.d("rankrace：OtherRankProgressView  ","aim:"+aim+"  --current:"+current+" --pro:"+pro);

            setProgress(pro);
            setAimTxt(StringUtils.getTwoPointStr(current/1000)+" km");

            // Once set, isComplete stays true: a later call with a smaller value, or one that
            // hides the root, leaves it unchanged.
            if(pro>=100){
                isComplete = true;
            }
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
