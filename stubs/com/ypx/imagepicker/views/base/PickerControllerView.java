// Stand-in for YImagePicker's PickerControllerView: a bar of the picker (title bar or bottom bar). The
// picker tells it the title and the selection, and hooks up the views it offers for back, complete and
// folder list.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;

import java.util.List;

public class PickerControllerView extends FrameLayout {

    public PickerControllerView(Context context) {
        super(context);
    }

    public void setTitle(String title) {
    }

    public void onSelectionChanged(List<ImageItem> selectedList, BaseSelectConfig config) {
    }

    /** Tapping it leaves the picker; null for none. */
    public View getBackView() {
        return null;
    }

    /** Tapping it completes the pick; null for none. */
    public View getCompleteView() {
        return null;
    }

    /** Tapping it opens or closes the folder list; null for none. */
    public View getFolderToggleView() {
        return null;
    }
}
