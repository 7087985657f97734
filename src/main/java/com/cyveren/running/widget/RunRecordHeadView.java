/*
 * Header layout showing four totals from a RunSumBean: distance, duration, calories and a week
 * count. initHeadData stores the bean and posts message 0 to a WeakHandler, whose callback then
 * writes the bean's values into the TextViews bound by ButterKnife.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.bean.RunSumBean;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.utils.WeakHandler;

public class RunRecordHeadView extends LinearLayout {
    @BindView(R.id.tv_kms)
    TextView tvKms;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.tv_kcals)
    TextView tvKcals;
    @BindView(R.id.tv_weeks)
    TextView tvWeeks;
    Context context;
    View view;

    /**
     * Every constructor ends in the last one, which inflates the layout and binds views, so a view
     * declared in a layout file has its TextView fields too.
     */
    public RunRecordHeadView(Context context) {
        this(context,null);
    }

    public RunRecordHeadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public RunRecordHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        view= LayoutInflater.from(context).inflate(R.layout.layout_run_record_head_view,this);
        ButterKnife.bind(this,view);
        TypefaceUtil.setDataTypeface(context, tvKms);
        TypefaceUtil.setDataTypeface(context, tvHours);
        TypefaceUtil.setDataTypeface(context, tvKcals);
        TypefaceUtil.setDataTypeface(context, tvWeeks);
    }
    /**
     * Read when message 0 is handled, not when it is sent, so two quick initHeadData calls both
     * show the later bean.
     */
    RunSumBean bean;
    public void initHeadData(RunSumBean bean){
        this.bean=bean;
        mWeakHandler.sendEmptyMessage(0);

    }
    /**
     * Declared as a field, so it exists before any constructor body runs and is ready when
     * initHeadData is first called.
     */
    private WeakHandler mWeakHandler =new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // A null bean leaves whatever text the views already had.
                    if(bean!=null){
                        // Distance is divided by 1000.0 before formatting, so 5230 is passed on as
                        // 5.23.
                        tvKms.setText(StringUtils.getTwoPointRoundedStr(bean.getDistance()/1000.0));
                        tvHours.setText(DateConvertUtil.getHours(bean.getDuration()));
                        tvKcals.setText(StringUtils.getTwoPointRoundedStr(bean.getKcal()));
                        tvWeeks.setText(String.valueOf(bean.getWeek()));
                    }

                    break;
            }

            // Returning false marks the message as not fully handled by this callback, per the
            // Handler.Callback contract.
            return false;
        }
    });
}
