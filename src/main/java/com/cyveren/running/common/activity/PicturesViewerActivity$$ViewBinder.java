/*
 * Connects the picture viewer's pager and page-number text to views found in the given source by
 * id, checking that each one exists and has the field's type. unbind sets both fields back to
 * null.
 */
package com.cyveren.running.common.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class PicturesViewerActivity$$ViewBinder<T extends PicturesViewerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pic_number_text, "field 'mPicNumberView'");
    target.mPicNumberView = finder.castView(view, R.id.pic_number_text, "field 'mPicNumberView'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mPicNumberView = null;
  }
}
