// Stand-in for MobTech SecVerify (one-tap phone sign-in) SDK's CustomUIRegister (plain stand-in): keeps the
// views the app adds to the sign-in page and their click listener; no sign-in page ever shows.
package com.mob.secverify;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomUIRegister {
    private static final List<View> views = new ArrayList<>();
    private static CustomViewClickListener listener;

    public static void addCustomizedUi(List<View> customViews, CustomViewClickListener clickListener) {
        views.clear();
        if (customViews != null) {
            views.addAll(customViews);
        }
        listener = clickListener;
    }
}
