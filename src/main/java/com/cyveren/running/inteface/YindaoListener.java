/*
 * Callback contract whose creatMyRaceView method receives a View, a Rect and a Point.
 */
package com.cyveren.running.inteface;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public interface YindaoListener {
    public void creatMyRaceView(View v, Rect rect, Point my_icon_point);
}
