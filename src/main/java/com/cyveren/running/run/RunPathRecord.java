package com.cyveren.running.run;

import android.graphics.Path;
import android.graphics.Shader;

/**
 * One piece of a trail drawn on a canvas: its path, the path's length as the drawer counts it,
 * the gradient it is painted with and the colour at its end.
 */
public class RunPathRecord {
    private Path path;
    private float length;
    private Shader shader;
    private int endColor;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public Shader getShader() {
        return shader;
    }

    public void setShader(Shader shader) {
        this.shader = shader;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }
}
