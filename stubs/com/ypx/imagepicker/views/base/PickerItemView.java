// Stand-in for YImagePicker's PickerItemView: one cell of the picker grid, a square image with the
// selection number in its corner.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PViewSizeUtils;

public class PickerItemView extends FrameLayout {
    protected final ImageView imageView;
    protected final TextView checkView;

    public PickerItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkView = new TextView(context);
        checkView.setGravity(Gravity.CENTER);
        checkView.setTextColor(0xffffffff);
        checkView.setTextSize(12);
        int size = PViewSizeUtils.dp(context, 22);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.topMargin = PViewSizeUtils.dp(context, 5);
        lp.rightMargin = PViewSizeUtils.dp(context, 5);
        addView(checkView, lp);
    }

    /** selectIndex is the 1-based place of the item in the selection, or 0 when it is not selected. */
    public void bindData(ImageItem item, IPickerPresenter presenter, int size, int selectIndex) {
        presenter.displayImage(imageView, item, size, true);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (selectIndex > 0) {
            circle.setColor(0xff09c768);
            checkView.setText(String.valueOf(selectIndex));
        } else {
            circle.setColor(0x33000000);
            circle.setStroke(PViewSizeUtils.dp(getContext(), 1), 0xffffffff);
            checkView.setText("");
        }
        checkView.setBackground(circle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square cells.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
