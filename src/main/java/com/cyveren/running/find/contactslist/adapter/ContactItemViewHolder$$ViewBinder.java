/*
 * Binds the seven views of a contact row into a ContactItemViewHolder. bind finds each view by id
 * inside source, casts it to the field's declared type and assigns it. unbind sets the same seven
 * fields back to null. Each description string names the field in the error ButterKnife raises
 * when a view is absent or of the wrong type, so a layout change points straight at the broken
 * field.
 */
package com.cyveren.running.find.contactslist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class ContactItemViewHolder$$ViewBinder<T extends ContactItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
        target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
        // The cast requires avarta_img in the layout to be a CircleImageView, because the holder
        // calls setVip on it.
        view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartImg'");
        target.mAvartImg = finder.castView(view, R.id.avarta_img, "field 'mAvartImg'");
        view = finder.findRequiredView(source, R.id.user_name_view, "field 'mUserNameView'");
        target.mUserNameView = finder.castView(view, R.id.user_name_view, "field 'mUserNameView'");
        view = finder.findRequiredView(source, R.id.sex_age_label, "field 'mSexAgeLabel'");
        target.mSexAgeLabel = finder.castView(view, R.id.sex_age_label, "field 'mSexAgeLabel'");
        view = finder.findRequiredView(source, R.id.level_number, "field 'mLevelView'");
        target.mLevelView = finder.castView(view, R.id.level_number, "field 'mLevelView'");
        view = finder.findRequiredView(source, R.id.signature_label, "field 'mSignatureView'");
        // The signature and friend-icon views are bound the same way. A layout missing either id
        // fails the whole bind call, not just that field.
        target.mSignatureView = finder.castView(view, R.id.signature_label, "field 'mSignatureView'");
        view = finder.findRequiredView(source, R.id.is_concern_img, "field 'mIsConcernImgView'");
        target.mIsConcernImgView = finder.castView(view, R.id.is_concern_img, "field 'mIsConcernImgView'");
    }

    @Override
    public void unbind(T target) {
        // These are the same seven fields bind assigned. After this the holder keeps no references
        // to the row's views.
        target.mRootLayout = null;
        target.mAvartImg = null;
        target.mUserNameView = null;
        target.mSexAgeLabel = null;
        target.mLevelView = null;
        target.mSignatureView = null;
        target.mIsConcernImgView = null;
    }
}
