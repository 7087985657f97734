// Stand-in for MPAndroidChart's Easing: the easing curves chart animations can use.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseInOutQuart
    }

    /** The eased fraction for a linear fraction t in [0, 1]. */
    public static float ease(EasingOption option, float t) {
        if (option == EasingOption.EaseInOutQuart) {
            t *= 2f;
            if (t < 1f) {
                return 0.5f * t * t * t * t;
            }
            t -= 2f;
            return -0.5f * (t * t * t * t - 2f);
        }
        return t;
    }
}
