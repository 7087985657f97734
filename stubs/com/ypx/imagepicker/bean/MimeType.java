// Stand-in for YImagePicker's MimeType: the image types the picker can be limited to.
package com.ypx.imagepicker.bean;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
