/*
 * Point on a path: x and y coordinates, the tangent components tanX and tanY, and a progress value
 * for where the point sits along the whole path.
 */
package com.cyveren.running.bean;

public class PointPositionBean {
    private float x;
    private float y;
    private float tanX;
    private float tanY;
    //记录当前点在整个路径中的位置
    private float progress;

    /**
     * No-arg constructor leaves every field at 0.
     */
    public PointPositionBean() {
    }

    /**
     * Leaves progress at 0; it has to be set separately through setProgress.
     */
    public PointPositionBean(float x, float y, float tanX, float tanY) {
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
        // Stores any float as given; no range is enforced here.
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
        // Prints all five fields in declaration order under the PositionBean label.
        return "PositionBean{" +
                "x=" + x +
                ", y=" + y +
                ", tanX=" + tanX +
                ", tanY=" + tanY +
                ", progress=" + progress +
                '}';
    }
}
