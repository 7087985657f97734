/*
 * Binds the activity's refresh layout and recycler view fields by id from the view tree, with
 * findRequiredView failing when either view is missing. unbind sets both fields back to null.
 */
package com.cyveren.running.selfdynamic.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class SelfDynamicListActivity$$ViewBinder<T extends SelfDynamicListActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mRefreshLayout = (BGARefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
		target.mRecycleView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'"), R.id.list_recycleview, "field 'mRecycleView'");
	}

	@Override public void unbind(T target) {
		target.mRefreshLayout = null;
		target.mRecycleView = null;
	}
}
