// Stand-in for PictureSelector's PictureSelectionModel: starts the picker for a result; one picture is
// picked at a time.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public final class PictureSelectionModel {
    private final Activity activity;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class), requestCode);
    }
}
