/*
 * Fills the profile header holder's view fields by resource ID and clears them again. bind looks
 * up each required view through the Finder, casts it to the field's type where needed and stores
 * it on the target. unbind sets the same fields back to null, so the holder must not touch these
 * views after that call.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OtherPersonalInfoViewHolder$$ViewBinder<T extends com.cyveren.running.otherhomepage.adapter.OtherPersonalInfoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing view or a view of the wrong type fails with an error that uses the given text
        // to name the field.
        view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaImg'");
        target.mAvartaImg = (com.cyveren.running.common.view.CircleImageView) finder.castView(view, R.id.avarta_img, "field 'mAvartaImg'");
        view = finder.findRequiredView(source, R.id.user_name_view, "field 'mUserNameView'");
        target.mUserNameView = (android.widget.TextView) finder.castView(view, R.id.user_name_view, "field 'mUserNameView'");
        view = finder.findRequiredView(source, R.id.sex_age_label, "field 'mSexAgeView'");
        target.mSexAgeView = (android.widget.TextView) finder.castView(view, R.id.sex_age_label, "field 'mSexAgeView'");
        view = finder.findRequiredView(source, R.id.running_code_view, "field 'mRunningCodeView'");
        target.mRunningCodeView = (android.widget.TextView) finder.castView(view, R.id.running_code_view, "field 'mRunningCodeView'");
        view = finder.findRequiredView(source, R.id.distance_to_me_label, "field 'mDistanceLabel'");
        target.mDistanceLabel = (android.widget.TextView) finder.castView(view, R.id.distance_to_me_label, "field 'mDistanceLabel'");
        view = finder.findRequiredView(source, R.id.fans_number_label, "field 'mFansNumView'");
        target.mFansNumView = (android.widget.TextView) finder.castView(view, R.id.fans_number_label, "field 'mFansNumView'");
        view = finder.findRequiredView(source, R.id.signature_label, "field 'mSingatureView'");
        target.mSingatureView = (android.widget.TextView) finder.castView(view, R.id.signature_label, "field 'mSingatureView'");
        view = finder.findRequiredView(source, R.id.outer_padding_top, "field 'outerPadTopView'");
        // This field is declared as a plain View, so the found view is stored without a cast.
        target.outerPadTopView = view;
        view = finder.findRequiredView(source, R.id.top_bg, "field 'mTopBgView'");
        target.mTopBgView = (android.widget.ImageView) finder.castView(view, R.id.top_bg, "field 'mTopBgView'");
    }

    /**
     * No listeners are set in bind, so clearing the fields is all the teardown needed.
     */
    @Override
    public void unbind(T target) {
        target.mAvartaImg = null;
        target.mUserNameView = null;
        target.mSexAgeView = null;
        target.mRunningCodeView = null;
        target.mDistanceLabel = null;
        target.mFansNumView = null;
        target.mSingatureView = null;
        target.outerPadTopView = null;
        target.mTopBgView = null;
    }
}
