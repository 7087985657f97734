/*
 * Wires an AllLivesItemViewHolder to its item layout. bind looks up each required view by id in
 * the source, casts it into the matching holder field, and attaches click listeners to the head
 * image and the root layout. unbind clears those fields again.
 */
package com.cyveren.running.find.fuckvideolive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AllLivesItemViewHolder$$ViewBinder<T extends AllLivesItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent from
   * the source, so a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mCoverImg'");
    target.mCoverImg = finder.castView(view, R.id.img, "field 'mCoverImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.headImage, "field 'mHeadImg' and method 'onClick'");
    target.mHeadImg = finder.castView(view, R.id.headImage, "field 'mHeadImg'");
    // The listener is attached while view still refers to the head image; the next lookup
    // reassigns view, so this step must stay right after the head image lookup.
    view.setOnClickListener(
      new HeadImageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.nickName, "field 'mNickView'");
    target.mNickView = finder.castView(view, R.id.nickName, "field 'mNickView'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAgeView'");
    target.mAgeView = finder.castView(view, R.id.age, "field 'mAgeView'");
    view = finder.findRequiredView(source, R.id.rank, "field 'mLevelView'");
    target.mLevelView = finder.castView(view, R.id.rank, "field 'mLevelView'");
    view = finder.findRequiredView(source, R.id.view_numbers, "field 'mViewNumbers'");
    target.mViewNumbers = finder.castView(view, R.id.view_numbers, "field 'mViewNumbers'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddressView'");
    target.mAddressView = finder.castView(view, R.id.address, "field 'mAddressView'");
    view = finder.findRequiredView(source, R.id.concern_label, "field 'mConcernLabel'");
    target.mConcernLabel = finder.castView(view, R.id.concern_label, "field 'mConcernLabel'");
    // The root layout gets only a click listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.root_layout, "method 'onClick'");
    view.setOnClickListener(
      new RootLayoutClickListener(this, target));
  }

  @Override public void unbind(T target) {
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
