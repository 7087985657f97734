package com.cyveren.running.utils;

import android.app.Activity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Lets the user pick a picture (a head, a background, a share card's picture, a chat picture). The
 * pick comes back to the activity's onActivityResult under PictureConfig.CHOOSE_REQUEST, read with
 * PictureSelector.obtainMultipleResult.
 */
public class PictureSelectorUtils {

    private static void pickOne(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void pickHead(Activity activity) {
        pickOne(activity);
    }

    public static void pickBg(Activity activity) {
        pickOne(activity);
    }

    public static void pickCardShareBg(Activity activity) {
        pickOne(activity);
    }

    public static void pickOneImage(Activity activity) {
        pickOne(activity);
    }

    public static void pickOneConversationImage(Activity activity) {
        pickOne(activity);
    }
}
