/*
 * Connects the ten view fields of an InputBaseInfoActivity to views in its inflated layout by
 * resource id, and later clears them. bind runs one lookup per field, so the layout has to be set
 * before binding. unbind nulls the same fields.
 */
package com.cyveren.running.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

/**
 * The type parameter lets one binder serve InputBaseInfoActivity and any subclass, since it writes
 * only the package-visible fields declared there.
 */
public class InputBaseInfoActivity$$ViewBinder<T extends InputBaseInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls is the same. The first requires a view with the given id in source.
        // The second casts it to the field's declared type. The quoted field name is the label the
        // finder uses when either step fails.
        view = (View) finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaImg'");
        target.mAvartaImg = (ImageView) finder.castView(view, R.id.avarta_img, "field 'mAvartaImg'");
        view = (View) finder.findRequiredView(source, R.id.user_name_input, "field 'mUserNameEdit'");
        target.mUserNameEdit = (EditText) finder.castView(view, R.id.user_name_input, "field 'mUserNameEdit'");
        view = (View) finder.findRequiredView(source, R.id.sex_male, "field 'mSexMaleTv'");
        target.mSexMaleTv = (TextView) finder.castView(view, R.id.sex_male, "field 'mSexMaleTv'");
        view = (View) finder.findRequiredView(source, R.id.sex_female, "field 'mSexFemaleTv'");
        target.mSexFemaleTv = (TextView) finder.castView(view, R.id.sex_female, "field 'mSexFemaleTv'");
        view = (View) finder.findRequiredView(source, R.id.birthday_layout, "field 'mBirthdayLayout'");
        target.mBirthdayLayout = (RelativeLayout) finder.castView(view, R.id.birthday_layout, "field 'mBirthdayLayout'");
        view = (View) finder.findRequiredView(source, R.id.body_height_layout, "field 'mBodyHeightLayout'");
        target.mBodyHeightLayout = (RelativeLayout) finder.castView(view, R.id.body_height_layout, "field 'mBodyHeightLayout'");
        view = (View) finder.findRequiredView(source, R.id.body_weight_layout, "field 'mBodyWeightLayout'");
        target.mBodyWeightLayout = (RelativeLayout) finder.castView(view, R.id.body_weight_layout, "field 'mBodyWeightLayout'");
        view = (View) finder.findRequiredView(source, R.id.select_height, "field 'mBodyHeightTv'");
        target.mBodyHeightTv = (TextView) finder.castView(view, R.id.select_height, "field 'mBodyHeightTv'");
        view = (View) finder.findRequiredView(source, R.id.select_weight, "field 'mBodyWeightTv'");
        target.mBodyWeightTv = (TextView) finder.castView(view, R.id.select_weight, "field 'mBodyWeightTv'");
        view = (View) finder.findRequiredView(source, R.id.select_birthday, "field 'mBirthDayView'");
        target.mBirthDayView = (TextView) finder.castView(view, R.id.select_birthday, "field 'mBirthDayView'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity keeps no references to its views after
        // unbinding.
        target.mAvartaImg = null;
        target.mUserNameEdit = null;
        target.mSexMaleTv = null;
        target.mSexFemaleTv = null;
        target.mBirthdayLayout = null;
        target.mBodyHeightLayout = null;
        target.mBodyWeightLayout = null;
        target.mBodyHeightTv = null;
        target.mBodyWeightTv = null;
        target.mBirthDayView = null;
    }
}
