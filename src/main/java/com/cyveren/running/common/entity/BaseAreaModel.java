package com.cyveren.running.common.entity;

import java.io.Serializable;

/**
 * An area of the province / city / district tree read from the area XML. Every level has a name.
 */
public abstract class BaseAreaModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public BaseAreaModel() {
    }

    public BaseAreaModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
