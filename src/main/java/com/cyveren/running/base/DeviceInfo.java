/*
 * Holds one bindable device as four plain strings, each with a getter and setter. Being
 * Serializable, it can be passed whole between components, and DeviceListResp carries a list of
 * these.
 */
package com.cyveren.running.base;

import java.io.Serializable;

/**
 * A smart device the account can bind: its category picks the binding screen.
 */
public class DeviceInfo implements Serializable {
    private String id;
    private String name;
    private String category;
    /**
     * image stays the raw string from the answer; nothing here checks or loads it, and it is null
     * when the answer leaves it out.
     */
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
