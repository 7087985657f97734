package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A distance choice of a rank race: label (e.g. "5KM"), metres and the time condition.
 */
public class DistanceBean implements Serializable {
    private String label;
    private double value;
    private double condition;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getCondition() {
        return condition;
    }

    public void setCondition(double condition) {
        this.condition = condition;
    }
}
