/*
 * Binds the row's country name, letter header and two divider views from the row layout into the
 * holder's fields, and nulls all four fields on unbind. The two TextViews go through castView,
 * which checks their type. The dividers are kept as plain View with no cast. A missing id makes
 * findRequiredView fail and names the field.
 */
package com.cyveren.running.login.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

/**
 * Butter knife
 */
public class CountryCodeViewHolder$$ViewBinder<T extends CountryCodeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mCountryName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.country_name, "field \'mCountryName\'"), R.id.country_name, "field \'mCountryName\'");
        target.mCharView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.char_view, "field \'mCharView\'"), R.id.char_view, "field \'mCharView\'");
        // Both dividers are stored as View, so any view type in the layout is accepted for them.
        target.mDividerInView = (View) finder.findRequiredView(source, R.id.divider_in, "field \'mDividerInView\'");
        target.mDividerOutView = (View) finder.findRequiredView(source, R.id.divide_out, "field \'mDividerOutView\'");
    }

    @Override
    public void unbind(T target) {
        target.mCountryName = null;
        target.mCharView = null;
        target.mDividerInView = null;
        target.mDividerOutView = null;
    }
}
