/*
 * Counts down from 3 to 1 on screen, one step per second, on a main-thread handler. When the count
 * reaches 0, it opens the running screen and finishes itself. onDestroy cancels any pending step.
 */
package com.cyveren.running.activity;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.CountTimeContact;
import com.cyveren.running.presenter.CountTimePresenter;

/**
 * The 3-2-1 count before a run: one number a second, then the running screen opens and this one
 * closes.
 */
public class CountTimeActivity extends BaseMvpActivity<CountTimePresenter> implements CountTimeContact.View {

    /**
     * Built on the main looper so each step runs on the UI thread and can update tvCount.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvCount;
    private int count = 3;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Trace: 3 is shown at start, then 2 after one second and 1 after two. The third step
            // reaches 0 and leaves, so the countdown takes about three seconds.
            count--;
            if (count > 0) {
                tvCount.setText(String.valueOf(count));
                handler.postDelayed(this, 1000);
            } else {
                ViewJump.toRunningActivity(CountTimeActivity.this);
                finish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_count_time;
    }

    @Override
    public void initView() {
        mPresenter = new CountTimePresenter();
        mPresenter.attachView(this);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvCount.setText(String.valueOf(count));
        // The first step is delayed, so the initial 3 stays on screen for a full second.
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending step keeps a destroyed screen from still opening the running
        // screen.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
