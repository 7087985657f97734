/*
 * Holds one weather snapshot as text: temperature, description, PM2.5, wind, air quality index,
 * city and humidity, each set and read through accessors.
 */
package com.cyveren.running.run.entity;

/**
 * The fields are protected, so subclasses can read and write them directly without the setters.
 */
public class HomeWeatherEntity {
    protected String temp;//温度
    protected String desc;//天气
    protected String pm2_5;//pm2.5
    protected String wind;//风速
    protected String aqi;//空气质量指数
    protected String city;//所在城市
    protected String wet;//湿度

    public String getAqi() {
        return aqi;
    }

    public String getCity() {
        return city;
    }

    public String getDesc() {
        // Only the description is null-guarded: an unset or null desc comes back as an empty
        // string, while every other getter here may return null.
        return desc == null ? "" : desc;
    }

    public String getPm2_5() {
        return pm2_5;
    }

    public String getTemp() {
        return temp;
    }

    public String getWet() {
        return wet;
    }

    public String getWind() {
        return wind;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPm2_5(String pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setWet(String wet) {
        this.wet = wet;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }
}
