package com.cyveren.running.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.cyveren.running.common.activity.ImagePickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's picture picker (ImagePickerActivity) for a result: on RESULT_OK the picked
 * files' paths are the string list extra EXTRA_RESULT ("select_result").
 */
public final class ImagePicker {
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SELECTED = "selected";
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final int DEFAULT_MAX_COUNT = 9;

    private ImagePicker() {
    }

    /** Up to nine pictures; those in selected start checked, and the result replaces them. */
    public static void pickImages(Activity activity, List<String> selected, int requestCode) {
        pickImages(activity, selected, requestCode, DEFAULT_MAX_COUNT);
    }

    /** Up to maxCount pictures; those in selected start checked, and the result replaces them. */
    public static void pickImages(Activity activity, List<String> selected, int requestCode, int maxCount) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putStringArrayListExtra(EXTRA_SELECTED,
                selected == null ? new ArrayList<String>() : new ArrayList<>(selected));
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /** One picture: the result list holds the one path. */
    public static void pick(Activity activity, int requestCode) {
        pickImages(activity, null, requestCode, 1);
    }
}
