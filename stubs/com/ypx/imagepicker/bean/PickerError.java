// Stand-in for YImagePicker's PickerError: why a pick ended without a result.
package com.ypx.imagepicker.bean;

public class PickerError {
    /** The user left the picker. */
    public static final int CANCEL = -1;
    /** The media store could not be read (no permission). */
    public static final int MEDIA_NOT_FOUND = -2;

    private final int mCode;

    public PickerError(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
