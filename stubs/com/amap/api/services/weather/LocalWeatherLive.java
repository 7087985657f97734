// Stand-in for AMap's com.amap.api.services.weather.LocalWeatherLive: the weather now in a city.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private String city = "";
    private String weather = "";
    private String temperature = "";
    private String reportTime = "";

    public LocalWeatherLive() {
    }

    public LocalWeatherLive(String city, String weather, String temperature) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public LocalWeatherLive(String city, String weather, String temperature, String reportTime) {
        this(city, weather, temperature);
        this.reportTime = reportTime;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    /** Degrees Celsius, as text. */
    public String getTemperature() {
        return temperature;
    }

    /** When the weather was reported, as "yyyy-MM-dd HH:mm:ss". */
    public String getReportTime() {
        return reportTime;
    }
}
