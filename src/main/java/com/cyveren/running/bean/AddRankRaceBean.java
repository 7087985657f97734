package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to creating a rank race: the new race's id.
 */
public class AddRankRaceBean implements Serializable {
    private int id;
    /** On a clash (code -1): the user's races the new one overlaps. */
    private List<RankRaceDetailBean> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<RankRaceDetailBean> getList() {
        return list;
    }
}
