/*
 * Binds GroupQrcodeActivity's layout views to its fields, wires the share icon's clicks to
 * shareProfile, and clears those fields again on unbind. bind looks up each id in source through
 * the Finder, which requires the id to be present, and castView converts the found view to the
 * field's type. The share icon is looked up only to attach a listener; it is never stored. unbind
 * nulls the six fields but leaves the click listener on the icon.
 */
package com.cyveren.running.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class GroupQrcodeActivity$$ViewBinder<T extends GroupQrcodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each assignment below immediately
        // replaces the previous view.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
        target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
        view = finder.findRequiredView(source, R.id.group_qrcode_avarta_img, "field 'avartaImgView'");
        target.avartaImgView = finder.castView(view, R.id.group_qrcode_avarta_img, "field 'avartaImgView'");
        view = finder.findRequiredView(source, R.id.group_qrcode_user_name, "field 'mUserNameView'");
        target.mUserNameView = finder.castView(view, R.id.group_qrcode_user_name, "field 'mUserNameView'");
        view = finder.findRequiredView(source, R.id.group_qrcode_paopao_number, "field 'mPaopaoRunCodeView'");
        target.mPaopaoRunCodeView = finder.castView(view, R.id.group_qrcode_paopao_number, "field 'mPaopaoRunCodeView'");
        view = finder.findRequiredView(source, R.id.group_qrcode_qrcode_img, "field 'qrcodeImgView'");
        target.qrcodeImgView = finder.castView(view, R.id.group_qrcode_qrcode_img, "field 'qrcodeImgView'");
        // The description text names the method rather than a field, because this view is used
        // only to attach the click handler.
        view = finder.findRequiredView(source, R.id.group_qrcode_share_icon, "method 'shareProfile'");
        // A ButterKnife DebouncingOnClickListener guards against rapid repeated taps, so a quick
        // double tap should not open the contact picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareProfile();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The listener set in bind stays attached to the share
        // icon view.
        target.mTitleView = null;
        target.backAcionView = null;
        target.avartaImgView = null;
        target.mUserNameView = null;
        target.mPaopaoRunCodeView = null;
        target.qrcodeImgView = null;
    }
}
