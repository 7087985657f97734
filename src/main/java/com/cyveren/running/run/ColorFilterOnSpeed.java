package com.cyveren.running.run;

import android.graphics.Color;

/**
 * Turns a running speed into the colour a trail is drawn in: red when slow, through yellow, to
 * the run line's green (#67e508, the colour of a run's first point) when fast. Speeds between two
 * marks get a colour blended between theirs.
 */
public class ColorFilterOnSpeed {
    /**
     * Speeds in m/s at which each colour is reached: about 11 min/km, 6 min/km and 4 min/km.
     */
    private static final float[] SPEEDS = {1.5f, 2.8f, 4.2f};
    private static final int[] COLORS = {
            Color.parseColor("#ff3b30"), Color.parseColor("#ffcc00"), Color.parseColor("#67e508")
    };

    /**
     * @param speed metres per second
     */
    public int filterSpeed(float speed) {
        if (Float.isNaN(speed) || speed <= SPEEDS[0]) {
            return COLORS[0];
        }
        for (int i = 1; i < SPEEDS.length; i++) {
            if (speed <= SPEEDS[i]) {
                float fraction = (speed - SPEEDS[i - 1]) / (SPEEDS[i] - SPEEDS[i - 1]);
                return blend(COLORS[i - 1], COLORS[i], fraction);
            }
        }
        return COLORS[COLORS.length - 1];
    }

    private static int blend(int from, int to, float fraction) {
        int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }
}
