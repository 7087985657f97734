/*
 * Serializable holder for step data: today's count, a maximum count and a list of StepCount
 * entries, all set and read through plain accessors.
 */
package com.cyveren.running.base;

import com.cyveren.running.bean.StepCount;

import java.io.Serializable;
import java.util.List;

public class StepCountBean implements Serializable {
    private int todayStep;
    private int maxStep;
    /**
     * Kept by reference as given and null until setSteps is called.
     */
    private List<StepCount> steps;

    public int getTodayStep() {
        return todayStep;
    }

    public void setTodayStep(int todayStep) {
        this.todayStep = todayStep;
    }

    public int getMaxStep() {
        return maxStep;
    }

    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    public List<StepCount> getSteps() {
        return steps;
    }

    public void setSteps(List<StepCount> steps) {
        this.steps = steps;
    }
}
