/*
 * Full-screen dialog that counts down 3, 2, 1 and then shows "RUN", replaying one zoom-and-fade
 * animation at each step. onViewCreated posts message 0 to the handler. changeCountDownImg sets
 * the text, starts the animation and posts the next message 1000 ms later until the count passes
 * zero. Each 900 ms animation finishes before the next tick. onDestroyView drops pending messages
 * and cancels the animation, so nothing touches the view after it is gone.
 */
package com.cyveren.running.run.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.run.listener.StartAnimListener;

@SuppressLint({"ValidFragment"})
public class RunAnimationDialog extends DialogFragment {
    AnimatorSet mAnimatorSet = new AnimatorSet();
    // Next number to show. Trace: 3, 2 and 1 are shown in turn; at 0 "RUN" is shown and count
    // becomes -1, which stops rescheduling, so the countdown has four steps.
    int count = 3;
    Handler handler = new CountDownHandler(this);
    private FrameLayout mRootLayout;
    private TextView mTextView;
    StartAnimListener startAnimListener;

    public static RunAnimationDialog getInstance() {
        return new RunAnimationDialog();
    }

    public void setStartAnimListener(StartAnimListener startAnimListener) {
        this.startAnimListener = startAnimListener;
    }

    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog; otherwise the window is
        // stretched to the screen size from ScreenUtils.
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ScreenUtils.getScreenWidth(getActivity());
            params.height = ScreenUtils.getScreenHeight(getActivity());
            getDialog().getWindow().setAttributes(params);
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.dialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_run_animation, container, false);
        this.mRootLayout = (FrameLayout) view.findViewById(R.id.root_layout);
        this.mTextView = (TextView) view.findViewById(R.id.text);
        // Must run after the lookups above, because the animators bind to mTextView as it is at
        // this moment.
        initAnim();
        return view;
    }

    private void initAnim() {
        // The text grows from twice to three times its size on both axes while fading from opaque
        // to transparent, all three together.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.mTextView, "scaleY", new float[]{2.0f, 3.0f});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.mTextView, "scaleX", new float[]{2.0f, 3.0f});
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this.mTextView, "alpha", new float[]{1.0f, 0.0f});
        this.mAnimatorSet.play(animator2).with(animator1).with(animator3);
        this.mAnimatorSet.setDuration(900);
        this.mAnimatorSet.addListener(new AnimationEndListener(this));
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches cannot stop the countdown once it starts.
        setCancelable(false);
        this.handler.sendEmptyMessage(0);
    }

    public void onDestroyView() {
        // Pending ticks and the running animation both refer to this view, so they end with it.
        this.handler.removeCallbacksAndMessages(null);
        // Listeners go first because cancel also reports an end to them, which would fire the
        // listener added in initAnim during teardown.
        this.mAnimatorSet.removeAllListeners();
        this.mAnimatorSet.cancel();
        super.onDestroyView();
    }

    // Synchronized so the read, decrement and reschedule check act as one step; the same
    // AnimatorSet is restarted each tick rather than rebuilt.
    final synchronized void changeCountDownImg() {
        if (this.count > 0) {
            this.mTextView.setText(String.valueOf(this.count));
        } else {
            this.mTextView.setText("RUN");
        }
        this.count--;
        this.mAnimatorSet.start();
        // After "RUN" count is -1, so no further tick is posted.
        if (this.count >= 0) {
            this.handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    public void dismissDialog() {
        dismiss();
    }
}
