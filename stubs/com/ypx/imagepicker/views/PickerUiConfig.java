// Stand-in for YImagePicker's PickerUiConfig: colours and layout of the picker and its UI provider.
package com.ypx.imagepicker.views;

public class PickerUiConfig {
    /** Folder list opens from the top. */
    public static final int DIRECTION_TOP = 0;
    /** Folder list opens from the bottom. */
    public static final int DIRECTION_BOTTOM = 1;

    private boolean showStatusBar;
    private int statusBarColor;
    private int pickerBackgroundColor = 0xffffffff;
    private int folderListOpenDirection = DIRECTION_TOP;
    private int folderListOpenMaxMargin;
    private PickerUiProvider pickerUiProvider = new PickerUiProvider();

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public int getPickerBackgroundColor() {
        return pickerBackgroundColor;
    }

    public void setPickerBackgroundColor(int pickerBackgroundColor) {
        this.pickerBackgroundColor = pickerBackgroundColor;
    }

    public int getFolderListOpenDirection() {
        return folderListOpenDirection;
    }

    public void setFolderListOpenDirection(int folderListOpenDirection) {
        this.folderListOpenDirection = folderListOpenDirection;
    }

    /** Space in px left free beside the open folder list. */
    public int getFolderListOpenMaxMargin() {
        return folderListOpenMaxMargin;
    }

    public void setFolderListOpenMaxMargin(int folderListOpenMaxMargin) {
        this.folderListOpenMaxMargin = folderListOpenMaxMargin;
    }

    public PickerUiProvider getPickerUiProvider() {
        return pickerUiProvider;
    }

    public void setPickerUiProvider(PickerUiProvider pickerUiProvider) {
        this.pickerUiProvider = pickerUiProvider == null ? new PickerUiProvider() : pickerUiProvider;
    }
}
