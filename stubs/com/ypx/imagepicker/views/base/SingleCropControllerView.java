// Stand-in for YImagePicker's SingleCropControllerView: the bar of the single-image crop screen.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class SingleCropControllerView extends FrameLayout {

    public SingleCropControllerView(Context context) {
        super(context);
    }
}
