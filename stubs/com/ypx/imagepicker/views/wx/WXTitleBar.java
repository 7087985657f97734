// Stand-in for YImagePicker's WXTitleBar: the WeChat-style title bar, back icon, folder title (with an
// arrow when it opens the folder list) and a complete button showing the selected count.
package com.ypx.imagepicker.views.wx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.views.base.PickerControllerView;

import java.util.List;

public class WXTitleBar extends PickerControllerView {
    private final ImageView mBackView;
    private final TextView mTitleView;
    private final TextView mCompleteView;
    private String mCompleteText = "完成";
    private Drawable mCompleteEnabledBackground;
    private Drawable mCompleteDisabledBackground;
    private int mCompleteEnabledColor = 0xffffffff;
    private int mCompleteDisabledColor = 0x80ffffff;
    private boolean mShowArrow;
    private boolean mCanToggleFolderList;
    private String mTitle = "";

    public WXTitleBar(Context context) {
        super(context);
        int height = PViewSizeUtils.dp(context, 50);
        int pad = PViewSizeUtils.dp(context, 12);
        mBackView = new ImageView(context);
        mBackView.setPadding(pad, pad, pad, pad);
        addView(mBackView, new FrameLayout.LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(17);
        mTitleView.setTextColor(0xff333333);
        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        titleLp.leftMargin = height;
        addView(mTitleView, titleLp);
        mCompleteView = new TextView(context);
        mCompleteView.setTextSize(14);
        mCompleteView.setGravity(Gravity.CENTER);
        mCompleteView.setPadding(pad, pad / 2, pad, pad / 2);
        FrameLayout.LayoutParams completeLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        completeLp.rightMargin = pad;
        addView(mCompleteView, completeLp);
        setMinimumHeight(height);
        onSelectionChanged(null, null);
    }

    public void setCompleteText(String text) {
        mCompleteText = text;
        mCompleteView.setText(text);
    }

    public void setCompleteBackground(Drawable enabled, Drawable disabled) {
        mCompleteEnabledBackground = enabled;
        mCompleteDisabledBackground = disabled;
        onSelectionChanged(null, null);
    }

    public void setCompleteTextColor(int enabledColor, int disabledColor) {
        mCompleteEnabledColor = enabledColor;
        mCompleteDisabledColor = disabledColor;
        onSelectionChanged(null, null);
    }

    public void centerTitle() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTitleView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.leftMargin = 0;
        mTitleView.setLayoutParams(lp);
    }

    public void setShowArrow(boolean showArrow) {
        mShowArrow = showArrow;
        setTitle(mTitle);
    }

    public void setCanToggleFolderList(boolean canToggleFolderList) {
        mCanToggleFolderList = canToggleFolderList;
    }

    public void setBackIconID(int resId) {
        mBackView.setImageResource(resId);
    }

    @Override
    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
        mTitleView.setText(mShowArrow ? mTitle + " ▾" : mTitle);
    }

    @Override
    public void onSelectionChanged(List<ImageItem> selectedList, BaseSelectConfig config) {
        int count = selectedList == null ? 0 : selectedList.size();
        boolean enabled = count > 0;
        if (enabled && config != null) {
            mCompleteView.setText(mCompleteText + "(" + count + "/" + config.getMaxCount() + ")");
        } else {
            mCompleteView.setText(mCompleteText);
        }
        mCompleteView.setEnabled(enabled);
        mCompleteView.setTextColor(enabled ? mCompleteEnabledColor : mCompleteDisabledColor);
        Drawable background = enabled ? mCompleteEnabledBackground : mCompleteDisabledBackground;
        if (background != null) {
            mCompleteView.setBackground(background);
        }
    }

    @Override
    public View getBackView() {
        return mBackView;
    }

    @Override
    public View getCompleteView() {
        return mCompleteView;
    }

    @Override
    public View getFolderToggleView() {
        return mCanToggleFolderList ? mTitleView : null;
    }
}
