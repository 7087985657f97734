package com.cyveren.running.utils;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The track of a run as screen segments, for the result screen's drawn-track animation: each
 * segment goes from one point to the next with its start and end colours.
 */
public class RecordPathAnimUtil {
    private final List<PathSegment> paths = new ArrayList<>();

    /**
     * Told when the segment has been drawn.
     */
    public interface OnPathDrawnListener {
        void onPathDrawn(PathSegment segment);
    }

    /**
     * One segment of the track.
     */
    public static class PathSegment {
        public final Point start;
        public final Point end;
        public final int startColor;
        public final int endColor;
        public final OnPathDrawnListener listener;

        PathSegment(Point start, Point end, int startColor, int endColor, OnPathDrawnListener listener) {
            this.start = start;
            this.end = end;
            this.startColor = startColor;
            this.endColor = endColor;
            this.listener = listener;
        }
    }

    public void addPath(Point start, Point end, int startColor, int endColor, OnPathDrawnListener listener) {
        paths.add(new PathSegment(start, end, startColor, endColor, listener));
    }

    /** The segments, in drawing order. */
    public List<PathSegment> getPaths() {
        return paths;
    }
}
