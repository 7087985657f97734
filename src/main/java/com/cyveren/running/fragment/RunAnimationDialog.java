/*
 * Runs a full-screen countdown before a run starts: a number grows and fades from 3 down to 1 on a
 * repeating ObjectAnimator. go() then saves the current run info, starts RunManager and the voice
 * prompt, opens the running screen and finishes the screens that led to it. onAnimationRepeat
 * counts the shown number down, onAnimationEnd dismisses the dialog and notifies the
 * RunStartAnimListener, and the start button can call go() at any time. For run type 2, the last
 * step shows a race-start message and waits for the animator to end instead of calling go() at
 * once. isGo makes go() run its body only once.
 */
package com.cyveren.running.fragment;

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
import com.cyveren.running.activity.MarathonDetailWebActivity;
import com.cyveren.running.activity.RankRaceInfoActivity;
import com.cyveren.running.activity.RoomChatActivity;
import com.cyveren.running.activity.RunPreviewActivity;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.openeyes.base.app.ActivityStack;
import com.cyveren.running.inteface.RunStartAnimListener;
import com.cyveren.running.run.RunManager;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.voice.SpeakUtil;

/**
 * 跑步动画弹出框
 */
@SuppressLint("ValidFragment")
public class RunAnimationDialog extends DialogFragment implements Animator.AnimatorListener {

    private TextView mTextView, mStartNow;
    ObjectAnimator objectAnimator;
    /**
     * The number shown on screen; it starts at 3 to match the text set in onCreateView and drops
     * by one on each animator repeat.
     */
    private int count = 3;
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private String mRoutId = "";

    public static RunAnimationDialog getInstance(String routId) {
        RunAnimationDialog mDialogFragment = new RunAnimationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", routId);
        mDialogFragment.setArguments(bundle);
        return mDialogFragment;
    }
    public static RunAnimationDialog getInstance( ) {
        return new RunAnimationDialog();
    }

    public void setStartAnimListener(RunStartAnimListener startAnimListener) {
        this.startAnimListener = startAnimListener;
    }

    private RunStartAnimListener startAnimListener;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog()==null){
            return;
        }
        // Stretches the dialog window to the full screen size; this is done in onStart because the
        // window exists by then.
        WindowManager.LayoutParams dialogParams = getDialog().getWindow().getAttributes();
        dialogParams.width = DensityUtils.getScreenW(getActivity());
        dialogParams.height = DensityUtils.getScreenH(getActivity());
        getDialog().getWindow().setAttributes(dialogParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_FRAME, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_run_animation, container, false);
        mStartNow = (TextView) view.findViewById(R.id.tv_start);
        mTextView = (TextView) view.findViewById(R.id.text);
        mTextView.setText("3");
        if (AppData.getInstance().getRunInfo().getRunType()==2){
            mStartNow.setText("立即开赛");
        }else{
            mStartNow.setText("马上开始");
        }
        TypefaceUtil.setDataTypeface(getContext(), mTextView);
        initAnim();
        mStartNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAnimatorSet != null) {
            mAnimatorSet.start();
         }
    }

    /**
     * A duration of 1000 ms with 3 repeats gives four passes, about 4 s in total. The repeats take
     * count from 3 to 2, from 2 to 1 and from 1 to 0, and the end follows the fourth pass.
     */
    private void initAnim() {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 3f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 3f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mTextView, pvhX, pvhY, pvhAlpha);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(3);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.addListener(this);
        objectAnimator.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps do not dismiss the dialog, so only the countdown or the
        // start button can close it.
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        if (objectAnimator != null) {
            // Listeners are removed before cancel because cancel would otherwise call
            // onAnimationEnd, which calls go() while the view is being destroyed.
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Log.e("Anim", "onAnimationStart" + count);

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.e("Anim", "onAnimationEnd" + count);
        // Allowing state loss lets the dismiss go ahead even if this fires after the activity has
        // saved its state.
        dismissAllowingStateLoss();
        if (startAnimListener != null) {
            startAnimListener.OnAnimComplete();
        }
         // Does nothing if go() has already run, as happens for non-race types or after a press of
         // the start button.
         go();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Log.e("Anim", "onAnimationCancel" + count);

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        count--;
        if (count > 0) {
            mTextView.setText(String.valueOf(count));
        } else if (count == 0) {
            if (AppData.getInstance().getRunInfo().getRunType()==2) {
                mStartNow.setVisibility(View.GONE);
                mTextView.setTextSize(30);
                mTextView.setText("比赛开始!");
            }else{
                mTextView.setText("");
                go();
            }
        }
    }

    @Override
    public int show(FragmentTransaction ft, String tag) {
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag).addToBackStack(null);
        // Committing with state loss allowed avoids an exception when the dialog is shown after
        // the host has saved its state; the transaction is also added to the back stack.
        return ft.commitAllowingStateLoss();
    }
    private boolean isGo;
    public void go() {
// The flag is set before cancel because Animator.cancel triggers onAnimationCancel and then
// onAnimationEnd, which calls go() again; that nested call returns at once.
if (!isGo){
    isGo=true;
    mTextView.clearAnimation();
    objectAnimator.cancel();
    // The run info, and a record built from it, are saved before RunManager starts and before
    // navigation.
    SharedPreferenceUtils.saveRunRecordData(new RunRecordData(AppData.getInstance().getRunInfo()));
    SharedPreferenceUtils.saveRunInfo(AppData.getInstance().getRunInfo());
    RunManager.start(RunningApplication.getInstance());
    SpeakUtil.startRun();
    // Type 5 goes to the team running screen and closes the chat room; every other type goes to
    // the running screen and closes the preview, race info and marathon pages.
    if (AppData.getInstance().getRunInfo().getRunType()==5){
        ViewJump.toTeamRunningActivity(getActivity(),true);
        ActivityStack.getInstance().finishActivity(RoomChatActivity.class);
    }else {
        ViewJump.toRunningActivity(getContext());
        ActivityStack.getInstance().finishActivity(RunPreviewActivity.class);
        ActivityStack.getInstance().finishActivity(RankRaceInfoActivity.class);
        ActivityStack.getInstance().finishActivity(RankRaceInfoActivity.class);
        ActivityStack.getInstance().finishActivity(MarathonDetailWebActivity.class);
    }
}
    }
}
