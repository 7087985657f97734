/*
 * Connects the seven view fields of FriendAdapter.ViewHolder to the views of one list row. bind
 * looks up each id in source through the Finder, casts the view to the field's type and stores it
 * on the target. unbind clears the same fields.
 */
package com.cyveren.running.common.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class FriendAdapter$ViewHolder$$ViewBinder<T extends FriendAdapter.ViewHolder> implements
        ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a row layout missing any of these ids fails during binding, and
     * the quoted field description names the field that failed. A view of the wrong type fails in
     * castView instead.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartImg'");
        target.mAvartImg = (CircleImageView) finder.castView(view, R.id.avarta_img, "field 'mAvartImg'");
        view = (View) finder.findRequiredView(source, R.id.user_name_view, "field 'mUserNameView'");
        target.mUserNameView = (TextView) finder.castView(view, R.id.user_name_view, "field 'mUserNameView'");
        view = (View) finder.findRequiredView(source, R.id.sex_age_label, "field 'mSexAgeLabel'");
        target.mSexAgeLabel = (TextView) finder.castView(view, R.id.sex_age_label, "field 'mSexAgeLabel'");
        view = (View) finder.findRequiredView(source, R.id.level_number, "field 'mLevelView'");
        target.mLevelView = (TextView) finder.castView(view, R.id.level_number, "field 'mLevelView'");
        view = (View) finder.findRequiredView(source, R.id.signature_label, "field 'mSignatureView'");
        target.mSignatureView = (TextView) finder.castView(view, R.id.signature_label, "field 'mSignatureView'");
        view = (View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
        target.mRootLayout = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
        view = (View) finder.findRequiredView(source, R.id.checkbox, "field 'checkBtn'");
        target.checkBtn = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkBtn'");
    }

    /**
     * Nulling every field lets the holder drop its references to the row's views. The holder
     * cannot be used again until bind runs.
     */
    @Override public void unbind(T target) {
        target.mAvartImg = null;
        target.mUserNameView = null;
        target.mSexAgeLabel = null;
        target.mLevelView = null;
        target.mSignatureView = null;
        target.mRootLayout = null;
        target.checkBtn = null;
    }
}
