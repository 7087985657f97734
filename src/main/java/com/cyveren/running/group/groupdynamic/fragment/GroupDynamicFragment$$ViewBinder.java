/*
 * Binds the two views GroupDynamicFragment uses, finding each by id in the inflated source and
 * casting it to the field's type. A missing id fails with the field name in its message.
 */
package com.cyveren.running.group.groupdynamic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class GroupDynamicFragment$$ViewBinder<T extends GroupDynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_recycleview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.list_recycleview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields is why the fragment's load callbacks check refreshLayout for null
        // once its view is gone.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
