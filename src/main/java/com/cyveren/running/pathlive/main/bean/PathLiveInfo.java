package com.cyveren.running.pathlive.main.bean;

/**
 * Top information of a path live, as the server's pre-info request returns it: the city, the
 * start time of the live run (milliseconds), and the weather and temperature there.
 */
public class PathLiveInfo {
    private String city;
    private long startTime;
    private String weather;
    private String temperature;

    public String getCity() {
        return city;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
