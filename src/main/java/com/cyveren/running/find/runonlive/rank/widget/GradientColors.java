package com.cyveren.running.find.runonlive.rank.widget;

import android.graphics.Color;

/**
 * The four colours RingView sweeps its ring through: blue tones for men, pink tones for women, and
 * the app's orange for the ring before a runner is bound. The ring runs from the first colour to
 * the second at half the arc and back to the first at its end, so the first, third and fourth are
 * one colour (RingView refuses anything else).
 */
public final class GradientColors {
    public static final int[] MALE = {
            Color.parseColor("#3A8EF6"), Color.parseColor("#6FC3FF"), Color.parseColor("#3A8EF6"), Color.parseColor("#3A8EF6")};
    public static final int[] FEMALE = {
            Color.parseColor("#FF5E8A"), Color.parseColor("#FFA0BC"), Color.parseColor("#FF5E8A"), Color.parseColor("#FF5E8A")};
    public static final int[] DEFAULT_COLORS = {
            Color.parseColor("#FF8A00"), Color.parseColor("#FFBC6F"), Color.parseColor("#FF8A00"), Color.parseColor("#FF8A00")};

    private GradientColors() {
    }
}
