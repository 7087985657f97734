package com.cyveren.running.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Small view animations: turning a menu arrow and the "praise" pop of a thumbs-up.
 */
public final class ViewAnimUtils {
    private static final long ROTATE_DURATION = 200;
    private static final long PRAISE_DURATION = 400;

    private ViewAnimUtils() {
    }

    public interface AnimEndListener {
        void onAnimEnd();
    }

    /** Turns the view from one angle to another (degrees); it stays at the end angle. */
    public static void rotate(View view, float fromDegrees, float toDegrees) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", fromDegrees, toDegrees);
        animator.setDuration(ROTATE_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /** Pops the view up and back to its size, then tells the listener. */
    public static void animate(View view, final AnimEndListener listener) {
        if (view == null) {
            if (listener != null) {
                listener.onAnimEnd();
            }
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.6f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(PRAISE_DURATION);
        set.setInterpolator(new OvershootInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }
        });
        set.start();
    }
}
