/*
 * Connects FragmentWork's two bound view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each view by id and checks its type, and unbind sets both fields
 * to null. The binding must be created before the fields are used, and unbind succeeds only once.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentWork_ViewBinding implements Unbinder {
    private FragmentWork target;

    @UiThread
    public FragmentWork_ViewBinding(FragmentWork target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name is used in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentWork target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.smartRefresh = null;
    }
}
