/*
 * Looks up SelectPhotosActivity's indicator and pager under a root view, the window's decor view
 * by default, stores them in its fields, and unbind nulls them again.
 */
package com.cyveren.running.imagecrop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectPhotosActivity_ViewBinding implements Unbinder {
    private SelectPhotosActivity target;

    @UiThread
    public SelectPhotosActivity_ViewBinding(SelectPhotosActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPhotosActivity_ViewBinding(SelectPhotosActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the layout lacks the id.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPhotosActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
    }
}
