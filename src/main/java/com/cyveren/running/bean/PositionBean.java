/*
 * Plain mutable point record: x, y and the tangent components tanX and tanY come from the
 * four-argument constructor or setters, while progress is only set through setProgress.
 */
package com.cyveren.running.bean;

/**
 * 坐标点信息 bean
 */

public class PositionBean {
    private float x;
    private float y;
    private float tanX;
    private float tanY;
    //记录当前点在整个路径中的位置
    private float progress;

    /**
     * Leaves all five floats at 0.
     */
    public PositionBean() {
    }

    /**
     * Tangent values are stored as given, without normalising them.
     */
    public PositionBean(float x, float y, float tanX, float tanY) {
        this.x = x;
        this.y = y;
        this.tanX = tanX;
        this.tanY = tanY;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 设置当前坐标在整个路径中所占比例
     */
    public void setProgress(float progress) {
        // Takes any float; no range such as 0 to 1 is enforced here.
        this.progress = progress;
    }

    public float getTanX() {
        return tanX;
    }

    public void setTanX(float tanX) {
        this.tanX = tanX;
    }

    public float getTanY() {
        return tanY;
    }

    public void setTanY(float tanY) {
        this.tanY = tanY;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order, progress last.
        return "PositionBean{" +
                "x=" + x +
                ", y=" + y +
                ", tanX=" + tanX +
                ", tanY=" + tanY +
                ", progress=" + progress +
                '}';
    }
}
