/*
 * Hosts the ypx library's MultiImagePickerFragment in a container built in code, configured from
 * the intent's maximum count, and turns its completion callback into a result of path strings.
 * onCreate adds the fragment with commitNow, and onStart then runs initLayout once to pre-check
 * the caller's existing files through reloadPickerWithList. finishWith converts the picked items
 * and closes the page. The nested Presenter loads pictures with Glide, shows a progress dialog and
 * toasts, and declines every interception hook.
 */
package com.cyveren.running.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyveren.running.common.utils.ImagePicker;
import com.ypx.imagepicker.activity.multi.MultiImagePickerFragment;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.PickerUiConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's image picker page (started by ImagePicker): the device's pictures in a grid, of which
 * the user picks up to the maximum. The paths picked come back as RESULT_OK with the
 * ImagePicker.EXTRA_RESULT ("select_result") string list; pictures already chosen start checked.
 */
public class ImagePickerActivity extends BaseActivity {
    private MultiImagePickerFragment mPickerFragment;
    /**
     * Makes initLayout run only on the first onStart, not again each time the page comes back from
     * the background.
     */
    private boolean mPreselected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The generated id gives the fragment transaction a container to target without a layout
        // file.
        container.setId(View.generateViewId());
        setContentView(container);

        Intent intent = getIntent();
        // Clamped to at least 1: a missing extra gives DEFAULT_MAX_COUNT, and 0 or a negative
        // value becomes 1, which selects single mode below.
        int maxCount = Math.max(1, intent.getIntExtra(ImagePicker.EXTRA_MAX_COUNT, ImagePicker.DEFAULT_MAX_COUNT));
        MultiSelectConfig config = new MultiSelectConfig();
        config.setMaxCount(maxCount);
        config.setColumnCount(4);
        config.setShowCamera(false);
        // With only one picture allowed, single mode with auto-complete finishes the pick on the
        // choice itself instead of waiting for a confirm step.
        if (maxCount == 1) {
            config.setSelectMode(BaseSelectConfig.MODE_SINGLE);
            config.setSinglePickAutoComplete(true);
        } else {
            config.setSelectMode(BaseSelectConfig.MODE_MULTI);
        }
        mPickerFragment = MultiImagePickerFragment.newInstance(new Presenter(), config,
                new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        finishWith(items);
                    }
                });
        // commitNow attaches the fragment synchronously, so mPickerFragment is already added when
        // onStart calls reloadPickerWithList on it.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), mPickerFragment).commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The picker's grid exists from here on.
        if (!mPreselected) {
            mPreselected = true;
            initLayout();
        }
    }

    /** Checks the pictures the caller already has. */
    @Override
    protected void initLayout() {
        // Only non-empty paths whose file still exists are passed on, so a file deleted since it
        // was chosen is dropped without a message.
        ArrayList<String> selected = getIntent().getStringArrayListExtra(ImagePicker.EXTRA_SELECTED);
        if (selected == null || selected.isEmpty()) {
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : selected) {
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                items.add(ImageItem.withPath(this, path));
            }
        }
        // Still called when every path was filtered out, in which case the list passed is empty.
        mPickerFragment.reloadPickerWithList(items);
    }

    /**
     * Uses each item's file path, or the text of its Uri when the path is empty, and leaves out
     * items that have neither, so the result can be shorter than the selection. For example, one
     * item with a path and one with only a Uri give two strings.
     */
    private void finishWith(ArrayList<ImageItem> items) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : items) {
            String path = item.getPath();
            if (TextUtils.isEmpty(path) && item.getUri() != null) {
                path = item.getUri().toString();
            }
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(ImagePicker.EXTRA_RESULT, paths);
        // RESULT_OK is set even when no usable path was found and the list is empty.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /** Loads the grid's pictures with Glide and answers the picker with toasts. */
    private static class Presenter implements IPickerPresenter {

        @Override
        public void displayImage(View view, ImageItem item, int size, boolean isThumbnail) {
            // Views that are not ImageViews and null items are skipped, because the load below
            // targets an ImageView.
            if (!(view instanceof ImageView) || item == null) {
                return;
            }
            // A non-empty path is loaded as a File; otherwise the Uri is used.
            Object model = !TextUtils.isEmpty(item.getPath()) ? new File(item.getPath()) : item.getUri();
            // A positive size asks for a square size-by-size, centre-cropped image, as for grid
            // cells; 0 or less loads at Glide's default size. isThumbnail does not change the
            // result.
            if (size > 0) {
                Glide.with(view.getContext()).load(model).override(size, size).centerCrop().into((ImageView) view);
            } else {
                Glide.with(view.getContext()).load(model).into((ImageView) view);
            }
        }

        @Override
        public void displayImage(View view, ImageItem item, int size, boolean isThumbnail, int screenWidth,
                                 int screenHeight, int position) {
            // The screen size and position are ignored, so pictures are shown exactly as in the
            // four-argument form.
            displayImage(view, item, size, isThumbnail);
        }

        @Override
        public PickerUiConfig getUiConfig(Context context) {
            return new PickerUiConfig();
        }

        @Override
        public DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum progressSceneEnum) {
            return ProgressDialog.show(activity, null, "加载中...");
        }

        @Override
        public boolean interceptCameraClick(Activity activity, ICameraExecutor cameraExecutor) {
            // This and the other intercept hooks return false, leaving the library's own camera,
            // completion, item-click and cancel handling in place.
            return false;
        }

        @Override
        public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedList,
                                                    BaseSelectConfig selectConfig) {
            return false;
        }

        @Override
        public boolean interceptItemClick(Activity activity, ImageItem imageItem, ArrayList<ImageItem> selectImageList,
                                          ArrayList<ImageItem> allSetImageList, BaseSelectConfig selectConfig,
                                          PickerItemAdapter adapter, boolean isClickCheckBox,
                                          IReloadExecutor reloadExecutor) {
            return false;
        }

        @Override
        public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectedList) {
            return false;
        }

        @Override
        public void overMaxCountTip(Context context, int maxCount) {
            // Shows the limit in the message; with maxCount 9, for example, the toast names 9.
            Toast.makeText(context, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void tip(Context context, String msg) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
