/*
 * ButterKnife binder for AllLivesDialogFragment. It fills mRefreshLayout, mRecycleView and
 * mNoDataImg from the inflated layout and clears them again on unbind.
 */
package com.cyveren.running.find.videolive.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class AllLivesDialogFragment$$ViewBinder<T extends AllLivesDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws an exception naming the field when the id is missing, so the layout
    // must contain all three views.
    target.mRefreshLayout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRecycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'"), R.id.list_recycleview, "field 'mRecycleView'");
    target.mNoDataImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_img, "field 'mNoDataImg'"), R.id.no_data_img, "field 'mNoDataImg'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, the fragment's null checks keep late load callbacks from
    // touching views that are gone.
    target.mRefreshLayout = null;
    target.mRecycleView = null;
    target.mNoDataImg = null;
  }
}
