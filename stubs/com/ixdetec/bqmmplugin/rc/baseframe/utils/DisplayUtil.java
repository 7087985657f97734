// Stand-in for the BQMM emoji SDK's com.ixdetec.bqmmplugin.rc.baseframe.utils.DisplayUtil (the SDK is not in
// the tree): dp to pixels at the screen's density.
package com.ixdetec.bqmmplugin.rc.baseframe.utils;

import android.content.res.Resources;

public class DisplayUtil {
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
