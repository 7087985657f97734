package com.cyveren.running.widget.teamrun;

import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Styles a team-run track: the whole track as a wide grey road, the covered part over it in the
 * run colour. The track itself is laid into the path by PathPainterView.
 */
public class MapSelectUtils {

    public static void selectMap(Paint progressPaint, Paint trackPaint, Path path) {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(30);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#d8d8d8"));
        trackPaint.setPathEffect(new CornerPathEffect(20));
        progressPaint.set(trackPaint);
        progressPaint.setStrokeWidth(12);
        progressPaint.setColor(Color.parseColor("#fac62d"));
    }
}
