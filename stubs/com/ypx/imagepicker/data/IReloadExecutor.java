// Stand-in for YImagePicker's IReloadExecutor: lets a presenter that intercepts an item click set the
// picker's selection.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.List;

public interface IReloadExecutor {
    void reloadPickerWithList(List<ImageItem> selectedList);
}
