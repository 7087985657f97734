// Stand-in for Banner 1.4's BannerConfig: the indicator style and gravity constants the app passes.
package com.youth.banner;

public class BannerConfig {
    /** Style: a row of dots, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred at the bottom. */
    public static final int CENTER = 6;
}
