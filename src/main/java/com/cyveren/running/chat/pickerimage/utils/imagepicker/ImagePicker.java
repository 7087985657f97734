/*
 * Keeps one app-wide set of settings for the chat image picker. getInstance creates the single
 * instance lazily, and each setter stores its value as given, with no range or null checks, so a
 * zero or negative select limit is kept unchanged.
 */
package com.cyveren.running.chat.pickerimage.utils.imagepicker;

import com.cyveren.running.chat.pickerimage.utils.imagepicker.view.CropImageView;

/**
 * The chat image picker's settings, shared by the whole app: the loader, whether the camera is
 * offered, how many pictures may be picked, and the crop frame and output size.
 */
public class ImagePicker {
    /**
     * Created on the first getInstance call and never cleared here, so every caller shares it and
     * a value set by one screen is still there for the next.
     */
    private static ImagePicker instance;

    private GlideImageLoader imageLoader;
    private boolean showCamera;
    private boolean crop;
    private boolean saveRectangle;
    private int selectLimit;
    /**
     * The only field with a starting value; the booleans start false, the sizes and limit start at
     * 0, and the loader is null until it is set.
     */
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;

    /**
     * Synchronized so that two threads calling at once for the first time cannot each create and
     * keep a separate instance.
     */
    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
