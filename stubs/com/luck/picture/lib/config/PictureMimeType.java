// Stand-in for PictureSelector's PictureMimeType: the kind of media a gallery shows (pictures only here).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
