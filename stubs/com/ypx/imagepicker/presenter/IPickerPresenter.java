// Stand-in for YImagePicker's IPickerPresenter: the app's side of the picker, which loads images into
// views, supplies the UI parts and may take over clicks.
package com.ypx.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.views.PickerUiConfig;

import java.io.Serializable;
import java.util.ArrayList;

public interface IPickerPresenter extends Serializable {

    void displayImage(View view, ImageItem item, int size, boolean isThumbnail);

    /** For the crop view: the image fitted to the given frame; position is the image's place in the list. */
    void displayImage(View view, ImageItem item, int size, boolean isThumbnail, int screenWidth, int screenHeight, int position);

    PickerUiConfig getUiConfig(Context context);

    DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum progressSceneEnum);

    /** Return true to handle the camera click yourself. */
    boolean interceptCameraClick(Activity activity, ICameraExecutor cameraExecutor);

    /** Return true to handle the complete click yourself. */
    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedList, BaseSelectConfig selectConfig);

    /** Return true to handle the item click yourself. */
    boolean interceptItemClick(Activity activity, ImageItem imageItem, ArrayList<ImageItem> selectImageList,
                               ArrayList<ImageItem> allSetImageList, BaseSelectConfig selectConfig,
                               PickerItemAdapter adapter, boolean isClickCheckBox, IReloadExecutor reloadExecutor);

    /** Return true to keep the picker open when the user leaves it. */
    boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectedList);

    void overMaxCountTip(Context context, int maxCount);

    void tip(Context context, String msg);
}
