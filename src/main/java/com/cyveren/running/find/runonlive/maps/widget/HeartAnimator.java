package com.cyveren.running.find.runonlive.maps.widget;

import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/**
 * Moves one heart across a HeartLayout: the heart is added to the layout, floats up and fades,
 * and is removed at the end. The sizes and timings come from the layout's HeartLayout style.
 */
public abstract class HeartAnimator {
    /**
     * Reads a HeartLayout style into a Config; attributes not given take the defaults.
     */
    public static final StyleParser styleParser = new StyleParser();

    protected final Config config;
    protected final Random random = new Random();

    public HeartAnimator(Config config) {
        this.config = config;
    }

    public abstract void animate(View view, ViewGroup parent);

    /**
     * Where a heart starts (from the layout's bottom right), how far it may stray sideways, how
     * high it rises and how long that takes; lengths in pixels, durations in milliseconds.
     */
    public static class Config {
        public int initX;
        public int initY;
        public int xRand;
        public int animLengthRand;
        public int bezierFactor;
        public int xPointFactor;
        public int animLength;
        public int heartWidth;
        public int heartHeight;
        public int animDuration;
    }

    public static class StyleParser {
        /**
         * Attribute positions in the HeartLayout style, in Config's field order.
         */
        private static final int INIT_X = 0, INIT_Y = 1, X_RAND = 2, ANIM_LENGTH_RAND = 3, BEZIER_FACTOR = 4,
                X_POINT_FACTOR = 5, ANIM_LENGTH = 6, HEART_WIDTH = 7, HEART_HEIGHT = 8, ANIM_DURATION = 9;

        public Config parse(TypedArray a) {
            DisplayMetrics metrics = a.getResources().getDisplayMetrics();
            Config config = new Config();
            config.initX = dimension(a, INIT_X, dp(metrics, 30));
            config.initY = dimension(a, INIT_Y, dp(metrics, 25));
            config.xRand = dimension(a, X_RAND, dp(metrics, 20));
            config.animLengthRand = dimension(a, ANIM_LENGTH_RAND, dp(metrics, 50));
            config.bezierFactor = integer(a, BEZIER_FACTOR, 6);
            config.xPointFactor = dimension(a, X_POINT_FACTOR, dp(metrics, 30));
            config.animLength = dimension(a, ANIM_LENGTH, dp(metrics, 255));
            config.heartWidth = dimension(a, HEART_WIDTH, dp(metrics, 24));
            config.heartHeight = dimension(a, HEART_HEIGHT, dp(metrics, 22));
            config.animDuration = integer(a, ANIM_DURATION, 3000);
            return config;
        }

        private static int dp(DisplayMetrics metrics, float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
        }

        private static int dimension(TypedArray a, int index, int def) {
            return index < a.length() && a.hasValue(index) ? a.getDimensionPixelOffset(index, def) : def;
        }

        private static int integer(TypedArray a, int index, int def) {
            return index < a.length() && a.hasValue(index) ? a.getInteger(index, def) : def;
        }
    }
}
