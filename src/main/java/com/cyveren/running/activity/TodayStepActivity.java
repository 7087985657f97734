/*
 * Shows today's step count, taken from the launching intent, as a ring progress value and a number
 * that counts up against a fixed goal of 5000. It then asks the presenter for the week's per-day
 * counts and fills the day views in the week row. initView first gives every day view a zero-step
 * placeholder, so each one has data before onLoadWeekMonthSuccess sets its progress and wires its
 * tap. The intent's count is kept in the step field, which the upload, share and day-tap handlers
 * all read. A positive count is uploaded once on open with no listener, and again each time the
 * upload icon is tapped.
 */
package com.cyveren.running.activity;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.StepCountBean;
import com.cyveren.running.bean.DayStep;
import com.cyveren.running.bean.StepCount;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.TodayStepContact;
import com.cyveren.running.core.UploadManager;
import com.cyveren.running.presenter.TodayStepPresenter;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.widget.CircleProgressBar;
import com.cyveren.running.widget.DayStepView;

import java.util.ArrayList;
import java.util.List;

public class TodayStepActivity extends BaseMvpActivity<TodayStepPresenter> implements TodayStepContact.View, UploadManager.UploadStepListener {
    @BindView(R.id.circle_progress)
    CircleProgressBar circleProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.upload_icon)
    ImageView uploadIcon;
    @BindView(R.id.share_icon)
    ImageView shareIcon;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.tv_aim)
    TextView tvAim;
    /**
     * Week records from the presenter; the reference is replaced with the bean's list on each
     * non-empty successful load.
     */
    List<StepCount> steps = new ArrayList<>();
    /**
     * Today's count from the "step" intent extra, or 0 when the extra is absent; only a value
     * above 0 enables upload and share.
     */
    int step;
    @Override
    public int getLayoutId() {
        return R.layout.activity_today_step;

    }

    @Override
    public void initView() {
        // The view is attached before getStepWeekOrMonth runs below, so the presenter has a view
        // to deliver its result to.
        mPresenter = new TodayStepPresenter();
        mPresenter.attachView(this);
        tvTitle.setText("今日步数");
        tvAim.setText("目标 5000");
        step = getIntent().getIntExtra("step",0);
        // Integer percentage of the goal, truncated and not clamped here: 3275 steps gives 327500
        // / 5000 = 65, and 7500 steps gives 150.
        int progress = step * 100 / 5000;
        circleProgress.setProgressData(progress);

        TypefaceUtil.setDataTypeface(this, tvProgress);
        // Counts the label up from 0 to step over one second.
        addTextViewAddAnim(tvProgress, step);
        // Indexes seven children directly, so the week row must hold at least seven children, each
        // a DayStepView, in day order.
        for (int i = 0; i <7 ; i++) {
            DayStep dayStep = new DayStep(i,0);
            DayStepView childAt = (DayStepView) llWeek.getChildAt(i);
            childAt.initData(dayStep);
        }
        // "w" asks for weekly data; the result comes back through onLoadWeekMonthSuccess or
        // onLoadWeekMonthFailed.
        mPresenter.getStepWeekOrMonth("w");
        if (step>0){
            // Passes no listener, unlike the upload-icon tap, which passes this activity so that
            // uploadStepSuccess shows its toast.
            UploadManager.getInstance().uploadToadyStep(step,null);//上传
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public static void addTextViewAddAnim(TextView tv, int value) {
        // The TextView is the animator's only value; the evaluator reads it back from its endValue
        // argument to write the text.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new TextViewEvaluator(value), tv);
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }


    /**
     * Uses the animated fraction only to write value times fraction, truncated, into the TextView;
     * for example value 3275 at fraction 0.5 shows 1637. It returns startValue unchanged, so the
     * animated object carries nothing.
     */
    static class TextViewEvaluator implements TypeEvaluator {
        private int value = 0;

        TextViewEvaluator(int value) {
            this.value = value;
        }

        public Object evaluate(float fraction, Object startValue, Object endValue) {
            ((TextView) endValue).setText("" + (int) (value*fraction));
            return startValue;
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick({R.id.back_icon, R.id.upload_icon, R.id.share_icon,R.id.ll_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.upload_icon:
                if (step>0){
                    // This activity is the listener here, so a successful upload ends in
                    // uploadStepSuccess.
                    UploadManager.getInstance().uploadToadyStep(step,this);//上传
                }else{
                    ToastUtils.show(this,"暂无同步数据!");
                }

                break;
            case R.id.share_icon:
                if (step>0){
                    // Forwards today's count to the share screen under the same "step" key this
                    // screen reads.
                    Intent intent = new Intent(this, ShareStepActivity.class);
                    intent.putExtra("step",step);
                    startActivity(intent);
                }else{
                    ToastUtils.show(this,"暂无分享数据!");
                }
                break;
        }
    }

    @Override
    public void onLoadWeekMonthFailed() {
    }

    @Override
    public void onLoadWeekMonthSuccess(StepCountBean bean) {
        // An empty week result leaves the zero placeholders from initView in place.
        if ( bean.getSteps().size() >0)  {
            steps.clear();
            steps = bean.getSteps();
            // The i-th record drives the i-th day view, so the list order must match the row's
            // child order.
            for (int i = 0; i <steps.size() ; i++) {
                DayStepView childAt = (DayStepView)llWeek.getChildAt(i);
                childAt.initPro(steps.get(i).getStep());
                // Each listener captures its own day index, but reads the step field when the tap
                // happens.
                final int day = i;
                childAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewJump.toMonthStepActivity(TodayStepActivity.this,day,step);
                    }
                });
            }
        }

    }

    @Override
    public void uploadStepSuccess() {
        ToastUtils.show(this,"步数同步成功!");
    }
}
