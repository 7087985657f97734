/*
 * Full-screen, non-cancelable countdown dialog that shows 3, 2, 1 and then "RUN" before reporting
 * completion. The animator is built and started in onCreateView; each cycle scales the text from
 * 1x to 3x while fading it out. onAnimationRepeat lowers count and changes the text between
 * cycles. When the last cycle ends, onAnimationEnd dismisses the dialog and passes the route id
 * from the arguments to the AnimCompleteListener. onDestroyView removes the listeners before
 * cancelling, so tearing the view down early does not report completion.
 */
package com.cyveren.running.run.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.run.listener.AnimCompleteListener;

@SuppressLint("ValidFragment")
public class RunAnimationDialog extends DialogFragment implements Animator.AnimatorListener {
    private TextView mTextView;
    private ObjectAnimator mAnimator;
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    /**
     * Number still shown on screen; it starts at 3 to match the initial text set in onCreateView.
     */
    private int count = 3;
    private AnimCompleteListener startAnimListener;
    /**
     * Replaced in onCreate by the "data" argument and handed back unchanged on completion.
     */
    private String mRoutId = "";

    /**
     * Stores the route id under "data", the key that onCreate reads.
     */
    public static RunAnimationDialog getInstance(String data) {
        RunAnimationDialog instance = new RunAnimationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        instance.setArguments(bundle);
        return instance;
    }

    private void initAnim() {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleX", 1, 3);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleY", 1, 3);
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mTextView, p1, p2, p3);
        animator.setDuration(1000L);
        // Three repeats give four one-second cycles: repeats bring count to 2, 1 and 0, showing
        // "2", "1" and "RUN", and the end comes after about four seconds.
        animator.setRepeatCount(3);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // RESTART makes each cycle start again at scale 1 and alpha 1 instead of playing
        // backwards.
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.addListener(this);
        mAnimator = animator;
        animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Log.e("Anim", "onAnimationCancel" + count);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.e("Anim", "onAnimationEnd" + count);
        // The state-loss variant allows dismissal even if the activity has already saved its state
        // when the animation ends.
        dismissAllowingStateLoss();
        if (startAnimListener != null) {
            startAnimListener.OnAnimComplete(mRoutId);
        }
    }

    // Counts down on each repeat and shows "RUN" on the last one.
    @Override
    public void onAnimationRepeat(Animator animation) {
        count--;
        if (count > 0) {
            mTextView.setText(String.valueOf(count));
        } else if (count == 0) {
            mTextView.setText("RUN");
        }
        Log.e("Anim", "onAnimationRepeat" + count + "Time:" + System.currentTimeMillis());
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Log.e("Anim", "onAnimationStart" + count);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        // Requires arguments, so instances must come from getInstance; otherwise getArguments
        // returns null.
        mRoutId = getArguments().getString("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_run_animation, container, false);
        mTextView = (TextView) view.findViewById(R.id.text);
        // Matches the starting value of count; later digits are set in onAnimationRepeat.
        mTextView.setText("3");
        initAnim();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Sizes the window to the whole screen so the countdown covers it.
            params.width = ScreenUtils.getScreenWidth(getActivity());
            params.height = ScreenUtils.getScreenHeight(getActivity());
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blocks the back key from dismissing the dialog, so the countdown always runs to
        // onAnimationEnd unless the view is destroyed.
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        if (mAnimator != null) {
            // Listeners are removed first because cancel would otherwise call onAnimationEnd,
            // which would dismiss the dialog and fire the completion listener.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        super.onDestroyView();
    }

    public void setStartAnimListener(AnimCompleteListener startAnimListener) {
        this.startAnimListener = startAnimListener;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }
}
