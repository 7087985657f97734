// Stand-in for YImagePicker's BaseSelectConfig: how many images, of which types, in how many columns.
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.MimeType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class BaseSelectConfig implements Serializable {
    /** Select mode: one image. */
    public static final int MODE_SINGLE = 0;
    /** Select mode: several images. */
    public static final int MODE_MULTI = 1;

    private int maxCount = 9;
    private int columnCount = 4;
    private Set<MimeType> mimeTypes = new HashSet<>();
    private int selectMode = MODE_MULTI;
    private boolean showCamera;
    private boolean preview = true;
    private boolean singlePickAutoComplete;
    private boolean singlePickImageOrVideoType;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public void setMimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes == null ? new HashSet<MimeType>() : mimeTypes;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isSinglePickAutoComplete() {
        return singlePickAutoComplete;
    }

    public void setSinglePickAutoComplete(boolean singlePickAutoComplete) {
        this.singlePickAutoComplete = singlePickAutoComplete;
    }

    public void setSinglePickImageOrVideoType(boolean singlePickImageOrVideoType) {
        this.singlePickImageOrVideoType = singlePickImageOrVideoType;
    }
}
