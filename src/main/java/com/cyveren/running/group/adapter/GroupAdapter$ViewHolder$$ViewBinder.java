/*
 * Binds the seven views of a GroupAdapter row holder by resource id and clears them again on
 * unbind. Every view is required, so a row layout missing any id fails during bind instead of
 * leaving a null field for getView to run into.
 */
package com.cyveren.running.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupAdapter$ViewHolder$$ViewBinder<T extends GroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast to the field's type, and the quoted string names the field
    // in the error raised when the id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaView'");
    target.mAvartaView = finder.castView(view, R.id.avarta_img, "field 'mAvartaView'");
    view = finder.findRequiredView(source, R.id.user_name_view, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.user_name_view, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.level_number, "field 'mLvView'");
    target.mLvView = finder.castView(view, R.id.level_number, "field 'mLvView'");
    view = finder.findRequiredView(source, R.id.group_sum, "field 'mGroupNumView'");
    target.mGroupNumView = finder.castView(view, R.id.group_sum, "field 'mGroupNumView'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistanceView'");
    target.mDistanceView = finder.castView(view, R.id.distance, "field 'mDistanceView'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
  }

  @Override public void unbind(T target) {
    // Releases all seven references set in bind.
    target.mAvartaView = null;
    target.mNameView = null;
    target.mLvView = null;
    target.mGroupNumView = null;
    target.mAddress = null;
    target.mDistanceView = null;
    target.mRootLayout = null;
  }
}
