/*
 * Fills the seven view fields of a NearPeopleViewHolder from its row view, casting each required
 * view to the field's type; unbind nulls all seven. It shares the avatar, name, level and root ids
 * with the group row's binder but binds them to differently named fields.
 */
package com.cyveren.running.find.nearby.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class NearPeopleViewHolder$$ViewBinder<T extends NearPeopleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the field in the error raised when that id is missing from
        // the row.
        target.mAvartImg = finder.castView((View) finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartImg'"), R.id.avarta_img, "field 'mAvartImg'");
        target.mUserNameView = finder.castView((View) finder.findRequiredView(source, R.id.user_name_view, "field 'mUserNameView'"), R.id.user_name_view, "field 'mUserNameView'");
        target.mSexAgeLabel = finder.castView((View) finder.findRequiredView(source, R.id.sex_age_label, "field 'mSexAgeLabel'"), R.id.sex_age_label, "field 'mSexAgeLabel'");
        target.mLevelView = finder.castView((View) finder.findRequiredView(source, R.id.level_number, "field 'mLevelView'"), R.id.level_number, "field 'mLevelView'");
        target.mSignatureView = finder.castView((View) finder.findRequiredView(source, R.id.signature_label, "field 'mSignatureView'"), R.id.signature_label, "field 'mSignatureView'");
        target.mDistanceLabel = finder.castView((View) finder.findRequiredView(source, R.id.distance_label, "field 'mDistanceLabel'"), R.id.distance_label, "field 'mDistanceLabel'");
        target.mRootLayout = finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'"), R.id.root_layout, "field 'mRootLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views. No listeners are
        // set or removed here.
        target.mAvartImg = null;
        target.mUserNameView = null;
        target.mSexAgeLabel = null;
        target.mLevelView = null;
        target.mSignatureView = null;
        target.mDistanceLabel = null;
        target.mRootLayout = null;
    }
}
