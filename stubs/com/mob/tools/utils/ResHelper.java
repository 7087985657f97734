// Stand-in for MobTech's com.mob.tools.utils.ResHelper (plain stand-in): unit conversion.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
