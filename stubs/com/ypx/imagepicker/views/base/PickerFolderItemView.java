// Stand-in for YImagePicker's PickerFolderItemView: one row of the folder list.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PViewSizeUtils;

public class PickerFolderItemView extends FrameLayout {
    private TextView mNameView;

    public PickerFolderItemView(Context context) {
        super(context);
    }

    /** Shows the folder's name, how many images it holds and its first image; selected marks the open one. */
    public void bindFolder(String name, int count, ImageItem cover, IPickerPresenter presenter, boolean selected) {
        if (mNameView == null) {
            mNameView = new TextView(getContext());
            int pad = PViewSizeUtils.dp(getContext(), 15);
            mNameView.setPadding(pad, pad, pad, pad);
            addView(mNameView);
        }
        mNameView.setText(name + " (" + count + ")" + (selected ? " ✓" : ""));
    }
}
