// Stand-in for YImagePicker (com.ypx.imagepicker.ImagePicker): starts a multi-image pick, and previews a
// list of images full screen (swipe between them; "完成" hands the list back).
package com.ypx.imagepicker;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.views.base.PreviewControllerView;

import java.util.ArrayList;

public final class ImagePicker {

    private ImagePicker() {
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    public static void preview(Activity activity, final IPickerPresenter presenter, final ArrayList<ImageItem> previewList,
                               int pos, final OnImagePickCompleteListener listener) {
        if (activity == null || previewList == null || previewList.isEmpty()) {
            return;
        }
        // The preview is a full-screen Dialog on the calling activity in this stub, whereas
        // YImagePicker opens a preview activity of its own.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        final int size = PViewSizeUtils.getScreenWidth(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return previewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                presenter.displayImage(imageView, previewList.get(position), size, false);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final PreviewControllerView controller = presenter.getUiConfig(activity).getPickerUiProvider().getPreviewControllerView(activity);
        if (controller != null) {
            root.addView(controller, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        int pad = PViewSizeUtils.dp(activity, 12);
        TextView back = new TextView(activity);
        back.setText("返回");
        back.setTextColor(0xffffffff);
        back.setPadding(pad, pad, pad, pad);
        root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        TextView complete = new TextView(activity);
        complete.setText("完成");
        complete.setTextColor(0xffffffff);
        complete.setPadding(pad, pad, pad, pad);
        root.addView(complete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onImagePickComplete(new ArrayList<>(previewList));
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (controller != null) {
                    controller.onPageSelected(position, previewList.get(position), previewList.size());
                }
            }
        });
        int start = Math.max(0, Math.min(pos, previewList.size() - 1));
        pager.setCurrentItem(start, false);
        if (controller != null) {
            controller.onPageSelected(start, previewList.get(start), previewList.size());
        }
        dialog.setContentView(root);
        dialog.show();
    }
}
