/*
 * Serializable wrapper around a single list of RankRaceDetailBean, named data, which is null until
 * set.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

public class MyMatchTime implements Serializable {
    List<RankRaceDetailBean> data;

    public List<RankRaceDetailBean> getData() {
        return data;
    }

    public void setData(List<RankRaceDetailBean> data) {
        this.data = data;
    }
}
