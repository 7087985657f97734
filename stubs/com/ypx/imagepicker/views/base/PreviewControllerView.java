// Stand-in for YImagePicker's PreviewControllerView: a bar laid over the image preview; it is told which
// image is shown.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.ypx.imagepicker.bean.ImageItem;

public class PreviewControllerView extends FrameLayout {

    public PreviewControllerView(Context context) {
        super(context);
    }

    public void onPageSelected(int position, ImageItem item, int total) {
    }
}
