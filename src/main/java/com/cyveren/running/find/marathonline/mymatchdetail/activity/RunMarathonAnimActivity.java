/*
 * Plays a countdown before a run starts, then returns the route id to the caller. onCreate reads
 * the start count and route id, initLayout loads the exit animation, and message 0 starts the
 * ticks. Each tick decrements mCount, shows the number or "RUN", plays the animation and, while
 * the count is positive, schedules the next tick one second later. When an animation ends with the
 * count at 0 or below, the activity returns RESULT_OK with the route id and finishes. Back presses
 * are ignored.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;

/**
 * 开始跑步之前的动画页面
 * 
 */
public class RunMarathonAnimActivity extends BaseActivity {

	public static final String KEY_ROUTE_ID = "key_route_id";

	public static final String KEY_INIT_VALUE = "init_value";

	private TextView mTextView;

	private int mCount = 0;

	private String mRouteId = "";

	@Override
	public boolean handleMessage(Message msg) {
		// The count is decremented before it is shown, so a start value of 3 shows 2, 1 and then
		// "RUN". A missing extra gives 0 and goes to -1, which shows "RUN" at once.
		mCount--;
		if (mCount > 0) {
			mTextView.setText(String.valueOf(mCount));
		} else {
			mTextView.setText("RUN");
		}
		mTextView.startAnimation(animation);
		if (mCount > 0) {
			// The next tick is scheduled one second later, and only while the count is still
			// positive.
			getUserActionHandler().sendEmptyMessageDelayed(0, 1000);
		}
		return true;
	}

	private Animation animation;

	@Override
	protected void initLayout() {
		mTextView = (TextView) findViewById(R.id.text);
		animation = AnimationUtils.loadAnimation(this, R.anim.count_down_exit);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// This runs after every tick's animation, but only the one after "RUN" finishes
				// the screen.
				if (mCount <= 0) {
					mTextView.setText("");

					Intent intent = new Intent();
					intent.putExtra("data", mRouteId);
					// The caller gets the route id back under "data".
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_run_marathon_anim);

		mCount = getIntent().getIntExtra(KEY_INIT_VALUE, 0);
		mRouteId = getIntent().getStringExtra(KEY_ROUTE_ID);

		initLayout();
		// 开始发送消息
		getUserActionHandler().sendEmptyMessage(0);
	}

	/**
	 * Left empty so the back key cannot cancel the countdown.
	 */
	@Override
	public void onBackPressed() {
	}
}
