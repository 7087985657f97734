package com.cyveren.running.utils;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Lets the user pick a picture (a head, a background, a share card's picture, a chat picture). The
 * pick comes back to the activity's onActivityResult under PictureConfig.CHOOSE_REQUEST, read with
 * PictureSelector.obtainMultipleResult.
 */
public class PictureSelectorUtils {

    private static void pickOne(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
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
