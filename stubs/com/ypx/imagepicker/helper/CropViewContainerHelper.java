// Stand-in for YImagePicker's CropViewContainerHelper: puts a CropImageView of the given size into the
// container, has the presenter load the image into it, and reports when the image is there.
package com.ypx.imagepicker.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.widget.cropimage.CropImageView;

public class CropViewContainerHelper {

    public interface onLoadComplete {
        void loadComplete();
    }

    private final ViewGroup mContainer;

    public CropViewContainerHelper(ViewGroup container) {
        mContainer = container;
    }

    public CropImageView loadCropView(Activity activity, ImageItem item, int cropSize, int width, int height,
                                      IPickerPresenter presenter, final onLoadComplete listener, int position) {
        CropImageView cropView = new CropImageView(activity);
        if (listener != null) {
            cropView.setOnImageSetListener(new Runnable() {
                @Override
                public void run() {
                    listener.loadComplete();
                }
            });
        }
        mContainer.removeAllViews();
        mContainer.addView(cropView, layoutParams(width, height));
        presenter.displayImage(cropView, item, cropSize, false, width, height, position);
        return cropView;
    }

    private ViewGroup.LayoutParams layoutParams(int width, int height) {
        if (mContainer instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        }
        if (mContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            return lp;
        }
        if (mContainer instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.gravity = Gravity.CENTER;
            return lp;
        }
        return new ViewGroup.LayoutParams(width, height);
    }
}
