/*
 * Plugs image loading, UI styling, progress dialogs and event hooks into the ypx image picker
 * through IPickerPresenter. Both displayImage overloads pick a source string from the ImageItem,
 * each with its own precedence. The first loads it with Glide directly; the second goes through
 * GlideUtils with screen-sized targets chosen by pager position. getUiConfig builds a new
 * PickerUiConfig on every call, with an anonymous PickerUiProvider that restyles the default WX
 * title bar and folder item and swaps in custom item, preview and crop views. The presenter keeps
 * no state, so its calls need no particular order.
 */
package com.cyveren.running.imagecrop.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.cyveren.running.R;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXFolderItemView;
import com.ypx.imagepicker.views.wx.WXTitleBar;

import java.util.ArrayList;

/**
 * 图片选择器——自定义的presenter
 */
public class CustomImgPickerPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View imageView, ImageItem imageItem, int mSize, boolean isGif) {
        // Source precedence here is uri path, then file path, then crop URL; with none of them
        // set, an empty string goes to Glide.
        String url;
        if (imageItem.getUriPath() != null) {
            url = imageItem.getUriPath();
        } else if (imageItem.path != null) {
            url = imageItem.path;
        } else if (imageItem.getCropUrl() != null) {
            url = imageItem.getCropUrl();
        } else {
            url = "";
        }
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap().fitCenter()
                        .format(isGif ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                .override(isGif ? mSize : Target.SIZE_ORIGINAL, isGif ? mSize : Target.SIZE_ORIGINAL)
                .into((ImageView) imageView);
    }

    @Override
    public void displayImage(View imageView, ImageItem imageItem, int mSize, boolean isGif, int screenWidth, int screenHeight, int currentItemPosition) {
        String url;
        if (imageItem.getUriPath() != null) {
            url = imageItem.getUriPath();
        } else if (imageItem.path != null) {
            url = imageItem.path;
        } else if (imageItem.getCropUrl() != null) {
            url = imageItem.getCropUrl();
        } else {
            url = "";
        }
        LogUtils.d( "displayImage: position：" + currentItemPosition + " path:" + imageItem.getCropUrl());
        // Position 0 uses loadImageSizeNoCorner and every other position uses the Fit variant,
        // both sized to the screen dimensions passed in.
        if (currentItemPosition == 0) {
            // Unlike the first overload, a non-empty crop URL wins here; an empty or null one
            // falls through to the Uri string and then to the raw path, which may itself be null.
            if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
                GlideUtils.loadImageSizeNoCorner(imageView.getContext(), imageItem.getCropUrl(), (ImageView) imageView, screenWidth, screenHeight);
            } else {
                if (imageItem.getUri() != null) {
                    GlideUtils.loadImageSizeNoCorner(imageView.getContext(), imageItem.getUri().toString(), (ImageView) imageView, screenWidth, screenHeight);
                } else {
                    GlideUtils.loadImageSizeNoCorner(imageView.getContext(), imageItem.path, (ImageView) imageView, screenWidth, screenHeight);
                }
            }
        } else {
            if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
                GlideUtils.loadImageSizeNoCornerFit(imageView.getContext(), imageItem.getCropUrl(), (ImageView) imageView, screenWidth, screenHeight);
            } else {
                if (imageItem.getUri() != null) {
                    GlideUtils.loadImageSizeNoCornerFit(imageView.getContext(), imageItem.getUri().toString(), (ImageView) imageView, screenWidth, screenHeight);
                } else {
                    GlideUtils.loadImageSizeNoCornerFit(imageView.getContext(), imageItem.path, (ImageView) imageView, screenWidth, screenHeight);
                }
            }
        }

    }


    @Override
    @NonNull
    public PickerUiConfig getUiConfig(@Nullable Context context) {
        PickerUiConfig uiConfig = new PickerUiConfig();
        uiConfig.setShowStatusBar(true);
        // Hex colors go through Color.parseColor, which throws IllegalArgumentException on a
        // malformed string.
        uiConfig.setStatusBarColor(Color.parseColor("#F5F5F5"));
        uiConfig.setPickerBackgroundColor(context.getResources().getColor(R.color.colorBaseblack));
        uiConfig.setFolderListOpenDirection(1);
        uiConfig.setFolderListOpenMaxMargin(0);
        PickerUiProvider pickerUiProvider = new PickerUiProvider() {

            @Override
            public PickerControllerView getTitleBar(Context context) {
                // Relies on the default provider returning a WXTitleBar; any other type fails this
                // cast at runtime.
                WXTitleBar wxTitleBar = (WXTitleBar) (super.getTitleBar(context));
                wxTitleBar.setCompleteText("下一步");
                wxTitleBar.setCompleteBackground(context.getDrawable(R.drawable.btn_yellow), context.getDrawable(R.drawable.btn_gray));
                // Both colors share the same RGB, and the second adds an alpha byte of 0x50; they
                // are passed in the same order as the yellow and gray backgrounds above.
                wxTitleBar.setCompleteTextColor(Color.parseColor("#121417"), Color.parseColor("#50121417"));
                wxTitleBar.centerTitle();
                wxTitleBar.setShowArrow(true);
                wxTitleBar.setCanToggleFolderList(true);
                wxTitleBar.setBackIconID(R.mipmap.icon_close_select);
                return wxTitleBar;
            }

            @Override
            public PickerControllerView getBottomBar(Context context) {
                // Returns null in place of the default bottom bar.
                return null;
            }

            @Override
            public PickerItemView getItemView(Context context) {
                // The item, preview and crop controller views are the custom classes, each built
                // fresh per call with the given context.
                return new CustomPickerItem(context);
            }

            @Override
            public PreviewControllerView getPreviewControllerView(Context context) {
                return new CustomPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView getSingleCropControllerView(Context context) {
                return new CustomCropControllerView(context);
            }

            @Override
            public PickerFolderItemView getFolderItemView(Context context) {
                // Same cast assumption as the title bar: the default folder item must be a
                // WXFolderItemView.
                WXFolderItemView wxFolderItemView = (WXFolderItemView) (super.getFolderItemView(context));
                wxFolderItemView.setIndicatorColor(context.getResources().getColor(R.color.colorBaseblack));
                return wxFolderItemView;
            }

        };
        uiConfig.setPickerUiProvider(pickerUiProvider);
        return uiConfig;
    }

    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum senceEnum) {
        // The crop scene shows the cropping message, and every other scene value gets the loading
        // message. ProgressDialog.show displays the dialog at once and returns it.
        return ProgressDialog.show(activity, null, senceEnum == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    /**
     * Each interception hook returns false without reading its arguments.
     */
    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, ICameraExecutor iCameraExecutor) {
        return false;
    }

    @Override
    public boolean interceptPickerCompleteClick(@Nullable Activity activity, ArrayList<ImageItem> selectedList, BaseSelectConfig selectConfig) {
        return false;
    }

    @Override
    public boolean interceptItemClick(@Nullable Activity activity, ImageItem itemData, ArrayList<ImageItem> selectedList, ArrayList<ImageItem> itemSource, BaseSelectConfig config, PickerItemAdapter adapter, boolean isClickSelect, @Nullable IReloadExecutor iReloadExecutor) {
        return false;
    }

    @Override
    public boolean interceptPickerCancel(@Nullable Activity activity, ArrayList<ImageItem> selectedList) {
        return false;
    }

    /**
     * Left empty, so going over maxCount gives no feedback from this presenter.
     */
    @Override
    public void overMaxCountTip(Context context, int maxCount) {
    }

    /**
     * Also empty, so the tip text is dropped.
     */
    @Override
    public void tip(Context context, String tip) {
    }
}
