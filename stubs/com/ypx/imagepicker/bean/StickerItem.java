// Stand-in for YImagePicker's StickerItem: a sticker placed on an image, its file, place, size and angle.
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class StickerItem implements Serializable {
    private String stickerPath;
    private float pointX;
    private float pointY;
    private float scaleX;
    private float scaleY;
    private float degrees;

    public String getStickerPath() {
        return stickerPath;
    }

    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
    }
}
