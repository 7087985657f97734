/*
 * Connects InDoorRunFragment's three bound fields to views in its inflated layout, and clears them
 * again. The constructor looks up each view by id and checks its type. unbind sets all three
 * fields to null and succeeds only once.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.DcTextViewRunNumber;

public class InDoorRunFragment_ViewBinding implements Unbinder {
    private InDoorRunFragment target;

    @UiThread
    public InDoorRunFragment_ViewBinding(InDoorRunFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view's class does not match. The quoted field name is
        // used in the error text.
        target.imageMan = Utils.findRequiredViewAsType(source, R.id.image_man, "field 'imageMan'", ImageView.class);
        target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", DcTextViewRunNumber.class);
        target.llDis = Utils.findRequiredViewAsType(source, R.id.ll_dis, "field 'llDis'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InDoorRunFragment target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageMan = null;
        target.tvDis = null;
        target.llDis = null;
    }
}
