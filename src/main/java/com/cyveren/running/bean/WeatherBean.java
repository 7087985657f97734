package com.cyveren.running.bean;

import java.util.List;

/**
 * The weather answer of the weather API (version v1): one entry a day in data, today first.
 */
public class WeatherBean {
    private String city;
    private List<DataBean> data;

    public String getCity() {
        return city;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One day: the weather in words, the temperature and the air quality level.
     */
    public static class DataBean {
        private String wea;
        private String tem;
        private String air_level;

        public String getWea() {
            return wea;
        }

        public String getTem() {
            return tem;
        }

        public String getAir_level() {
            return air_level;
        }
    }
}
