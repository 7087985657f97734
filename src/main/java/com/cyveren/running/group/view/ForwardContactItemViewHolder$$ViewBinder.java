/*
 * ButterKnife binder that fills the eight @Bind fields of ForwardContactItemViewHolder from the
 * row view and clears them again. bind looks up each id with findRequiredView, which throws when
 * the id is absent, then with castView, which throws when the view has a different type. The
 * quoted field name is only used in those error messages. The fields are written directly, so they
 * must stay non-private and keep these names and types.
 */
package com.cyveren.running.group.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class ForwardContactItemViewHolder$$ViewBinder<T extends ForwardContactItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
        target.mRootLayout = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
        // avarta_img is cast to CircleImageView here, while the group binder casts the same id to
        // ImageView, so each row layout must supply a view that fits its own cast.
        view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartImg'");
        target.mAvartImg = (CircleImageView) finder.castView(view, R.id.avarta_img, "field 'mAvartImg'");
        view = finder.findRequiredView(source, R.id.user_name_view, "field 'mUserNameView'");
        target.mUserNameView = (TextView) finder.castView(view, R.id.user_name_view, "field 'mUserNameView'");
        view = finder.findRequiredView(source, R.id.sex_age_label, "field 'mSexAgeLabel'");
        target.mSexAgeLabel = (TextView) finder.castView(view, R.id.sex_age_label, "field 'mSexAgeLabel'");
        view = finder.findRequiredView(source, R.id.level_number, "field 'mLevelView'");
        target.mLevelView = (TextView) finder.castView(view, R.id.level_number, "field 'mLevelView'");
        view = finder.findRequiredView(source, R.id.signature_label, "field 'mSignatureView'");
        target.mSignatureView = (TextView) finder.castView(view, R.id.signature_label, "field 'mSignatureView'");
        view = finder.findRequiredView(source, R.id.is_concern_img, "field 'mIsConcernImgView'");
        target.mIsConcernImgView = (ImageView) finder.castView(view, R.id.is_concern_img, "field 'mIsConcernImgView'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
        target.checkBox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkBox'");
    }

    @Override
    public void unbind(T target) {
        // unbind only drops the references; it does not detach the click or check listeners set in
        // bindData.
        target.mRootLayout = null;
        target.mAvartImg = null;
        target.mUserNameView = null;
        target.mSexAgeLabel = null;
        target.mLevelView = null;
        target.mSignatureView = null;
        target.mIsConcernImgView = null;
        target.checkBox = null;
    }
}
