/*
 * Chart data for a run: altitude and step series, a list of min/max limits and the up and down
 * totals. The no-argument constructor starts with three empty lists so callers can append without
 * null checks.
 */
package com.garvira.run;

import java.util.ArrayList;
import java.util.List;

public class RunGraphicData {
    public List<Integer> altitudes;
    public double downLength;
    public List<Integer> minMaxLimits;
    public List<Integer> steps;
    public double upLength;

    public RunGraphicData() {
        this.altitudes = new ArrayList();
        this.steps = new ArrayList();
        this.minMaxLimits = new ArrayList();
    }

    public RunGraphicData(List<Integer> altitudes, List<Integer> steps, List<Integer> minMaxLimits, double upLength, double downLength) {
        // The fresh empty lists are replaced at once by the arguments, so the fields share the
        // caller's lists, and a null argument leaves that field null.
        this.altitudes = new ArrayList();
        this.steps = new ArrayList();
        this.minMaxLimits = new ArrayList();
        this.altitudes = altitudes;
        this.steps = steps;
        this.minMaxLimits = minMaxLimits;
        this.upLength = upLength;
        this.downLength = downLength;
    }
}
