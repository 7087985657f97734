/*
 * Holds one row of the pace card as independent fields with getters and setters; type separates
 * per-kilometre rows from summary rows. Pace, diff and time are ready-made strings. Progress and
 * color are plain ints that this class never range-checks or derives from the other fields, so
 * whoever builds the row must keep them consistent.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * A row of the pace card: a kilometre's pace, or a 5 km summary (type 1).
 */
public class PaceItemBean implements Serializable {
    private int type;
    private int km;
    private String pace;
    private String diff;
    private String time;
    private String words;
    private int progress;
    private int color;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public String getPace() {
        return pace;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
