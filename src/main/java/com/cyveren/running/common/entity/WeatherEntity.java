/*
 * Plain value holder that is filled once through its three-argument constructor and read through
 * getters; it has no setters, and it implements Serializable so it can be stored or passed whole.
 */
package com.cyveren.running.common.entity;

import java.io.Serializable;

/**
 * Weather shown on the run screens: report time, weather text and temperature.
 */
public class WeatherEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String reportTime;
    private String whether;
    private String temperature;

    /**
     * Leaves all three fields null, and nothing in this class can set them afterwards.
     */
    public WeatherEntity() {
    }

    public WeatherEntity(String reportTime, String whether, String temperature) {
        this.reportTime = reportTime;
        this.whether = whether;
        this.temperature = temperature;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getWhether() {
        return whether;
    }

    public String getTemperature() {
        return temperature;
    }


}
