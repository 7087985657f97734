/*
 * Copies the five views of one group result row into the holder's fields and clears them again;
 * bind has to run before bindData or onClick touch those fields.
 */
package com.cyveren.running.find.addgroup.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class SearchGroupVH$$ViewBinder<T extends SearchGroupVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from the row layout; the quoted field name appears in
    // that failure message.
    view = finder.findRequiredView(source, R.id.phone_name_view, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.phone_name_view, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.send_invite_btn, "field 'mSendBtn'");
    target.mSendBtn = finder.castView(view, R.id.send_invite_btn, "field 'mSendBtn'");
    view = finder.findRequiredView(source, R.id.run_code, "field 'mRunCodeView'");
    target.mRunCodeView = finder.castView(view, R.id.run_code, "field 'mRunCodeView'");
    view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaView'");
    target.mAvartaView = finder.castView(view, R.id.avarta_img, "field 'mAvartaView'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
  }

  /**
   * Nulls every field bound above, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.mNameView = null;
    target.mSendBtn = null;
    target.mRunCodeView = null;
    target.mAvartaView = null;
    target.mRootLayout = null;
  }
}
