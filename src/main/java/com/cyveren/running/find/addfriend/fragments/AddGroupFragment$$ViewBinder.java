/*
 * Wires an AddGroupFragment to its layout. The list view and the refresh view go into fields. The
 * create-group view goes into a field and also gets a click listener that calls toCreateGroup.
 * unbind empties the three fields.
 */
package com.cyveren.running.find.addfriend.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class AddGroupFragment$$ViewBinder<T extends AddGroupFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView =
                (RecyclerView) (finder.castView((View) finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'"), R.id.list_recycleview, "field 'mRecyclerView'"));
        target.mRefreshLayout =
                (BGARefreshLayout) (finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'"));
        // One lookup serves both the field and the click handler, so both refer to the same view.
        View view = (View) finder.findRequiredView(source, R.id.create_group, "field 'mCreateGroupBtn' and method 'toCreateGroup'");
        target.mCreateGroupBtn = (TextView) finder.castView(view, R.id.create_group, "field 'mCreateGroupBtn'");
        // ButterKnife's debouncing listener drops clicks that follow too quickly, so a fast double
        // tap does not call toCreateGroup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCreateGroup();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mCreateGroupBtn = null;
    }
}
