package com.cyveren.running.watermarker.entity;

/**
 * One watermark template from the server's /water/list. type picks how the camera page fills it
 * (0 place name, 1 multi-line text, 2 and 7 route, 3 date, 4 to 6 distance, 256 none); condition
 * is the URL of the marker image; width and height are the size of the design the image was drawn
 * for; location and textLocation say where the image and the text go (see MarkerLayoutUtil).
 */
public class WaterMarkerEntity {
    private int id;
    private int type;
    private String name;
    private String icon;
    private String condition;
    private int width;
    private int height;
    private String location;
    private String textLocation;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCondition() {
        return condition;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLocation() {
        return location;
    }

    public String getTextLocation() {
        return textLocation;
    }
}
