// Stand-in for YImagePicker's ImageCropMode: how an image was cropped.
package com.ypx.imagepicker.bean;

public class ImageCropMode {
    /** Cropped to fill the crop frame. */
    public static final int CropViewScale_FULL = 1;
}
