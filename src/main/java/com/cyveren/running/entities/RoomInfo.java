/*
 * Serializable holder for one int, color_resource, read and written through a plain getter and
 * setter.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

public class RoomInfo implements Serializable{
    private int color_resource;

    public int getColor_resource() {
        return color_resource;
    }

    public void setColor_resource(int color_resource) {
        this.color_resource = color_resource;
    }
}
