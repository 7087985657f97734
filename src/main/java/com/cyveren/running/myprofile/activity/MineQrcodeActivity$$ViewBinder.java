/*
 * Connects a MineQrcodeActivity's four view fields to the views found by id in the given source,
 * and wires the share icon so a click calls shareProfile. bind must run before the activity uses
 * those fields. unbind only sets the four fields back to null, and the listener on the share icon
 * stays attached to that view.
 */
package com.cyveren.running.myprofile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class MineQrcodeActivity$$ViewBinder<T extends MineQrcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qrcode_img, "field 'qrcodeImgView'");
    target.qrcodeImgView = finder.castView(view, R.id.qrcode_img, "field 'qrcodeImgView'");
    view = finder.findRequiredView(source, R.id.avarta_img, "field 'avartaImg'");
    target.avartaImg = finder.castView(view, R.id.avarta_img, "field 'avartaImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserNameView'");
    target.mUserNameView = finder.castView(view, R.id.user_name, "field 'mUserNameView'");
    view = finder.findRequiredView(source, R.id.paopao_number, "field 'mPaopaoRunCodeView'");
    target.mPaopaoRunCodeView = finder.castView(view, R.id.paopao_number, "field 'mPaopaoRunCodeView'");
    // The share icon view is looked up only to attach the click listener, so the activity gets no
    // field for it. DebouncingOnClickListener is ButterKnife's listener that ignores repeated
    // clicks arriving in quick succession.
    view = finder.findRequiredView(source, R.id.share_icon, "method 'shareProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareProfile();
      }
    });
  }

  /**
   * Nulls the fields so the target no longer refers to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.qrcodeImgView = null;
    target.avartaImg = null;
    target.mUserNameView = null;
    target.mPaopaoRunCodeView = null;
  }
}
