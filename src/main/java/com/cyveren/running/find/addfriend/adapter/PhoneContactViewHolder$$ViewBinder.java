/*
 * Wires the six views of a phone contact row to the holder: contact name, invite button, app
 * nickname, follow icon, avatar and message marker. bind looks up each required id in the source
 * row, naming the field when the view cannot be found, and casts the view to the field's type.
 * unbind resets all six fields to null.
 */
package com.cyveren.running.find.addfriend.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class PhoneContactViewHolder$$ViewBinder<T extends com.cyveren.running.find.addfriend.adapter.PhoneContactViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups use the same source, which is the row view the holder wraps.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_name_view, "field 'mNameView'");
    target.mNameView = (TextView) finder.castView(view, R.id.phone_name_view, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.send_invite_btn, "field 'mSendBtn'");
    target.mSendBtn = (Button) finder.castView(view, R.id.send_invite_btn, "field 'mSendBtn'");
    view = finder.findRequiredView(source, R.id.run_nick_view, "field 'mRunNickView'");
    target.mRunNickView = (TextView) finder.castView(view, R.id.run_nick_view, "field 'mRunNickView'");
    view = finder.findRequiredView(source, R.id.is_concern_img, "field 'mIsConcernView'");
    target.mIsConcernView = (ImageView) finder.castView(view, R.id.is_concern_img, "field 'mIsConcernView'");
    view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaView'");
    target.mAvartaView = (ImageView) finder.castView(view, R.id.avarta_img, "field 'mAvartaView'");
    view = finder.findRequiredView(source, R.id.msg_ContactsMark, "field 'mTip'");
    target.mTip = (TextView) finder.castView(view, R.id.msg_ContactsMark, "field 'mTip'");
  }

  /**
   * Afterwards the holder's view fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mNameView = null;
    target.mSendBtn = null;
    target.mRunNickView = null;
    target.mIsConcernView = null;
    target.mAvartaView = null;
    target.mTip = null;
  }
}
