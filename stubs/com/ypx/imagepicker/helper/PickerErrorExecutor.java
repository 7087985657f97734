// Stand-in for YImagePicker's PickerErrorExecutor: tells the user why a pick failed.
package com.ypx.imagepicker.helper;

import android.app.Activity;
import android.widget.Toast;

import com.ypx.imagepicker.bean.PickerError;

public final class PickerErrorExecutor {

    private PickerErrorExecutor() {
    }

    public static void executeError(Activity activity, int code) {
        if (activity == null || code == PickerError.CANCEL) {
            return;
        }
        String message = code == PickerError.MEDIA_NOT_FOUND ? "没有读取相册的权限" : "选择图片失败";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
