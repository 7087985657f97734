/*
 * Binds the eight views of a selectable contact row into a MutiSelectContactItemViewHolder. bind
 * finds each view by id inside source, casts it to the field's declared type (the avatar to
 * CircleImageView, the box to CheckBox) and assigns it. unbind nulls the same eight fields. Each
 * description string names the field in the error ButterKnife raises when an id is absent or the
 * view type differs, so a mismatch is traced to one field.
 */
package com.cyveren.running.find.contactslist.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class MutiSelectContactItemViewHolder$$ViewBinder<T extends MutiSelectContactItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
        target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
        // The avatar must be a CircleImageView, because the holder calls setVip on it.
        view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartImg'");
        target.mAvartImg = finder.castView(view, R.id.avarta_img, "field 'mAvartImg'");
        view = finder.findRequiredView(source, R.id.user_name_view, "field 'mUserNameView'");
        target.mUserNameView = finder.castView(view, R.id.user_name_view, "field 'mUserNameView'");
        view = finder.findRequiredView(source, R.id.sex_age_label, "field 'mSexAgeLabel'");
        target.mSexAgeLabel = finder.castView(view, R.id.sex_age_label, "field 'mSexAgeLabel'");
        view = finder.findRequiredView(source, R.id.level_number, "field 'mLevelView'");
        target.mLevelView = finder.castView(view, R.id.level_number, "field 'mLevelView'");
        view = finder.findRequiredView(source, R.id.signature_label, "field 'mSignatureView'");
        target.mSignatureView = finder.castView(view, R.id.signature_label, "field 'mSignatureView'");
        view = finder.findRequiredView(source, R.id.is_concern_img, "field 'mIsConcernImgView'");
        target.mIsConcernImgView = finder.castView(view, R.id.is_concern_img, "field 'mIsConcernImgView'");
        // select_box is the one view beyond the single-select contact binder. Without it, binding
        // fails before the holder can be used.
        view = finder.findRequiredView(source, R.id.select_box, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.select_box, "field 'mCheckBox'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all eight fields releases the holder's hold on the row's views; bindData must
        // not run afterwards.
        target.mRootLayout = null;
        target.mAvartImg = null;
        target.mUserNameView = null;
        target.mSexAgeLabel = null;
        target.mLevelView = null;
        target.mSignatureView = null;
        target.mIsConcernImgView = null;
        target.mCheckBox = null;
    }
}
