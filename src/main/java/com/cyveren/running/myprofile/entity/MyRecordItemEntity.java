package com.cyveren.running.myprofile.entity;

import java.io.Serializable;

/**
 * One row of the best-records list: its colour, the server key it is read from, its label and value.
 */
public class MyRecordItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String colorStr;
    private String key;
    private String name;
    private double timeTotal;

    public MyRecordItemEntity() {
    }

    public MyRecordItemEntity(String colorStr, String key, String name, double timeTotal) {
        this.colorStr = colorStr;
        this.key = key;
        this.name = name;
        this.timeTotal = timeTotal;
    }

    public String getColorStr() {
        return colorStr;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public double getTimeTotal() {
        return timeTotal;
    }

    public void setTimeTotal(double timeTotal) {
        this.timeTotal = timeTotal;
    }


}
