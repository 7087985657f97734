package com.cyveren.running.imagecrop.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.base.PickerItemView;

/**
 * A picker cell in the app's colours: the selection number sits on the app's yellow.
 */
public class CustomPickerItem extends PickerItemView {
    private static final int SELECTED_COLOR = 0xffffd200;

    public CustomPickerItem(Context context) {
        super(context);
        checkView.setTextColor(0xff000000);
    }

    @Override
    public void bindData(ImageItem item, IPickerPresenter presenter, int size, int selectIndex) {
        super.bindData(item, presenter, size, selectIndex);
        if (selectIndex > 0) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(SELECTED_COLOR);
            checkView.setBackground(circle);
        }
    }
}
