package com.cyveren.running.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The run screen's small animations: the data boxes' breathing while paused, and a button's press.
 */
public class AnimUitls {

    /** Fades the view in and out, over and over, until cancelAnim. */
    public static void startBreathAnim(View view) {
        AlphaAnimation breath = new AlphaAnimation(1f, 0.3f);
        breath.setDuration(800);
        breath.setRepeatMode(Animation.REVERSE);
        breath.setRepeatCount(Animation.INFINITE);
        view.startAnimation(breath);
    }

    public static void cancelAnim(View view) {
        view.clearAnimation();
    }

    /** Shrinks the view a little and back, then tells the listener. */
    public static void btnAnim(View view, Animation.AnimationListener listener) {
        ScaleAnimation press = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        press.setDuration(150);
        press.setRepeatMode(Animation.REVERSE);
        press.setRepeatCount(1);
        press.setAnimationListener(listener);
        view.startAnimation(press);
    }
}
