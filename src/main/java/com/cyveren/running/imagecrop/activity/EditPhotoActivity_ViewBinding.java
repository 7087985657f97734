/*
 * Connects EditPhotoActivity's annotated fields to views found under a root view and routes clicks
 * on the cancel and sure views to its onViewClicked, which tells them apart by id. The constructor
 * fills the fields and keeps the two clickable views in view2131297674 and view2131297871 so
 * unbind can detach their listeners; unbind then clears everything and may be called only once.
 */
package com.cyveren.running.imagecrop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.ypx.imagepicker.widget.cropimage.CropImageView;

public class EditPhotoActivity_ViewBinding implements Unbinder {
    private EditPhotoActivity target;
    private View view2131297674;
    private View view2131297871;

    @UiThread
    public EditPhotoActivity_ViewBinding(EditPhotoActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPhotoActivity_ViewBinding(final EditPhotoActivity target, View source) {
        this.target = target;

        View view;
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // The required lookups fail if the layout lacks the id, and the quoted text names the
        // field in that error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131297674 = view;
        // A debouncing listener ignores a second click arriving in quick succession, so a rapid
        // double tap on sure is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        view2131297871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBot = Utils.findRequiredViewAsType(source, R.id.rl_bot, "field 'rlBot'", RelativeLayout.class);
        target.mCropView = Utils.findRequiredViewAsType(source, R.id.crop_image, "field 'mCropView'", CropImageView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPhotoActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTop = null;
        target.tvCancel = null;
        target.tvSure = null;
        target.rlBot = null;
        target.mCropView = null;
        target.mContainer = null;

        view2131297674.setOnClickListener(null);
        view2131297674 = null;
        view2131297871.setOnClickListener(null);
        view2131297871 = null;
    }
}
