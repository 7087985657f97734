/*
 * Connects an AllLivesItemViewHolder to its item layout. bind finds each view by id and casts it
 * into the matching holder field, then hooks the head image and the root layout to the holder's
 * onClick through a debouncing listener; unbind clears the fields again.
 */
package com.cyveren.running.find.videolive.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.common.view.SquareImageView;

public class AllLivesItemViewHolder$$ViewBinder<T extends com.cyveren.running.find.videolive.adapter.AllLivesItemViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error.
    target.mCoverImg = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'mCoverImg'"), R.id.img, "field 'mCoverImg'");
    target.mTitleView = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
    View view;
    // The head image is stored in a field and also given a click listener, so the one found view
    // serves both.
    view = (View) finder.findRequiredView(source, R.id.headImage, "field 'mHeadImg' and method 'onClick'");
    target.mHeadImg = finder.castView(view, R.id.headImage, "field 'mHeadImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mNickView = finder.castView((View) finder.findRequiredView(source, R.id.nickName, "field 'mNickView'"), R.id.nickName, "field 'mNickView'");
    target.mAgeView = finder.castView((View) finder.findRequiredView(source, R.id.age, "field 'mAgeView'"), R.id.age, "field 'mAgeView'");
    target.mLevelView = finder.castView((View) finder.findRequiredView(source, R.id.rank, "field 'mLevelView'"), R.id.rank, "field 'mLevelView'");
    target.mViewNumbers = finder.castView((View) finder.findRequiredView(source, R.id.view_numbers, "field 'mViewNumbers'"), R.id.view_numbers, "field 'mViewNumbers'");
    target.mAddressView = finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'mAddressView'"), R.id.address, "field 'mAddressView'");
    target.mConcernLabel = finder.castView((View) finder.findRequiredView(source, R.id.concern_label, "field 'mConcernLabel'"), R.id.concern_label, "field 'mConcernLabel'");
    // The root layout is wired only for clicks and is not stored, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.root_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.mCoverImg = null;
    target.mTitleView = null;
    target.mHeadImg = null;
    target.mNickView = null;
    target.mAgeView = null;
    target.mLevelView = null;
    target.mViewNumbers = null;
    target.mAddressView = null;
    target.mConcernLabel = null;
  }
}
