/*
 * Holds a weather text, temperature and city as three strings set together in the constructor,
 * each replaceable later by its setter.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * The weather where the user is.
 */
public class WeatherInfo implements Serializable {
    private String weather;
    /**
     * A String, so any text, unit or none, is kept unchanged.
     */
    private String temperature;
    private String city;

    public WeatherInfo(String weather, String temperature, String city) {
        this.weather = weather;
        this.temperature = temperature;
        this.city = city;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
