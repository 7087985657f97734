/*
 * Serializable holder for an id and two int codes, typeFrom and typeTo, that describe a switch of
 * data from one type to another. Both ints default to 0, and no range is checked.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * 转换数据
 */

public class SwitchDataEvent implements Serializable {

    private String id;
    private int typeFrom;
    private int typeTo;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTypeFrom() {
        return typeFrom;
    }

    public void setTypeFrom(int typeFrom) {
        this.typeFrom = typeFrom;
    }

    public int getTypeTo() {
        return typeTo;
    }

    public void setTypeTo(int typeTo) {
        this.typeTo = typeTo;
    }
}
