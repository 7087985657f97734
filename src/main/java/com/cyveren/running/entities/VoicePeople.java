/*
 * Describes one selectable voice with an int image and three strings: a shown name, a separate
 * value and a description. All four are set together by the constructor and can each be replaced
 * later through its setter.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * A voice the run announcements can speak in.
 */
public class VoicePeople implements Serializable {
    /**
     * An int, unlike the three string fields; this class gives it no meaning of its own.
     */
    private int image;
    private String name;
    /**
     * Kept apart from name, so the shown name can change without changing this value.
     */
    private String value;
    private String desc;

    public VoicePeople(int image, String name, String value, String desc) {
        this.image = image;
        this.name = name;
        this.value = value;
        this.desc = desc;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
