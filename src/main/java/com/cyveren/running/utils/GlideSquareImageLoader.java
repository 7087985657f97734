package com.cyveren.running.utils;

/**
 * The broadcast that ends a postponed shared-element enter transition once the shared image is
 * there.
 */
public class GlideSquareImageLoader {
    public static final String START_TRANSTION = "com.cyveren.running.START_TRANSTION";
}
